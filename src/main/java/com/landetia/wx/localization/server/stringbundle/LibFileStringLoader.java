/*
 * Builds, for one locale, a map from "ClassName#key" to text by reading up to three INI files per
 * StringBundle class from one directory: the base file, then the language file, then the
 * full-locale file. Each file is read as if it began with a section named after the class, so
 * plain "key=value" lines land under that class. Later files overwrite earlier keys, so the most
 * specific locale wins. When caching is enabled, each locale's map is built once and reused until
 * clearCache; otherwise every call reads the disk again.
 */
package com.landetia.wx.localization.server.stringbundle;

import com.landetia.wx.localization.StringBundle;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * StringLoader that loads strings from INI files located in a library path.
 * Expected structure of strings directory contains StringBundle class names,
 * plus optional locale information:
 * 
 * path/com.landetia.wx.client.MainMenuStrings.ini
 * path/com.landetia.wx.client.MainMenuStrings_en.ini
 * path/com.landetia.wx.client.MainMenuStrings_fr.ini
 * path/com.landetia.wx.client.MainMenuStrings_fr_FR.ini
 * path/com.landetia.wx.client.MainMenuStrings_fr_CA.ini
 */
public class LibFileStringLoader implements StringLoader {

    private final Collection<Class<? extends StringBundle>> stringBundles;
    private final File path;
    /**
     * Null when caching is disabled; getFromCache and cacheResult both treat null as "no cache".
     */
    private final Map<Locale, Map<String, String>> localeResult;

    public LibFileStringLoader(final Collection<Class<? extends StringBundle>> stringBundles, final File path, final boolean cacheEnabled) {
        this.stringBundles = stringBundles;
        this.path = path;
        if (cacheEnabled) {
            this.localeResult = new ConcurrentHashMap<>();
        } else {
            this.localeResult = null;
        }
    }

    /**
     * Loads all strings in Ini files.
     * Default filename and filenames ending with locale and locale language are combined.
     */
    @Override
    public Map<String, String> getStrings(final Locale locale) {
        assert locale != null;

        // A null here means either that caching is off or that this locale has not been loaded
        // yet.
        Map<String, String> result = getFromCache(locale);
        if (result == null) {
            result = new HashMap<>();
            for (final Class<? extends StringBundle> stringBundle : this.stringBundles) {

                final String name = stringBundle.getName();
                // Missing files are skipped. For fr_CA and com.x.MenuStrings the reads are
                // com.x.MenuStrings.ini, then com.x.MenuStrings_fr.ini, then
                // com.x.MenuStrings_fr_CA.ini. For a plain Locale("fr"), language and locale print
                // the same, so the second file is read twice with the same values.
                IniStringLoaderUtils.putStringsFromIniFile(result, new File(this.path, name + ".ini"), name);
                IniStringLoaderUtils.putStringsFromIniFile(result, new File(this.path, name + "_" + locale.getLanguage() + ".ini"), name);
                IniStringLoaderUtils.putStringsFromIniFile(result, new File(this.path, name + "_" + locale + ".ini"), name);
            }

            // The map stored here is the same object returned to the caller.
            cacheResult(locale, result);
        }

        return result;
    }

    /**
     * Makes the next getStrings call per locale reload from disk; does nothing when caching is
     * off.
     */
    public void clearCache() {
        if (this.localeResult != null) {
            this.localeResult.clear();
        }
    }

    protected Map<String, String> getFromCache(final Locale locale) {
        return this.localeResult != null ? this.localeResult.get(locale) : null;
    }

    protected void cacheResult(final Locale locale, final Map<String, String> result) {
        if (this.localeResult != null) {
            this.localeResult.put(locale, result);
        }
    }
}
