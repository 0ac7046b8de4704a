/*
 * Runs the example server over real HTTP with hand-built GWT-RPC requests. It checks that French
 * bundles are served with admin and server-only filtering. It also checks that an edited French
 * file in the watched directory appears in later answers. One server and one temporary directory
 * are shared by all tests in the class.
 */
package com.landetia.wx.localization.server.service;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LocalizationServerExampleTest {

	/**
	 * Start of each request's string table: the module base URL, the permutation that is also sent
	 * in the header, the service interface and the method name.
	 */
	private static final String SERVICE = "http://localhost/app/|ABCDEF0123456789|"
			+ "com.landetia.wx.localization.shared.service.LocalizationService|getStringBundles|";

	@TempDir
	static Path watchedDirectory;

	private static Server server;

	@BeforeAll
	static void start() throws Exception {
		// The French file must exist before the server and its watcher start.
		write("yes = Oui");
		// Port 0 lets Jetty pick a free port, which getStringBundles reads back from the
		// connector.
		server = LocalizationServerExample.start(0, watchedDirectory.toFile());
	}

	@AfterAll
	static void stop() throws Exception {
		server.stop();
	}

	private static void write(String text) throws Exception {
		// The file name is the bundle interface name plus the locale suffix, and each write
		// replaces the whole file.
		Files.write(watchedDirectory.resolve("com.landetia.wx.localization.server.GreetingStrings_fr.ini"),
				text.getBytes(StandardCharsets.UTF_8));
	}

	private static String getStringBundles(String locale, boolean includeAdminStringBundles) throws Exception {
		// The longer body adds a boolean (Z) parameter, so it calls the two-argument overload with
		// admin bundles left out. The shorter body calls the one-argument overload, which includes
		// them.
		String body = includeAdminStringBundles
				? "7|0|6|" + SERVICE + "java.lang.String/2004016611|" + locale + "|1|2|3|4|1|5|6|"
				: "7|0|7|" + SERVICE + "java.lang.String/2004016611|Z|" + locale + "|1|2|3|4|2|5|6|7|0|";
		int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
		HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/app/localization"))
				.header("Content-Type", "text/x-gwt-rpc; charset=utf-8")
				.header("X-GWT-Permutation", "ABCDEF0123456789")
				.POST(HttpRequest.BodyPublishers.ofString(body)).build();
		String answer = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
		// A GWT-RPC success answer starts with //OK; any other answer fails the test and is shown
		// as the message.
		assertTrue(answer.startsWith("//OK"), answer);
		return answer;
	}

	@Test
	void servesTranslatedBundlesAndFiltersAdminBundles() throws Exception {
		String all = getStringBundles("fr", true);
		assertTrue(all.contains("Bonjour {0}"), all);
		assertTrue(all.contains("AdminStrings"), all);
		// Server-only bundles stay out even when admin bundles are included.
		assertFalse(all.contains("ServerStrings"), all);
		assertFalse(getStringBundles("fr", false).contains("AdminStrings"));
	}

	@Test
	void changedFileInWatchedDirectoryIsServedNext() throws Exception {
		assertTrue(getStringBundles("fr", true).contains("Oui"));
		// The watch service reports changes asynchronously, so the test polls for the new text for
		// up to 10 seconds in 100 ms steps.
		write("yes = Ouais");
		long deadline = System.currentTimeMillis() + 10000;
		while (!getStringBundles("fr", true).contains("Ouais")) {
			assertTrue(System.currentTimeMillis() < deadline, "change not seen");
			Thread.sleep(100);
		}
	}
}
