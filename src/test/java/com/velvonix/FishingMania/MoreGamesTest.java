/*
 * Checks the more-games flow end to end against a MoreServer on a fixed loopback port. Each test
 * sets the server's answers, opens the page the way NActivity does, and asserts on the first URL
 * the web view loads. Other assertions cover the version saved in the page activity's preferences,
 * files extracted to external storage, and where market links lead. setUp binds a fresh server and
 * tearDown stops it, so the port is free for the next test. open sets web, and the helpers that
 * follow read it.
 */
package com.velvonix.FishingMania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;

import com.bellenor.more.Config;
import com.bellenor.more.MoreGameWeb;
import com.bellenor.more.NActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

/** The more-games page against a local server: version check, error page, zip safety, market link. */
@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {
	private MoreServer server;
	/**
	 * Set by open; savedVersion and webView need it, so they must run after open.
	 */
	private MoreGameWeb web;

	@Before
	public void setUp() throws Exception {
		server = new MoreServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private String open() throws Exception {
		web = MoreServer.openPage();
		return MoreServer.loadedUrl(web);
	}

	/** The saved version; the request thread saves it just after it hands over the url, so wait up to 1 s. */
	private int savedVersion() throws InterruptedException {
		// Polls every 20 ms, up to 50 times, while the stored version is still 0. Because 0 is
		// also the default, a test expecting 0 always waits the full second before it passes.
		for (int i = 0; i < 50 && web.getPreferences(Activity.MODE_PRIVATE).getInt("version", 0) == 0; i++)
			Thread.sleep(20);
		return web.getPreferences(Activity.MODE_PRIVATE).getInt("version", 0);
	}

	@Test
	public void plainVersionLoadsIndexForPlatformAndLanguage() throws Exception {
		server.info(3, false, "http://127.0.0.1:8765/more/$PLATFORM/$LANG/index.html");
		// Under the default locale, $PLATFORM becomes android and $LANG becomes en, as this
		// expected URL shows.
		assertEquals("http://127.0.0.1:8765/more/android/en/index.html", open());
		assertEquals(3, savedVersion());
	}

	@Test
	public void newerZipIsExtractedAndLoadedLocally() throws Exception {
		// The zip is expected to be extracted only onto mounted, writable external storage; the
		// read-only test below covers the other case.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server.info(2, true, "http://127.0.0.1:8765/more/$PLATFORM.zip")
				.answer("/more/android.zip", 200, MoreServer.zip("android/en/index.html", "<p>games</p>"));
		File index = new File(Environment.getExternalStorageDirectory(), ".more/android/en/index.html");
		// With zip true, the page loads the extracted index from disk as a file URL instead of
		// fetching it from the server.
		assertEquals("file://" + index.getPath(), open());
		assertEquals("<p>games</p>", new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8));
		assertEquals(2, savedVersion());
	}

	@Test
	public void localeWithoutCountryUsesItsLanguage() throws Exception {
		// Locale.FRENCH has a language but no country, and the expected path holds just the
		// language code.
		Locale.setDefault(Locale.FRENCH);
		server.info(3, false, "http://127.0.0.1:8765/more/$PLATFORM/$LANG/index.html");
		assertEquals("http://127.0.0.1:8765/more/android/fr/index.html", open());
	}

	@Test
	public void newerZipOnReadOnlyStorageKeepsOldVersion() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		server.info(2, true, "http://127.0.0.1:8765/more/$PLATFORM.zip");
		// Only the wait for the first load matters here; the URL itself is not checked.
		open();
		// the zip was not extracted, so a later check must still download it
		assertEquals(0, savedVersion());
	}

	@Test
	public void serverErrorShowsErrorPage() throws Exception {
		// Only a 500 with an empty body is set on the info path, so the page falls back to the
		// bundled error page.
		server.answer("/more/info", 500, new byte[0]);
		assertEquals("file:///android_asset/html/invalid.html", open());
	}

	@Test
	public void zipEntryOutsideFolderIsRefused() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// An entry whose name climbs out with ../ must be refused. Nothing is written outside the
		// folder, the error page loads, and the version stays unsaved so the zip is fetched again
		// next time.
		server.info(2, true, "http://127.0.0.1:8765/more/$PLATFORM.zip")
				.answer("/more/android.zip", 200, MoreServer.zip("../evil.html", "bad"));
		assertEquals("file:///android_asset/html/invalid.html", open());
		assertFalse(new File(Environment.getExternalStorageDirectory(), "evil.html").exists());
		assertEquals(0, savedVersion());
	}

	@Test
	public void marketLinkOpensStorePackage() throws Exception {
		server.info(1, false, "http://127.0.0.1:8765/more/index.html");
		open();
		WebView view = MoreServer.webView(web);
		// For market links, shouldOverrideUrlLoading returns true and starts an ACTION_VIEW intent
		// aimed at the store package. For plain http it returns false, so the web view keeps the
		// page.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "market://details?id=com.x"));
		Intent store = shadowOf(web).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("com.android.vending", store.getPackage());
		assertEquals("market://details?id=com.x", store.getDataString());
		assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://127.0.0.1:8765/x"));
	}

	@Test
	public void marketLinkFallsBackToHttpsWithoutStore() throws Exception {
		server.info(1, false, "http://127.0.0.1:8765/more/index.html");
		open();
		WebView view = MoreServer.webView(web);
		// only a browser is installed: the store intent finds no activity
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent https = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.x"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.browser";
		browser.activityInfo.name = "Browser";
		browser.isDefault = true;
		// The browser is registered only for an intent equal to this https one, so only a fallback
		// with the same data URI resolves.
		shadowOf(web.getPackageManager()).addResolveInfoForIntent(https, browser);
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "market://details?id=com.x"));
		assertEquals(https.getDataString(), shadowOf(web).getNextStartedActivity().getDataString());
	}

	@Test
	public void pageStillLoadingAfterTimeoutShowsErrorPage() throws Exception {
		server.info(1, false, "http://127.0.0.1:8765/more/index.html");
		open();
		WebView view = MoreServer.webView(web);
		// The timeout is shortened after open, so only the page start simulated below is timed.
		Config.timeoutMillis = 100;
		// Simulates a page that starts and never finishes, which should trip the timeout.
		shadowOf(view).getWebViewClient().onPageStarted(view, "http://127.0.0.1:8765/more/index.html", null);
		// Polls for up to 2 s, idling the main looper each time so that the switch to the error
		// page, posted when the timeout fires, can run.
		for (int i = 0; i < 100 && !"file:///android_asset/html/invalid.html".equals(shadowOf(view).getLastLoadedUrl()); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertEquals("file:///android_asset/html/invalid.html", shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void backKeyFinishesNActivity() {
		// Built directly rather than through openPage, since only the back key is checked.
		Activity n = Robolectric.buildActivity(NActivity.class).setup().get();
		n.onBackPressed();
		assertTrue(n.isFinishing());
	}
}

