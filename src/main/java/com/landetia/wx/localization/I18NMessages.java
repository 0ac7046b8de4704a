package com.landetia.wx.localization;

/**
 * Gives a string bundle in the locale of the current user.
 */
public interface I18NMessages<T extends StringBundle>
{
	/**
	 * Call this at each use: each call gives the bundle in the locale current at that moment.
	 */
	T get();
}
