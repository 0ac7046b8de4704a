package com.landetia.wx.localization.server.stringbundle;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;
import org.ini4j.Ini;

/**
 * Utility class for loading string bundle values from Ini files.
 * 
 */
public final class IniStringLoaderUtils {

	private static final Logger logger = Logger
			.getLogger(IniStringLoaderUtils.class.getName());

	private static final Charset UTF_8 = Charset.forName("UTF-8");

	private IniStringLoaderUtils() {
	}

	/**
	 * Loads string bundle values from a single Ini file.
	 * 
	 * @param file File to read
	 * @return Map of StringBundle class names and methods to values
	 */
	public static Map<String, String> loadStringsFromIni(File file) {
		Map<String, String> result = new HashMap<String, String>();
		putStringsFromIniFile(result, file);
		return result;
	}

	/**
	 * Reads string bundle values from a single Ini file.
	 * 
	 * @param result
	 *            Map of StringBundle class names and methods to values
	 * @param file
	 *            File to read
	 */
	public static void putStringsFromIniFile(Map<String, String> result,
			File file) {
		putStringsFromIniFile(result, file, null);
	}

	/**
	 * Reads string bundle values from a single Ini file.
	 * 
	 * @param result
	 *            Map of StringBundle class names and methods to values	
	 * @param file
	 *            File to read
	 * @param defaultSection
	 *          Name of StringBundle section used if no sections are
	 *          explicitly defined in the Ini file. If given, the section
	 *          name is appended to beginning of the file as [section].
	 */
	public static void putStringsFromIniFile(Map<String, String> result,
			File file, String defaultSection) {
		// A missing file is silently skipped, so absent locale variants are not errors.
		if (!file.exists()) {
			return;
		}

		InputStream in = null;
		try {
			in = new FileInputStream(file);
			putStringsFromIniStream(result, in, defaultSection);
		} catch (RuntimeException | FileNotFoundException e) {
			logger.log(Level.SEVERE, "Corrupted ini file? " + file, e);
		} finally {
			// The stream may still be null if opening failed; closeQuietly accepts that.
			IOUtils.closeQuietly(in);
		}
	}

	/**
	 * Reads string bundle values from Ini file in Java resources.
	 * 
	 * @param result
	 *            Map of StringBundle class names and methods to values
	 * @param resourceName
	 *           Path to resource to read
	 */
	public static void putStringsFromIniResource(Map<String, String> result,
			String resourceName) {
		putStringsFromIniResource(result, resourceName, null);
	}

	/**
	 * Reads string bundle values from Ini file in Java resources.
	 * 
	 * @param result
	 *            Map of StringBundle class names and methods to values
	 * @param resourceName
	 *           Path to resource to read
	 * @param defaultSection
	 *           Name of StringBundle section used if no sections are explicitly
	 *           defined in the Ini file.
	 *           If given, the section name is appended to beginning of file as [section]
	 */
	public static void putStringsFromIniResource(Map<String, String> result,
			String resourceName, String defaultSection) {
		try {
			Enumeration<URL> urls = Thread.currentThread()
					.getContextClassLoader().getResources(resourceName);
			// Sorting makes the load order deterministic; because later puts win, project
			// resources override other URLs, which override jars.
			List<URL> urlList = Collections.list(urls);
			Collections.sort(urlList, getURLComparator());
			for (URL url : urlList) {
				InputStream stream = null;
				try {
					// An unreadable URL is skipped rather than aborting the remaining ones.
					stream = url != null ? url.openStream() : null;
				} catch (IOException e) {
					// Stream is null
				}
				if (stream == null) {
					continue;
				}

				try {
					putStringsFromIniStream(result, stream, defaultSection);
				} catch (RuntimeException e) {
					logger.log(Level.SEVERE,
							"Could not read resource " + resourceName, e);
				} finally {
					IOUtils.closeQuietly(stream);
				}
			}
		} catch (IOException e) {
			// Only a failure listing the resources lands here; per-URL failures are handled inside
			// the loop.
			logger.log(Level.SEVERE, "Could not get resource " + resourceName, e);
		}
	}

	/**
	 * @return Comparator that is used to order URLs in the following order:
	 *         1. JAR
	 *         2. other URLs, alphabetically
	 *         3. project resources
	 *  
	 */
	public static Comparator<URL> getURLComparator() {
		// The classpath root URL identifies project-local resources; if it cannot be resolved, the
		// empty prefix makes every URL count as local.
		URL urlLocal = Thread.currentThread().getContextClassLoader()
				.getResource("");
		final String urlLocalStr = (urlLocal == null ? "" : urlLocal.toString());
		final String jarStr = "jar";

		return new Comparator<URL>() {

			@Override
			public int compare(URL o1, URL o2) {
				String o1Str = o1.toString();
				String o2Str = o2.toString();

				// Local url last
				boolean o1Local = o1Str.startsWith(urlLocalStr);
				boolean o2Local = o2Str.startsWith(urlLocalStr);
				// Local URLs sort after non-local ones; within each group, "jar" URLs sort first,
				// then plain string order.
				if (o1Local == o2Local) {
					// Jar url first
					boolean o1Jar = o1Str.startsWith(jarStr);
					boolean o2Jar = o2Str.startsWith(jarStr);
					if (o1Jar == o2Jar) {
						// Alphabetical order for all others URLs
						return o1Str.compareTo(o2Str);
					} else {
						if (o1Jar) {
							return -1;
						} else {
							return 1;
						}
					}
				} else {
					if (o1Local) {
						return 1;
					} else {
						return -1;
					}
				}
			}

		};
	}

	/**
	 * Sets string bundle values by reading strings from an InputStream. 
	 * The server can only read valid UTF-8 encoded INI files.
	 * 
	 * @param result
	 *            Map of StringBundle class names and methods to values
	 * @param in
	 *          UTF-8 encoded InputStream containing INI file to read 
	 */
	private static void putStringsFromIniStream(Map<String, String> result,
			InputStream in) {
		InputStreamReader reader = null;
		try {
			// Input is always decoded as UTF-8 regardless of platform default; bytes of any other
			// encoding are misread.
			reader = new InputStreamReader(in, UTF_8);
			Ini ini = new Ini();
			ini.load(reader);

			for (Map.Entry<String, Ini.Section> iniEntry : ini.entrySet()) {
				Ini.Section map = iniEntry.getValue();
				for (Map.Entry<String, String> e : map.entrySet()) {
					// The section name becomes the type part of the key, e.g. section "a.B" and
					// key "title" give "a.B#title".
					result.put(iniEntry.getKey() + "#" + e.getKey(),
							e.getValue());
				}
			}
		} catch (IOException e) {
			// Wrapped so the callers' RuntimeException handlers log it.
			throw new RuntimeException(e);
		} finally {
			IOUtils.closeQuietly(reader);
		}
	}

	/**
	 * Sets string bundle values by reading strings from an InputStream. 
	 * The server can only read valid UTF-8 encoded INI files.
	 * 
	 * @param result
	 *            Map of StringBundle class names and methods to values
	 * @param in
	 *          UTF-8 encoded InputStream containing INI file to read
	 * @param defaultSection
	 *          Name of StringBundle section used if no sections are
	 *          explicitly defined in the Ini file. If given, the section
	 *          name is appended to beginning of the file as [section]
	 */
	private static void putStringsFromIniStream(Map<String, String> result,
			InputStream in, String defaultSection) {
		if (defaultSection != null) {
			try {
				// The whole stream is read into memory so a section header can be prepended.
				String string = IOUtils.toString(in, UTF_8);
				// Putting the header first means keys before any explicit section belong to
				// defaultSection; explicit sections later in the file still apply.
				string = "[" + defaultSection + "]\n" + string;
				InputStream bais = new ByteArrayInputStream(string.getBytes(UTF_8));
				putStringsFromIniStream(result, bais);

			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		} else {
			putStringsFromIniStream(result, in);
		}
	}
	
}
