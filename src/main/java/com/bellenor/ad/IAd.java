/*
 * Shared constants and the core contract of the ad layer: modes, banner positions, interstitial
 * slots and property keys.
 */
package com.bellenor.ad;

public abstract interface IAd
{
  public static final byte AD_ADMOB_BANNER = 1;
  public static final byte AD_PLAY_HEAVEN = 2;
  public static final byte AD_CHART_BOOST = 3;
  public static final byte AD_INMOBI_BANNER = 4;
  public static final byte AD_ADMOB_INTERSTITIAL = 5;
  /**
   * Chooses which branch AdActionTask takes.
   */
  public static final byte MODE_BANNER = 1;
  public static final byte MODE_INTERSTITIAL = 2;
  /**
   * Banner positions 0 to 9, which BannerAdapter.setPosition turns into RelativeLayout rules.
   * POS_NONE_NONE removes the banner from the layout.
   */
  public static final byte POS_MIDDLE_MIDDLE = 0;
  public static final byte POS_LEFT_TOP = 1;
  public static final byte POS_RIGHT_TOP = 2;
  public static final byte POS_LEFT_MIDDLE = 3;
  public static final byte POS_RIGHT_MIDDLE = 4;
  public static final byte POS_LEFT_BOTTOM = 5;
  public static final byte POS_RIGHT_BOTTOM = 6;
  public static final byte POS_MIDDLE_TOP = 7;
  public static final byte POS_MIDDLE_BOTTOM = 8;
  public static final byte POS_NONE_NONE = 9;
  /**
   * Interstitial slots reuse the values 0 to 3, and the mode tells them apart from banner
   * positions. Only POS_GAME_START skips the progress tip.
   */
  public static final byte POS_GAME_START = 0;
  public static final byte POS_GAME_PAUSE = 1;
  public static final byte POS_GAME_EXIT = 2;
  public static final byte POS_GAME_GIFT = 3;
  /**
   * Keys into raw/default.properties, read through getProperty.
   */
  public static final String KEY_ADMOB_ID = "admob_id";
  public static final String KEY_ADMOB_CLOSE = "admob_close";

  public static final String KEY_ADMOB_INTERSTITIAL_ID = "admob_interstitial_id";
  public static final String KEY_ADMOB_INTERVAL = "admob_interval";
  public static final String KEY_PH_SECRET = "playhaven_secret";
  public static final String KEY_PH_TOKEN = "playhaven_token";
  public static final String KEY_PH_PLACEMENT = "playhaven_placement";
  public static final String KEY_CB_APPID = "chartboost_appid";
  public static final String KEY_CB_APPSIGN = "chartboost_appsignatures";
  public static final String KEY_INMOBI_APPID = "inmobi_appid";
  /**
   * Strings passed to HualeAd4Unity.ShowAd to choose an interstitial slot.
   */
  public static final String KEY_GAME_START = "gamestart";
  public static final String KEY_GAME_PAUSE = "gamepause";
  public static final String KEY_GAME_EXIT = "gameexit";
  public static final String KEY_GAME_GIFT = "gamegift";

  public abstract void initialize();
  public abstract void showAd(boolean show, byte mode, byte position);
  public abstract String getProperty(String key);
}
