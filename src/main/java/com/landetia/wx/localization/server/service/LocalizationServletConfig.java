package com.landetia.wx.localization.server.service;

import javax.servlet.ServletContext;
import javax.servlet.ServletRegistration;

/**
 * Class for configuring a servlet that implements the LocalizationService
 * interface.
 */
public final class LocalizationServletConfig {

	private LocalizationServletConfig() {
	}

	/**
	 * Configures the servlet, mapped to the given path followed by
	 * "/localization".
	 * 
	 * @param servletContext context to register the servlet in
	 * @param servletPath path prefix of the servlet mapping
	 */
	public static void configure(ServletContext servletContext,
			String servletPath) {
		// The servlet name is fixed, so calling configure twice on one context makes addServlet
		// return null and the next line throw.
		ServletRegistration servletRegistration = servletContext.addServlet(
				"localizationServlet", LocalizationServiceImpl.class);

		// A servletPath of "/app" maps to "/app/localization"; the prefix should not end with "/"
		// or the mapping gets a double slash.
		servletRegistration.addMapping(servletPath + "/localization");
	}
}
