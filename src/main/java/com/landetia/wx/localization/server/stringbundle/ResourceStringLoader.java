package com.landetia.wx.localization.server.stringbundle;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * StringLoader that loads strings from file in java resources.
 *
 */
public class ResourceStringLoader implements StringLoader {

	/**
	 * Empty by default, meaning files at the classpath root; a non-empty value needs a trailing
	 * "/".
	 */
	private String resourcePath = "";
	private String fileName = "ApplicationStrings";
	private Map<Locale,Map<String,String>> localeResult = new ConcurrentHashMap<Locale,Map<String,String>>();
	
	/**
	 * Sets resource path of ini files.
	 * Files should be located in root of classpath:
	 *   <resourcePath>/ApplicationStrings.ini
	 *   <resourcePath>/ApplicationStrings_<language>_<country>.ini
	 *   <resourcePath>/ApplicationStrings_<language>.ini
	 *   <resourcePath>/ApplicationStrings_en.ini
	 * 
	 * Multiple files with the same name and locale may be loaded up from multiple jars.
	 * Later values for the same key override earlier ones.
	 * 
	 * @param resourcePath Resource path of ini files, must end with "/".
	 * @see setFileName
	 */
	public void setResourcePath(String resourcePath) {
		this.resourcePath = resourcePath;
	}
	
	/**
	 * Sets name of ini file.
	 * 
	 * @param fileName Name of ini file
	 * @see setResourcePath
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	/**
	 * Loads all strings in Ini files.
	 * Default filename and filenames ending with locale and locale language are combined.
	 */
	@Override
	public Map<String, String> getStrings(Locale locale) {
		assert locale != null;
		
		Map<String,String> result = this.localeResult.get(locale);
		if (result == null) {
			result = new HashMap<String,String>();
	    	// No default section here, so these files must declare explicit [type] sections.
	    	IniStringLoaderUtils.putStringsFromIniResource(result,this.resourcePath + this.fileName + ".ini");
			IniStringLoaderUtils.putStringsFromIniResource(result,this.resourcePath +this.fileName + "_" + locale.getLanguage() + ".ini");
			IniStringLoaderUtils.putStringsFromIniResource(result,this.resourcePath +this.fileName + "_" + locale + ".ini");
			// Cached per locale for the loader's lifetime; setters called later do not invalidate
			// it.
			this.localeResult.put(locale, result);
		}

		return result;
	}

}
