package com.landetia.wx.localization.server.stringbundle;

import com.landetia.wx.localization.StringBundle;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * StringLoader that loads StringBundle interface annotations
 * 
 */
public class AnnotationStringLoader implements StringLoader {

	private Collection<Class<? extends StringBundle>> stringBundles;
	private final Map<Locale, Map<String, String>> localeResult = new ConcurrentHashMap<Locale, Map<String, String>>();

	/**
	 * Constructor with StringBundle interface classes.
	 * 
	 * @param stringBundles StringBundle interface classes with strings to load
	 */
	public AnnotationStringLoader(
			Collection<Class<? extends StringBundle>> stringBundles) {
		this.stringBundles = stringBundles;
	}

	/**
	 * For i18 auditing, asterisk is added to beginning of each string value 
	 * when loading strings for a non-English locale.
	 * This will identify which strings are still in English when localizing.
	 */
	@Override
	public Map<String, String> getStrings(Locale locale) {
		assert locale != null;

		// Results are cached per locale forever; the map built on a miss is stored and returned,
		// so callers share one mutable map.
		Map<String, String> result = localeResult.get(locale);
		if (result == null) {
			// Only the language is checked, so "en_US" and "en_GB" both count as English and get
			// no prefix.
			boolean isEnglish = locale.getLanguage().equals("en");

			result = new HashMap<String, String>();
			for (Class<? extends StringBundle> stringBundle : stringBundles) {
				for (Method method : stringBundle.getDeclaredMethods()) {
					StringBundle.Default annotation = method
							.getAnnotation(StringBundle.Default.class);
					if (annotation != null) {
						// The asterisk marks untranslated defaults for non-English locales;
						// resolveCrossReferences strips it before following a "[...]" reference.
						String prefix = (isEnglish ? "" : "*");
						// Key format is fully qualified interface name, "#", method name, matching
						// the keys read from INI sections.
						result.put(stringBundle.getName() + "#"
								+ method.getName(), prefix + annotation.value());
					}
				}
			}

			localeResult.put(locale, result);
		}

		return result;
	}

}
