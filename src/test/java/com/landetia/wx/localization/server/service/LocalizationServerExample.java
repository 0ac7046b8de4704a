/*
 * Starts an embedded Jetty server with the localization servlet under /app. When a directory is
 * given, it first attaches a watcher on that directory of string files to the shared
 * ServerLocalizationService.
 */
package com.landetia.wx.localization.server.service;

import com.landetia.wx.common.service.BasicDirectoryWatcherListener;
import com.landetia.wx.localization.server.ServerLocalizationService;

import java.io.File;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * Example host: serves the localization servlet at /app/localization in embedded Jetty.
 * Arguments: [port, default 8080] [directory of string files to watch].
 */
public final class LocalizationServerExample {

	private LocalizationServerExample() {
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		// join blocks main until the server stops.
		start(port, args.length > 1 ? new File(args[1]) : null).join();
	}

	static Server start(int port, File watchedDirectory) throws Exception {
		// The watcher is attached before the server starts, so it is in place before the first
		// request arrives.
		if (watchedDirectory != null) {
			ServerLocalizationService.get().setDirectoryWatcherListener(
					new BasicDirectoryWatcherListener(watchedDirectory));
		}
		// Port 0 makes Jetty pick a free port, which the caller can read back from the connector.
		Server server = new Server(port);
		ServletContextHandler context = new ServletContextHandler();
		server.setHandler(context);
		LocalizationServletConfig.configure(context.getServletContext(), "/app");
		server.start();
		return server;
	}
}
