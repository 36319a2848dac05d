/*
 * Starts the game under Robolectric and checks behaviour around payment readiness, the shortcut
 * broadcast, codes sent to the activity's message handler, and tags in drawn text. Message tests
 * post a code straight to messageHandler, then run the looper briefly so the handler acts before
 * assertions. Text tests insert a temporary element into the top form, let a frame render, and
 * read its pixels back. Tests that change static state, such as the payment flags, sound switches,
 * language or text colour, restore it afterwards, because that state outlives a single test.
 */
package com.velvonix.FishingMania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.zalrovex.lib.GameState;
import com.zalrovex.lib.HualeActivity;
import com.zalrovex.lib.text.DrawableFactory;
import com.zalrovex.lib.text.TextStyle;
import com.zalrovex.lib.text.UiElement;
import com.zalrovex.lib.util.Language;
import com.zalrovex.lib.util.Sound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Payment (unpaid stand-in), the shortcut broadcast, the message codes and the text tags. */
@RunWith(RobolectricTestRunner.class)
public class PaymentAndMessagesTest {

	@Test
	public void unpaidKeepsSoundAndShowsExitForm() {
		// With all three payment flags off, sound and music stay on and back opens the exit form.
		HualePaymentAdaptor.setForTest(false, false, false);
		Game.start();
		assertTrue(Sound.enabled);
		assertTrue(Sound.isMusicPlaying());
		Game.back();
		assertEquals("exit", Game.formName());
	}

	@Test
	public void paymentReadyMutesAndBackOpensNoExitForm() {
		// With all three flags on, sound starts off. The finally block restores the flags and both
		// sound switches, so later tests start with sound.
		HualePaymentAdaptor.setForTest(true, true, true);
		try {
			Game.launch();
			assertFalse(Sound.enabled);
			// the main form switches sound back on when it opens (its own choice)
			Game.run(2500);
			Game.back();
			// Back leaves the main form on top instead of opening the exit form.
			assertEquals("main", Game.formName());
		} finally {
			HualePaymentAdaptor.setForTest(false, false, false);
			Sound.setSoundEnabled(true);
			Sound.setMusicEnabled(true);
		}
	}

	@Test
	public void nonLatinFontWarningAtGameReady() {
		// there is no DroidSansFallback.ttf here, so any language but English needs the warning
		Language.code = "de";
		try {
			Game.start();
		} finally {
			// Restored in finally, so a failing start still leaves English for later tests.
			Language.code = "en";
		}
		// The warning must be the latest alert once start returns, so no other alert may open
		// after it during start.
		AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(box.isShowing());
		assertEquals("Font", shadowOf(box).getTitle().toString());
		assertEquals("This device has no font for your language, so some text may not show.", shadowOf(box).getMessage().toString());
	}

	@Test
	public void shortcutBroadcastCarriesNameAndUrl() {
		Game.start();
		Intent install = null;
		// If several shortcut broadcasts were sent, the last one is kept.
		for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction()))
				install = i;
		assertNotNull(install);
		assertEquals("More Games", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		Intent target = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
		assertEquals("http://127.0.0.1:8765/index.html", target.getDataString());
	}

	/**
	 * what selects the message code, and obj and data carry its arguments. 50 ms of looper time
	 * lets the handler run before the test looks.
	 */
	private static void send(int what, Object obj, Bundle data) {
		Message m = Message.obtain();
		m.what = what;
		m.obj = obj;
		if (data != null)
			m.setData(data);
		HualeActivity.instance.messageHandler.sendMessage(m);
		Game.run(50);
	}

	@Test
	public void messageDialogAndToast() {
		Game.start();
		Bundle data = new Bundle();
		data.putString("t", "Title");
		data.putString("m", "Body");
		data.putInt("f", 5);
		// Code 1 takes its title from t and its message from m; the test also expects a positive
		// button.
		send(1, null, data);
		AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(box.isShowing());
		assertEquals("Title", shadowOf(box).getTitle().toString());
		assertEquals("Body", shadowOf(box).getMessage().toString());
		assertNotNull(box.getButton(AlertDialog.BUTTON_POSITIVE));

		// Code 6 shows obj as a toast.
		send(6, "Hello", null);
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());

		// Code 10 opens a new alert, separate from the first one.
		send(10, null, null);
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(warning != box && warning.isShowing());
	}

	@Test
	public void oneProgressDialogAtATimeAndDismiss() {
		Game.start();
		send(8, new String[] { "Wait", "Loading" }, null);
		Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first.isShowing());
		// A second code 8 while a progress dialog is showing opens nothing new: the latest dialog
		// is still the first one.
		send(8, new String[] { "spinner" }, null);
		assertEquals(first, ShadowDialog.getLatestDialog());
		// Code 9 dismisses the progress dialog that is open.
		send(9, null, null);
		assertFalse(first.isShowing());
		// after the dismiss a bare spinner may open
		send(8, new String[] { "spinner" }, null);
		Dialog second = ShadowDialog.getLatestDialog();
		assertTrue(second != first && second.isShowing());
		// Dismisses the second dialog so none stays open.
		send(9, null, null);
	}

	/** Adds a text element of the given size on top of the main form and returns its frame area. */
	private static int[] drawText(String text, int x, int y, int w, int h) {
		// Created with a null parent; it joins the form only when inserted into the form's
		// children below.
		UiElement e = new UiElement(null);
		e.x = x;
		e.y = y;
		e.setSize(w, h);
		e.setDrawable(DrawableFactory.createText(text));
		// Index 0 places it first among the form's children. It is removed again after the frame
		// is read, so later draws are not affected.
		Game.form().children.insert(0, e);
		// 200 ms lets at least one frame render with the element in place.
		Game.run(200);
		Bitmap frame = AndroidApplication.getFrame();
		// Design units are divided by the scale to get screen pixels, as Game.tap does. For
		// example, with scaleX 0.5 a box at x 300 and width 200 covers pixels 600 to 999.
		int sx = (int) (x / GameState.scaleX), sy = (int) (y / GameState.scaleY);
		int pw = (int) (w / GameState.scaleX), ph = (int) (h / GameState.scaleY);
		int[] px = new int[pw * ph];
		// Reads a block pw pixels wide, row by row, so index i lies in column i % pw of the box.
		frame.getPixels(px, 0, pw, sx, sy, pw, ph);
		Game.form().children.removeValue(e, true);
		return px;
	}

	private static boolean hasRed(int[] px) {
		// Red means a red channel above 200 with green and blue below 60, so white or grey text
		// does not count.
		for (int p : px)
			if (Color.red(p) > 200 && Color.green(p) < 60 && Color.blue(p) < 60)
				return true;
		return false;
	}

	@Test
	public void colourTagDrawsInItsColour() {
		Game.start();
		// The empty string is the baseline: the box must hold no red before any tag is drawn.
		assertFalse(hasRed(drawText("", 300, 200, 200, 40)));
		assertTrue(hasRed(drawText("{f:a:b:#ffff0000:c:0}WWWW", 300, 200, 200, 40)));
		// Resets the shared text colour to opaque white for later tests.
		TextStyle.setColor(0xffffffff);
	}

	@Test
	public void unknownBitmapFontFallsBackToDefault() {
		Game.start();
		// The default colour is set to red, so text drawn with the fallback font shows up as red
		// pixels; if nothing is drawn, the test fails.
		TextStyle.setColor(0xffff0000);
		assertTrue(hasRed(drawText("{bf:nosuch}WWWW", 300, 200, 200, 40)));
		TextStyle.setColor(0xffffffff);
	}

	/** Leftmost and rightmost changed column of the glyph text against an empty draw. */
	private static int[] columns(String text) {
		// Draws the same 400-wide box at x 0 twice; the pixels that differ from the empty draw
		// belong to the text.
		int[] before = drawText("", 0, 200, 400, 40);
		int[] after = drawText(text, 0, 200, 400, 40);
		int pw = (int) (400 / GameState.scaleX);
		// min starts at the largest int and max at -1; if no pixel changes, both stay at these
		// values.
		int min = Integer.MAX_VALUE, max = -1;
		for (int i = 0; i < after.length; i++)
			if (after[i] != before[i]) {
				min = Math.min(min, i % pw);
				max = Math.max(max, i % pw);
			}
		// The columns are scaled back to design units so they can be compared with the 400-wide
		// box.
		return new int[] { (int) (min * GameState.scaleX), (int) (max * GameState.scaleX) };
	}

	@Test
	public void glyphTagAlignsLeftCentreRight() {
		Game.start();
		int[] left = columns("{i:shuzi:0:4}1234");
		int[] centre = columns("{i:shuzi:0:2}1234");
		int[] right = columns("{i:shuzi:0:8}1234");
		// By these asserts, the last tag number 4 puts the text at the left edge within 2 units, 2
		// centres it on 200 within 3, and 8 ends it at 396 or beyond.
		assertTrue(left[0] <= 2);
		assertEquals(200, (centre[0] + centre[1]) / 2, 3);
		assertTrue(right[1] >= 396);
	}
}
