// Stand-in for the PlayHaven SDK (com.playhaven.src.common): the app's API token and secret.
package com.playhaven.src.common;

/**
 * Set by the app before a request is built. The stand-in asks no server, so they are only kept.
 */
public class PHConfig {

    public static String token;

    public static String secret;
}
