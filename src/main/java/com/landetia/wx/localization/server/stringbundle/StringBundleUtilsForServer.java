package com.landetia.wx.localization.server.stringbundle;

import com.landetia.wx.localization.StringBundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

/**
 * Some utility methods for server to find the available StringBundles.
 * 
 */
public final class StringBundleUtilsForServer {

    private static final Logger logger = Logger
            .getLogger(StringBundleUtilsForServer.class.getName());
    private Collection<Class<? extends StringBundle>> stringBundleClasses;

    private StringBundleUtilsForServer() {
    }

    /**
     * Holder idiom: the instance is created lazily and thread-safely on first get().
     */
    private static class SingletonHolder {
        public static final StringBundleUtilsForServer INSTANCE = new StringBundleUtilsForServer();
    }

    public static StringBundleUtilsForServer get() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Looks StringBundles file names in the stringbundles jar resources 
     */
    Collection<String> findAllStringBundleFileNames() throws IOException {
        PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver(
                Thread.currentThread().getContextClassLoader());
        List<String> fileNames = new ArrayList<String>();
        
        // "classpath*:" searches every classpath root including jars, so files with the same name
        // may appear more than once; duplicates are removed later.
        Resource[] resources = resolver
                .getResources("classpath*:"+LibResourceStringLoader.RESOURCE_DIR + "/*");
        
        for (Resource r : resources) {
            fileNames.add(r.getFilename());
        }
        return fileNames;
    }

    /**
     * Finds all class names for StringBundle interfaces from the resources in
     * stringbundles-jar.
     * 
     * @return class names
     * @throws IOException
     *             when reading resource directory fails
     */
    Collection<String> findAllStringBundleClassNames() throws IOException {
        List<String> classNames = new ArrayList<String>();
        Collection<String> fileNames = findAllStringBundleFileNames();
        for (String fileName : fileNames) {
            // Regular expression matching "com.something.ClassNameStrings.ini"
        	//                           or "com.something.ClassNameStrings_en_FR.ini
            final String regex = "^([A-Za-z0-9.]*)([_A-Za-z0-9]*)\\.ini$";
            
            // Hyphens or other characters in the name make the file unmatched and silently
            // ignored.
            if (fileName.matches(regex)) {
                // Group 1 stops at the first "_", so "a.b.FooStrings_fr_CA.ini" yields
                // "a.b.FooStrings"; a class name containing "_" would be truncated.
                String className = fileName.replaceAll(regex, "$1");
              
                // The list lookup is linear, fine for the modest number of files.
                if (className != null && !className.isEmpty() && !classNames.contains(className)) {
                    logger.fine("        Class name found: " + className);
                	// Class name is unique
                    classNames.add(className);
                }
            }
        }
        return classNames;
    }

    /**
     * Returns available StringBundle interfaces by examining the string bundle
     * resource directory on the class path.
     * 
     * Interfaces without a corresponding string bundle resource won't be available
     * through this method. The result is computed once and then reused.
     * 
     * @return StringBundle interfaces found
     */
    public synchronized Collection<Class<? extends StringBundle>> getAvailableStringBundles() {
        // Computed once under the instance lock; later classpath changes are not seen.
        if (this.stringBundleClasses == null) {
            List<Class<? extends StringBundle>> classes = new ArrayList<Class<? extends StringBundle>>();
            Collection<String> classNames;
            try {
                classNames = findAllStringBundleClassNames();
            } catch (IOException e) {
                logger.log(Level.SEVERE, "Failed to find the StringBundle class names",e);
                //Return empty list of classes, no stringbundles found.
                return classes;
            }
            
            for (String className : classNames) {
                logger.info("String bundle found: "+className);
                try {
                    Class<? extends StringBundle> c = Class
                            .forName(className).asSubclass(StringBundle.class);
                    classes.add(c);
                } catch (NoClassDefFoundError | ClassNotFoundException
                        | ClassCastException | NullPointerException e) {
                    // The StringBundle interface was not found for the class
                    // name
                	logger.log(Level.WARNING,
                            "StringBundle interface not found for " + className,
                            e);
                }
            }
            this.stringBundleClasses = classes;
        }
        return this.stringBundleClasses;
    }
}
