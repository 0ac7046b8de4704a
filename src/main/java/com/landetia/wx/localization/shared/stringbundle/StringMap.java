package com.landetia.wx.localization.shared.stringbundle;

import java.util.Map;

/**
 * Strings of one locale, by short key ("Type.key") or by type and key.
 */
public interface StringMap {

	/**
	 * An absent key throws MissingStringException rather than returning null.
	 */
	String getShort(String shortKey) throws MissingStringException;

	String getLong(String type, String key) throws MissingStringException;

	Map<String, String> getMappingFor(String type);
}
