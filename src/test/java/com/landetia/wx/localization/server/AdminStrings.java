/*
 * Test bundle marked adminOnly, so the tests expect it in client JSON only when admin bundles are
 * requested.
 */
package com.landetia.wx.localization.server;

import com.landetia.wx.localization.StringBundle;
import com.landetia.wx.localization.StringBundleOptions;

@StringBundleOptions(adminOnly = true)
public interface AdminStrings extends StringBundle
{
	@Default("Users")
	String users();
}
