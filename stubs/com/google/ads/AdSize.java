// Stand-in for the AdMob SDK (com.google.ads): banner sizes in density-independent pixels.
package com.google.ads;

/**
 * Size of an AdView's box.
 */
public final class AdSize {

    /** The standard 320x50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
