package com.landetia.wx.localization.server.stringbundle;

import com.landetia.wx.localization.StringBundle;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * StringLoader that loads strings from resources in INI files located in a library path.
 * Expected structure of the library path contains StringBundle class names,
 * plus optional locale information:
 *
 * ${resourcePath}/com.landetia.wx.client.MainMenuStrings.ini
 *
 * For example when using the default resourcePath of "stringbundles/":
 *
 * stringbundles/com.landetia.wx.client.MainMenuStrings.ini
 * stringbundles/com.landetia.wx.client.MainMenuStrings_en.ini
 * stringbundles/com.landetia.wx.client.MainMenuStrings_fr.ini
 * stringbundles/com.landetia.wx.client.MainMenuStrings_fr_FR.ini
 * stringbundles/com.landetia.wx.client.MainMenuStrings_fr_CA.ini
 */
public class LibResourceStringLoader implements StringLoader {

    private final Collection<Class<? extends StringBundle>> stringBundles;

    /** Directory where all StringBundle ini files are located.  */
    public final static String RESOURCE_DIR = "stringbundles";

    /**
     * Must end with "/" because names are appended directly.
     */
    private String resourcePath = RESOURCE_DIR + "/";
    private Map<Locale, Map<String, String>> localeResult = new ConcurrentHashMap<Locale, Map<String, String>>();

    /**
     * Constructor with StringBundle interface classes.
     *
     * @param stringBundles StringBundle interface classes with strings to load
     */
    public LibResourceStringLoader(final Collection<Class<? extends StringBundle>> stringBundles) {
        this.stringBundles = stringBundles;
    }

    /**
     * Sets the name of the directory where Ini string files are located.
     * @param resourcePath name of the directory
     */
    public void setResourcePath(final String resourcePath) {
        // Results already cached for a locale are not cleared, so a new path only affects locales
        // not yet loaded.
        this.resourcePath = resourcePath;
    }

    /**
     * Loads StringBundles from specified directory on the class path.
     */
    @Override
    public Map<String, String> getStrings(final Locale locale) {
        assert locale != null;

        Map<String, String> result = this.localeResult.get(locale);
        if (result == null) {
            result = new HashMap<String, String>();
            for (Class<? extends StringBundle> stringBundle : stringBundles) {
                final String name = stringBundle.getName();
                // Every classpath copy of each file is merged in URL-comparator order, then
                // language and locale variants override them.
                IniStringLoaderUtils.putStringsFromIniResource(result, this.resourcePath + name + ".ini", name);
                IniStringLoaderUtils.putStringsFromIniResource(result, this.resourcePath + name + "_" + locale.getLanguage() + ".ini", name);
                IniStringLoaderUtils.putStringsFromIniResource(result, this.resourcePath + name + "_" + locale + ".ini", name);
            }

            // Two threads missing at once may both build the map; the last put wins, which is
            // harmless since the results are equivalent.
            this.localeResult.put(locale, result);
        }

        return result;
    }

}
