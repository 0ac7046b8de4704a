package com.landetia.wx.localization.server.stringbundle;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * StringLoader that loads strings from files.
 */
public class FileStringLoader implements StringLoader {

	private final File path;
	private final String fileName;

	/**
	 * Constructor.
	 * 
	 * @param path Path to strings directory
	 * @param fileName Base filename used for all locales
	 */
	public FileStringLoader(File path, String fileName) {
		this.path = path;
		// A null file name falls back to "ApplicationStrings", the same default
		// ResourceStringLoader uses.
		this.fileName = (fileName != null ? fileName : "ApplicationStrings");
	}

	/**
	 * Loads all strings in Ini files.
	 * Default filename and filenames ending with locale and locale language are combined.
	 */
	@Override
	public Map<String, String> getStrings(Locale locale) {
		assert locale != null;

		// Nothing is cached here, so every call rereads the files from disk.
		Map<String, String> result = new HashMap<String, String>();
		// Order matters: base file first, then language, then full locale, so later, more specific
		// files override earlier keys.
		IniStringLoaderUtils.putStringsFromIniFile(result, new File(this.path,
				this.fileName + ".ini"));
		IniStringLoaderUtils.putStringsFromIniFile(result, new File(this.path,
				this.fileName + "_" + locale.getLanguage() + ".ini"));
		// For a locale with only a language, e.g. "fr", this name equals the previous one and the
		// same file is read twice.
		IniStringLoaderUtils.putStringsFromIniFile(result, new File(this.path,
				this.fileName + "_" + locale + ".ini"));

		return result;
	}

}
