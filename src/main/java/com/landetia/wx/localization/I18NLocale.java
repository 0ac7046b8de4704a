package com.landetia.wx.localization;

import java.util.Locale;

/**
 * Gives the locale of the current user; the application's Spring context provides it.
 */
public interface I18NLocale
{
	/**
	 * I18NMessages reads this at every get call, so a bundle follows a change of the user's
	 * locale.
	 */
	Locale getLocale();
}
