/*
 * Test bundle marked serverOnly, so the tests expect it to be absent from client JSON, even when
 * admin bundles are included.
 */
package com.landetia.wx.localization.server;

import com.landetia.wx.localization.StringBundle;
import com.landetia.wx.localization.StringBundleOptions;

@StringBundleOptions(serverOnly = true)
public interface ServerStrings extends StringBundle
{
	@Default("Secret")
	String secret();
}
