/*
 * Hands out string bundle implementations backed by one fixed string map, creating each
 * interface's bundle once through StringBundleFactory and reusing it afterwards.
 */
package com.landetia.wx.localization.server;

import com.landetia.wx.localization.StringBundle;
import com.landetia.wx.localization.server.stringbundle.StringBundleFactory;
import com.landetia.wx.localization.shared.StringLocalizer;
import com.landetia.wx.localization.shared.stringbundle.StringMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Basic implementation for string localization (done with single string resource;
 */
public class StringLocalizerImpl implements StringLocalizer
{
    private final StringMap stringMap;
    /**
     * Keyed by the interface's fully qualified class name, holding one bundle per interface.
     */
    private final Map<String,StringBundle> stringBundles=new HashMap<String, StringBundle>();

    public StringLocalizerImpl(StringMap stringMap)
    {
        this.stringMap = stringMap;
    }

    @Override
    public <T extends StringBundle> T getStringBundle(Class<T> stringInterface)
    {
        StringBundle stringBundle = stringBundles.get(stringInterface.getName());
        if (stringBundle == null)
        {
            stringBundle = StringBundleFactory.fromStringMap(stringInterface, stringMap);
            stringBundles.put(stringInterface.getName(), stringBundle);
        }
        // This unchecked cast holds because each entry was created from the interface whose name
        // is its key.
        return (T)stringBundle;
    }
}
