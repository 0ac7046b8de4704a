/*
 * Answers the localization RPC by passing the locale string straight to the shared
 * ServerLocalizationService, which builds the string bundles as JSON.
 */
package com.landetia.wx.localization.server.service;

import com.google.gwt.user.server.rpc.RemoteServiceServlet;
import com.landetia.wx.localization.server.ServerLocalizationService;
import com.landetia.wx.localization.shared.service.LocalizationService;

/**
 * Server implementation of LocalizationService.
 */
public class LocalizationServiceImpl extends RemoteServiceServlet implements
		LocalizationService {

	/**
	 * The one-argument form passes true, so its callers also receive bundles marked admin-only.
	 */
	public String getStringBundles(String localeString) {
	    return getStringBundles(localeString,true);
	}
	
    public String getStringBundles(String localeString, boolean includeAdminStringBundles) {
        return ServerLocalizationService.get().getStringBundlesAsJson(localeString, includeAdminStringBundles);
    }

}
