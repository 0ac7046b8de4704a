package com.landetia.wx.localization.server.stringbundle;

import com.landetia.wx.localization.shared.stringbundle.StringMap;

import java.util.Locale;

/**
 * Interface for retrieving a StringMap for the given locale.
 */
public interface StringResolverService {

	/**
	 * Returns the StringMap for the given locale.
	 * 
	 * @param locale
	 *            The locale for which StringMap is needed.
	 * 
	 * @return The StringMap which captures the strings for the given locale.
	 */
	StringMap getStringMap(Locale locale);

}
