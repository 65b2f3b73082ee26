/*
 * Test helpers shared by the tab tests. openTabs empties the parsed splash data and builds
 * TabHostActivity, and openTab then starts one tab's activity from the intent stored in its
 * TabSpec. idleUntil drains main-looper work posted by download threads until a check passes.
 * servePng and serve start a local HTTP server that answers every name under /images/ with the
 * same bytes, url builds an address on it, and callers stop the server when done.
 */
package com.EvleRa.cdApps.Try.launcherActivity.albumId_24;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.EvleRa.cdApp.dataholder.SplashScreenData;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;

/** Test helpers: open the app's tabs as it does itself, and serve images from this machine. */
final class Album {

	/** Clears the parsed data, so that TabHostActivity parses the shipped file afresh, and opens it. */
	static TabHostActivity openTabs() {
		TabHostActivity.screenDataVector = new Vector<SplashScreenData>();
		return Robolectric.buildActivity(TabHostActivity.class).setup().get();
	}

	/** Starts a tab's activity from the Intent its TabSpec holds, as the TabHost would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T openTab(TabHostActivity tabs, String label) throws Exception {
		Intent intent = tabIntent(tabs, label);
		// The class comes from the intent's component, so the returned type is whatever the caller
		// assigns it to; a mismatch throws ClassCastException there.
		Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	static Intent tabIntent(TabHostActivity tabs, String label) {
		// Tab tags are "tab" plus the label, e.g. "About" gives "tabAbout".
		return shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag("tab" + label)).getContentAsIntent();
	}

	/** Runs what other threads post to the main looper until the condition holds or 10 s pass. */
	static boolean idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// At most 200 rounds of 50 ms, about 10 s; a condition that already holds returns without
		// sleeping or idling.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			// Sleeping first gives background threads time to post, and idle then runs what they
			// posted on the main looper.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return condition.getAsBoolean();
	}

	/** Serves a width x height PNG at http://127.0.0.1:port/images/&lt;any name&gt;. */
	static HttpServer servePng(int width, int height) throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
		return serve(png.toByteArray());
	}

	/** Serves the given bytes at http://127.0.0.1:port/images/&lt;any name&gt;. */
	static HttpServer serve(final byte[] body) throws Exception {
		// Port 0 lets the system pick a free port, which url reads back from the bound address.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// A context matches every path under /images/, so any file name receives the same body.
		server.createContext("/images/", exchange -> {
			// The exact length sends a fixed Content-Length, and closing the body in
			// try-with-resources ends the exchange.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	static String url(HttpServer server, String name) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/images/" + name;
	}
}
