package font.engine;

/**
 * The font engine's handle, made once by FontFactory and kept in GameState.fontLoader. The game's
 * fonts themselves are the BitmapFonts of GameState.loadFonts and the glyph maps of FontMap.
 */
public final class FontLoader {
}
