/*
 * Indexes "type#method" entries two ways: by short name "Type.method", used to resolve
 * cross-references, and by full type name then method, used by getLong and getMappingFor. Both
 * indexes are filled only in the constructor. Lookups that find nothing throw
 * MissingStringException, while getMappingFor returns an empty map instead.
 */
package com.landetia.wx.localization.server.stringbundle;

import com.landetia.wx.localization.shared.stringbundle.MissingStringException;
import com.landetia.wx.localization.shared.stringbundle.StringMap;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Implementation of the StringMap. 
 */
public final class StringMapImpl implements StringMap, Serializable {

	/**
	 * An auto-generated serial version UID; see {@link Serializable}.
	 */
	private static final long serialVersionUID = 1L;
	
	private final Map<String,String> shortMap = new HashMap<String, String>();
	private final Map<String, Map<String, String>> typeMap = new HashMap<String, Map<String, String>>();

	public StringMapImpl() {
		this( new HashMap<String,String>() );
	}
	
	public StringMapImpl(Map<String,String> initMap) {
		for(Map.Entry<String,String> e : initMap.entrySet()) {
			// Keys split at the last '#': "a.b.C#x#y" gives type "a.b.C#x" and method "y". A key
			// with no '#' makes substring throw StringIndexOutOfBoundsException.
			String type = getType(e.getKey());
			String method = getMethod(e.getKey());
			String shortType = getShortType(type);
			// Surrounding whitespace is dropped from every value, so "  Save " is stored as
			// "Save".
			String value = e.getValue().trim();
			
			// Two types with the same short name collide here; whichever entry the input map's
			// iteration visits last wins.
			shortMap.put(shortType + "." + method, value);
			
			if(!typeMap.containsKey(type))
				typeMap.put(type, new HashMap<String, String>());
			typeMap.get(type).put(method, value);
		}
	}

	private static String getShortType(String type) {
		// "com.x.Outer$MenuStrings" becomes "Outer$MenuStrings", then "MenuStrings", and dictName
		// then gives "Menu".
		String tn = type.substring(type.lastIndexOf(".") + 1); 
		int dollar = tn.indexOf('$');
		if (dollar >= 0)
			tn = tn.substring(dollar+1);
    	return dictName(tn);
	}

	private static String dictName(String dictName)
	{
		// Remove the common postfixes.
		for (String postfix : POSTFIXES)
		{
			// Postfixes are removed in order and can chain: "FooStringStrings" loses "Strings" and
			// then "String", giving "Foo". "MainStringBundle" loses only "StringBundle".
			dictName = StringUtils.removeEnd(dictName, postfix);
		}
		return dictName;
	}
	
	private static final String[] POSTFIXES=new String[] {
		"Strings","String","StringBundle"
	};

	private static String getType(String key) {
		return key.substring(0, key.lastIndexOf("#"));
	}
	
	private static String getMethod(String key) {
		return key.substring(key.lastIndexOf("#") + 1);
	}

	@Override
	public String getShort(String shortKey) throws MissingStringException {
		String result = shortMap.get(shortKey);
		if(result != null)
			return result;
		else
			throw new MissingStringException();
	}

	@Override
	public String getLong(String type, String key)
			throws MissingStringException
	{
		// An unknown type reaches the empty map, so it also ends in MissingStringException.
		String result = getMappingFor(type).get(key);
        if (result != null)
        	return result;
        else
        	throw new MissingStringException();
	}

	@Override
	public Map<String, String> getMappingFor(String type) {
		Map<String, String> map = typeMap.get(type);
        // Collections.emptyMap is immutable, so callers cannot add to it.
        if(map != null)
        	return map;
        else return Collections.emptyMap();
	}

}
