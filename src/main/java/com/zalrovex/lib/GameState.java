/*
 * Global engine state shared by the library and the game: screen scale factors, fonts and their
 * caches, the shared sprite batch, the file factory and a 16-bit flag word. The config loader and
 * the pause calls write the flags, and the activity reads them to gate ads, payment and the pause
 * screen. Helpers load fonts, start the background ready callback, and wrap clipped drawing in
 * matching push and pop calls.
 */
package com.zalrovex.lib;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.zalrovex.lib.file.FileStreamFactory;
import com.zalrovex.lib.form.FormManager;
import com.zalrovex.lib.text.FontFactory;
import com.zalrovex.lib.text.Settings;
import com.zalrovex.lib.util.Language;
import com.zalrovex.lib.util.Utils;

import font.engine.FontLoader;

public final class GameState {
	public static BitmapFont charsetFont;
	public static float scaleX;
	public static float scaleY;
	public static ShaderProgram shader;
	public static Settings settings;
	public static final FontLoader fontLoader = FontFactory.create();

	public static final ObjectMap fontCache = new ObjectMap();

	public static final ObjectMap charCache = new ObjectMap();
	public static final ObjectMap regionCache = new ObjectMap();

	public static final Array fontFiles = new Array();

	public static final Array fontNames = new Array();

	public static final ObjectMap fontMapCache = new ObjectMap(5);

	public static String charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz" + "1234567890" + "\"!`?' .,;:()[]{}<>|/@\\^$-%+=#_&~*" + "\u00a1\u00a2\u00a3\u00a4\u00a5\u00a6\u00a7\u00a8\u00a9\u00aa\u00ab\u00ac\u00ad\u00ae\u00af\u00b0\u00b1\u00b2\u00b3\u00b4\u00b5\u00b6\u00b7\u00b8\u00b9\u00ba\u00bb\u00bc\u00bd\u00be\u00bf";
	public static FileStreamFactory fileHandler;

	public static SpriteBatch renderer;

	public static boolean enabled = false;

	public static boolean nonLatinFont = false;

	/** Set when text added characters to charset, so the frame loop builds the shared font again. */
	public static boolean charsetChanged = false;

	/**
	 * Starts with bits 1 and 512 set (513). Bit 64, set by pauseGame with a form name, makes
	 * onPause open that form.
	 */
	private static short flags = 513;

	public static FreeTypeFontGenerator fontGenerator;

	public static String pauseScreenName = "pause";

	public static final void setFlag(int flag) {
		flags |= flag;
	}

	public static final void clearFlag(int flag) {
		flags &= ~flag;
	}

	/**
	 * True if any bit of the mask is set, so hasFlag(30) holds when even one of the four ad keys
	 * is on.
	 */
	public static final boolean hasFlag(int flag) {
		return (flags & flag) != 0;
	}

	public static final void pauseGame() {
		clearFlag(64);
	}

	public static final void resumeGame() {
		showPauseScreen();

		GameCore.callbacks.showPauseAd();
	}

	/**
	 * With no arguments, Java picks the overload above, so this one runs only with a name or an
	 * explicit array. It records the form that showPauseScreen opens.
	 */
	public static final void pauseGame(String... formName) {
		setFlag(64);

		if (formName.length > 0) {
			pauseScreenName = formName[0];
		} else {
			pauseScreenName = "pause";
		}
	}

	public static final void showPauseScreen() {
		FormManager.open(null, pauseScreenName);
	}

	public static void loadFonts() {

		for (FileHandle fontFile : Gdx.files.internal("font/").list()) {
			// Only extensionless files under font/ are loaded as bitmap fonts, keyed by file name.
			if (fontFile.extension().length() == 0) {
				fontMapCache.put(fontFile.nameWithoutExtension(), new BitmapFont(fontFile));
			}
		}

		if (Gdx.files.absolute("/system/fonts/DroidSansFallback.ttf")
				.exists()) {
			fontGenerator = new FreeTypeFontGenerator(Gdx.files.absolute("/system/fonts/DroidSansFallback.ttf"));
		} else {
			// Without the fallback font, any language other than English is flagged so that
			// onGameReady shows a font warning.
			fontGenerator = new FreeTypeFontGenerator(Gdx.files.absolute("/system/fonts/DroidSans.ttf"));

			nonLatinFont = !Language.code.equals("en");
		}
	}

	public static void startLoadingThread() {

		Thread loadingThread = new LoadingThread();

		loadingThread.start();
	}

	public static void applyScissor(SpriteBatch renderer, float x, float y, float w, float h) {
		// Ending and restarting the batch draws everything already queued without clipping. Each
		// call must be paired with clearAndFlush, which flushes, pops the scissor and restarts the
		// batch.
		renderer.end();
		renderer.begin();

		Rectangle out = new Rectangle();
		Rectangle bounds = new Rectangle(x, Utils.toScreenY(y, h), w, h);

		ScissorStack.calculateScissors(GameCore.camera, renderer.getTransformMatrix(), bounds, out);
		// A failed push, such as one for an empty clip area, is raised as an error carrying the
		// rectangle values.
		if (!ScissorStack.pushScissors(out)) {
			throw new RuntimeException("oh, no! clip is invalid that x " + x + " y " + y
					+ " width " + w + " height " + h
					+ " bounds " + bounds.toString() + " scissors "
					+ out.toString());
		}
	}

	public static void clearAndFlush(SpriteBatch renderer) {
		renderer.flush();
		renderer.end();

		ScissorStack.popScissors();

		renderer.begin();
	}

	public static final void enableBlending() {
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}
}
