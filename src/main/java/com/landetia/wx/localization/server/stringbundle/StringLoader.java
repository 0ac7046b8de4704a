package com.landetia.wx.localization.server.stringbundle;

import java.util.Locale;
import java.util.Map;

/**
 * Interface describing classes used to load strings for a locale.
 */
public interface StringLoader {
	/**
	 * Returns all string values for specified locale.
	 * 
	 * @param locale Locale to load
	 * @return key-value pairs, where key is type#method
	 */
	Map<String,String> getStrings(Locale locale);
}
