package com.landetia.wx.localization.shared.service;

import com.google.gwt.user.client.rpc.RemoteService;

/**
 * GWT-RPC service that gives the string bundles of a locale as JSON.
 */
public interface LocalizationService extends RemoteService {

	String getStringBundles(String localeString);

	/**
	 * With false, admin-only bundles are left out. Server-only bundles are sent by neither form.
	 */
	String getStringBundles(String localeString, boolean includeAdminStringBundles);
}
