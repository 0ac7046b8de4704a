/*
 * Serializes StringBundle texts for the client as a JSON object keyed by bundle class name, each
 * holding that bundle's key-to-text object. TreeMaps keep both levels sorted by key, so the same
 * input always gives the same JSON. Each value is first resolved as a cross-reference, then padded
 * if empty.
 */
package com.landetia.wx.localization.server.stringbundle;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.landetia.wx.localization.StringBundle;
import com.landetia.wx.localization.StringBundleOptions;
import com.landetia.wx.localization.shared.stringbundle.StringMap;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

/**
 * Some utility methods for client to work with serialized StringBundles.
 */
public final class StringBundleUtilsForClient {

	public static final String STRING_DICTIONARY = "StringBundles";

	private static final ObjectMapper MAPPER = new ObjectMapper();

	private StringBundleUtilsForClient() {
	}

	public static String getStringBundlesAsJson(StringMap stringMap,
			Collection<Class<? extends StringBundle>> stringBundles,
		    boolean includeAdminStringBundles) {
		Map<String, Object> result = new TreeMap<String, Object>();
		for (Class<? extends StringBundle> stringBundle : stringBundles) {
		    boolean includeStringBundle;
		    // With @StringBundleOptions, serverOnly always excludes the bundle, and adminOnly
		    // excludes it unless includeAdminStringBundles is true; for example, adminOnly with
		    // the flag false is dropped. Bundles without the annotation are always included.
		    if(stringBundle.isAnnotationPresent(StringBundleOptions.class)) {
		        StringBundleOptions options = stringBundle.getAnnotation(StringBundleOptions.class);
		        includeStringBundle = !options.serverOnly() && 
		                ( !options.adminOnly() || includeAdminStringBundles);
		    } else {
		        includeStringBundle = true;
		    }
		    
		    if(includeStringBundle) {
		        result.put(stringBundle.getName(),
		                   stringBundleToMapping(stringMap, stringBundle));
		    }
			
		}
		// Jackson's write failure is an IOException subtype; it is rethrown unchecked so callers
		// need no catch.
		try {
			return MAPPER.writeValueAsString(result);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
	
	public static String getStringBundlesAsJson(StringMap stringMap,
            Collection<Class<? extends StringBundle>> stringBundles) {
	    return getStringBundlesAsJson(stringMap,stringBundles,true);
	}

	/**
	 * A bundle with no entries in the StringMap still appears, as an empty object, because
	 * getMappingFor returns an empty map.
	 */
	private static Map<String, String> stringBundleToMapping(StringMap stringMap,
			Class<? extends StringBundle> stringBundle) {
		Map<String, String> data = new TreeMap<String, String>();
		for (Map.Entry<String, String> e : stringMap.getMappingFor(
				stringBundle.getName()).entrySet()) {
			String key = e.getKey();
			// Padding comes after resolution, so a cross-reference that resolves to an empty
			// string also becomes " ". An unresolved reference such as "[Menu.none]" is kept as
			// written.
			String value = padValue(StringBundleFactory.resolveCrossReferences(stringMap, e.getValue()));
			data.put(key, value);
		}
		return data;
	}

	/** Replaces an empty string value with a single space. */
	private static String padValue(String value) {
		if (value.isEmpty()) {
			value = " ";
		}
		return value;
	}

}
