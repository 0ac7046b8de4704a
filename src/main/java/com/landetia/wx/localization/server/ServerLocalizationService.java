package com.landetia.wx.localization.server;

import com.landetia.wx.common.service.BasicDirectoryWatcherListener;
import com.landetia.wx.localization.StringBundle;
import com.landetia.wx.localization.server.stringbundle.AnnotationStringLoader;
import com.landetia.wx.localization.server.stringbundle.LibFileStringLoader;
import com.landetia.wx.localization.server.stringbundle.LibResourceStringLoader;
import com.landetia.wx.localization.server.stringbundle.StringBundleFactory;
import com.landetia.wx.localization.server.stringbundle.StringBundleUtilsForClient;
import com.landetia.wx.localization.server.stringbundle.StringBundleUtilsForServer;
import com.landetia.wx.localization.server.stringbundle.StringResolverServiceImpl;
import com.landetia.wx.localization.shared.stringbundle.StringMap;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import org.apache.commons.lang.StringUtils;

/**
 * Main class for interface to localization features for server
 * (only-for-common localization features are included)
 *
 */
public final class ServerLocalizationService
{

    private static final Logger logger = Logger.getLogger(ServerLocalizationService.class.getName());

    /**
     * Common string bundles, name list gathered at runtime
     */
    private Collection<Class<? extends StringBundle>> stringBundles;
    private StringResolverServiceImpl stringResolver;
    private Map<Locale, StringMap> localeStringMap = new ConcurrentHashMap<Locale, StringMap>();
   
    private BasicDirectoryWatcherListener directoryWatcherListener;

    /*
     * Entry point, singleton instance of the class
     */
    private ServerLocalizationService()
    {
    }

    /**
     * Singleton that initialized properties upon first call.
     */
    private static class SingletonHolder
    {

        /**
         * The holder class defers creation until the first get() call, and class initialization
         * makes that creation happen once.
         */
        public static final ServerLocalizationService INSTANCE
                = new ServerLocalizationService();
    };

    public static ServerLocalizationService get()
    {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Sets the listener watching the directory with string resources.
     *
     * @param directoryWatcherListener
     */
    public void setDirectoryWatcherListener(BasicDirectoryWatcherListener directoryWatcherListener)
    {
        this.directoryWatcherListener = directoryWatcherListener;
    }

   /**
    * Get the folder which is watched for changes.
    * 
    * @return location with string resources, null if directory watcher listener is not found
    */
    File getWatchedDirectory()
    {
        if (directoryWatcherListener != null)
        {
            return directoryWatcherListener.getWatchedDirectory();
        }
        return null;
    }

    /**
     * Checks whether the watched directory has been modified and resets the flag.
     * 
     * @return true if modified and ready for reloading, false otherwise 
     */
    boolean checkIfI18NDirectoryModified()
    {
        // Reading the flag also resets it, so only one caller sees a given modification.
        return (directoryWatcherListener != null) && directoryWatcherListener.checkIfModifiedAndReset();
    }

    /**
     * Common, lazy loaded list of all string bundle maintained by server
     *
     * @return String bundles common in different modules
     */
    public Collection<Class<? extends StringBundle>> getStringBundles()
    {
        // Lazy and unsynchronized; concurrent first calls may each compute the list, and the last
        // assignment wins.
        if (stringBundles == null)
        {
            stringBundles = StringBundleUtilsForServer.get().getAvailableStringBundles();
        }

        return stringBundles;
    }

    /*
     * String resolver component, not to be used individually by developers.
     * Strings available with associated objects.
     */
    StringResolverServiceImpl getStringResolver() {

        // Built once; a listener set after this point never adds the file loader, so
        // setDirectoryWatcherListener must be called before the first lookup.
        if (stringResolver == null) {
            AnnotationStringLoader annotationStringLoader = new AnnotationStringLoader(getStringBundles());
            LibResourceStringLoader libResourceStringLoader = new LibResourceStringLoader(getStringBundles());

            stringResolver = new StringResolverServiceImpl();

            /*
             * Strings are also loaded from the watched directory when a
             * directory watcher listener is present.
             */
            File i18nDirectory = getWatchedDirectory();
            if (i18nDirectory != null)
            {
                LibFileStringLoader libFileStringLoader
                        = new LibFileStringLoader(getStringBundles(), i18nDirectory, false);
                // Loaders are passed in this order, annotations, library resources, then the
                // watched directory.
                stringResolver.setStringLoaders(Arrays.asList(annotationStringLoader,
                        libResourceStringLoader,libFileStringLoader));

            }
            else
            {
                stringResolver.setStringLoaders(Arrays.asList(annotationStringLoader,
                        libResourceStringLoader));
            }
        }

        return stringResolver;
    }

    /**
     * Returns the cached string map for the locale, reloading all maps if the
     * watched directory has been modified.
     *
     * @param locale
     * @return String map for locale
     */
    public synchronized StringMap getStringMap(Locale locale)
    {

        // Any change in the watched directory drops every cached locale, not just one; each is
        // rebuilt on its next request.
        if (checkIfI18NDirectoryModified())
        {
            logger.info("Reloading the I18N strings from " + getWatchedDirectory());
            localeStringMap.clear();
        }

        // The method is synchronized so the clear, check and put happen as one step; the
        // concurrent map alone would not stop two threads loading the same locale twice.
        if (!localeStringMap.containsKey(locale))
        {
            localeStringMap.put(locale, getStringResolver().getStringMap(locale));
        }

        return localeStringMap.get(locale);
    }

    /**
     * Create an implementation of the string bundle interface with the extension map
     * 
     * @param <T> generic string bundle type
     * @param stringInterface the string bundle interface
     * @param locale locale of the localization
     * @return an implementation of the string bundle interface with the extension map
     */
    public <T extends StringBundle> T getImplementation(Class<T> stringInterface, Locale locale)
    {
        // A new bundle object is made on every call; only the underlying string map is cached.
        return StringBundleFactory
                .fromStringMap(stringInterface, getStringMap(locale));
    }

     /**
     * Return the locale object from the string of format [language]-[country]
     * @param localeStr 
     * @return Returns the locale, null if the provided string is blank
     */
    public Locale getLocale(String localeStr)
    {
        Locale locale = null;
        if (StringUtils.isNotBlank(localeStr)) {
            // Underscores are turned into hyphens so both "en_US" and "en-US" parse as language
            // tags.
            String localeTag = localeStr.replace("_", "-");
            locale = Locale.forLanguageTag(localeTag);
        }

        return locale;
    }
    
    /**
     * Returns the locale object based on provided String parameter.
     *
     * If locale is null Returns the default locale 'Locale.ENGLISH'
     *
     * @param userLocaleStr [language]-[country]
     * @return Returns the default locale if provided userLocale is null
     */
    public Locale getDefaultLocale(String userLocaleStr)
    {
        Locale userLocale = getLocale(userLocaleStr);
        // Blank or null input gives English; a malformed but non-blank string still returns
        // whatever forLanguageTag makes of it.
        return userLocale != null ? userLocale : Locale.ENGLISH;
    }

    /**
     * Return common string bundles as JSON string
     * @param localeStr locale of localization
     * @return string bundles in json format
     */
    public String getStringBundlesAsJson(String localeStr)
    {
        // Blank locale strings fall back to English through getDefaultLocale.
        return StringBundleUtilsForClient.getStringBundlesAsJson(getStringMap(getDefaultLocale(localeStr)), getStringBundles());
    }
    
    /**
     * Return common string bundles as JSON string
     * @param localeStr locale of localization
     * @param includeAdminStringBundles true to include admin string bundles
     * @return string bundles in json format
     */
    public String getStringBundlesAsJson(String localeStr, boolean includeAdminStringBundles)
    {
        return StringBundleUtilsForClient.getStringBundlesAsJson(getStringMap(getDefaultLocale(localeStr)), getStringBundles(), includeAdminStringBundles);
    }
}
