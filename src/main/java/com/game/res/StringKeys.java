package com.game.res;

/**
 * Keys of the game's texts in asset "raw/strings" (read by Messages.getString).
 */
public final class StringKeys {

	public static final String fontWarningTitle = "fontWarningTitle";

	public static final String fontWarningMessage = "fontWarningMessage";

}
