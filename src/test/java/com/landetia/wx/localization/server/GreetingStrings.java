package com.landetia.wx.localization.server;

import com.landetia.wx.localization.StringBundle;

/**
 * A caller's string bundle, with texts in stringbundles/ of the test resources.
 */
public interface GreetingStrings extends StringBundle
{
	@Default("Hello {0}")
	String hello(String name);

	@Default("Yes")
	String yes();

	/**
	 * A cross reference to yes, which resolves to its text; in French that text includes the star.
	 */
	@Default("[Greeting.yes]")
	String confirm();

	/**
	 * Sent to clients as a single space in the JSON.
	 */
	@Default("")
	String empty();

	/**
	 * Has no default, so its text comes only from the string files.
	 */
	String farewell();

	String unknown();

	String get(String key);
}
