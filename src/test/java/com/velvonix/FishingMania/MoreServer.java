/*
 * Serves canned HTTP answers on a fixed loopback port for the more-games tests, and opens the page
 * the way NActivity leads to it. answer and info fill two maps keyed by request path, and the
 * single handler reads them on the server's threads. The maps are concurrent because tests write
 * them while requests may be in flight. Static helpers build zip bodies, start NActivity and then
 * MoreGameWeb from the intent it sends, and wait for the web view's first load. Each instance
 * binds the same port, so stop must run before another instance is created.
 */
package com.velvonix.FishingMania;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bellenor.more.MoreGameWeb;
import com.bellenor.more.NActivity;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The more-games server on 127.0.0.1:8765 (raw/conf's info_url): answers the paths it is given, 404
 * else; and opening the page as NActivity does.
 */
public final class MoreServer {
	private final HttpServer server;
	/**
	 * Response bodies by request path. A path that appears only here answers 200.
	 */
	private final Map<String, byte[]> bodies = new ConcurrentHashMap<String, byte[]>();
	/**
	 * Status codes by request path; a code here overrides the 200 or 404 default.
	 */
	private final Map<String, Integer> codes = new ConcurrentHashMap<String, Integer>();

	public MoreServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// Paths that were never answered get an empty body, and with no code set they answer
			// 404.
			byte[] body = bodies.getOrDefault(path, new byte[0]);
			// A length of -1 tells HttpServer that no body follows, which an empty array needs; 0
			// would mean a chunked body of unknown length.
			exchange.sendResponseHeaders(codes.getOrDefault(path, bodies.containsKey(path) ? 200 : 404), body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	/** Answers path with code and body. */
	public MoreServer answer(String path, int code, byte[] body) {
		// Answering the same path again replaces both its body and its code.
		bodies.put(path, body);
		codes.put(path, code);
		return this;
	}

	/** The version JSON at /more/info. */
	public MoreServer info(int version, boolean zip, String index) {
		// The index is inserted without escaping, so it must not contain quotes or backslashes or
		// the JSON breaks.
		String json = "{\"version\":" + version + ",\"zip\":" + zip + ",\"index\":\"" + index + "\"}";
		return answer("/more/info", 200, json.getBytes(StandardCharsets.UTF_8));
	}

	/** A zip of name/text pairs. */
	public static byte[] zip(String... entries) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			// entries alternates names and texts. An odd count throws
			// ArrayIndexOutOfBoundsException on the last name.
			for (int i = 0; i < entries.length; i += 2) {
				zip.putNextEntry(new ZipEntry(entries[i]));
				zip.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
				zip.closeEntry();
			}
		}
		return bytes.toByteArray();
	}

	/** Starts NActivity and, from the intent it sends, MoreGameWeb. */
	public static MoreGameWeb openPage() {
		Activity n = Robolectric.buildActivity(NActivity.class).setup().get();
		// NActivity is expected to start another activity during setup; that intent is passed on
		// to MoreGameWeb, so the page receives what NActivity sent.
		Intent started = shadowOf(n).getNextStartedActivity();
		return Robolectric.buildActivity(MoreGameWeb.class, started).setup().get();
	}

	public static WebView webView(MoreGameWeb web) {
		// Assumes the web view is the first child of the content frame.
		return (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Waits (at most 10 s) for the first url the page loads. */
	public static String loadedUrl(MoreGameWeb web) throws InterruptedException {
		WebView view = webView(web);
		// Polls up to 500 times at 20 ms, idling the looper each time so posted loads run. Returns
		// null if nothing loads within 10 s.
		for (int i = 0; i < 500 && shadowOf(view).getLastLoadedUrl() == null; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		return shadowOf(view).getLastLoadedUrl();
	}

	public void stop() {
		// A delay of 0 stops the server at once and frees the port for the next one.
		server.stop(0);
	}
}
