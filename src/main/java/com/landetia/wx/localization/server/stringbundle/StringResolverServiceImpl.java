/*
 * Builds one locale's string table by merging the maps from every injected StringLoader, in list
 * order, and wrapping the result as a StringMap.
 */
package com.landetia.wx.localization.server.stringbundle;

import com.landetia.wx.localization.shared.stringbundle.StringMap;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class StringResolverServiceImpl implements StringResolverService
{
    private List<StringLoader> stringLoaders;


    @Autowired
    public void setStringLoaders(List<StringLoader> stringLoaders)
    {
        this.stringLoaders = stringLoaders;
    }


    @Override
    public StringMap getStringMap(Locale locale)
    {
        Map<String,String> result = new HashMap<String,String>();

        // When several loaders supply the same key, the last loader in the list wins, because
        // putAll overwrites earlier entries.
        for (StringLoader loader : stringLoaders)
            result.putAll(loader.getStrings(locale));

        return new StringMapImpl(result);
    }
}
