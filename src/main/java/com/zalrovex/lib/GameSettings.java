/*
 * Reads the packaged conf JSON into runtime settings. Each known on/off key sets or clears a bit
 * in GameState's shared flags, and the link, app id and shortcut values are copied into static
 * fields. HualeActivity later reads those bits to gate ads, payment, more-games and shortcut
 * creation.
 */
package com.zalrovex.lib;

import com.zalrovex.lib.util.Utils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;

public class GameSettings
{

    public static float CONF_SPEED;

    public static int CONF_SCREEN_WIDTH;

    public static int CONF_SCREEN_HEIGHT;

    public static String CONF_DEFAULT_LANG;

    public static String CONF_DATA_FILE;

    public static String CONF_SPLASH_FORM_NAME = "splash";

    public static String CONF_MAIN_FORM_NAME = "main";

    public static int CONF_CONNECT_TIME_OUT;

    public static boolean flagC = false;

    public static String shortcutUrl = "http://203.0.113.10/index.html";

    public static String shortcutName;

    public static String voteUrl;

    public static String moreUrl;

    public static int appId;

    public static void loadConfig()
    {

        InputStream stream = Utils.openFile("conf", (byte) 2).read();

        try (stream)
        {

            // available() is taken as the whole size, and one read fills the buffer. The bytes are
            // decoded with the platform charset.
            byte data[] = new byte[stream.available()];
            stream.read(data);

            JSONObject conf = JSON.parseObject(new String(data));

            String flags[] = new String[]
            {
                "start", "exit", "pause", "banner", "payment", "splash", "vote", "more", "shortcut"
            };

            // flag bits matching the keys above
            short codes[] = new short[]
            {
                4, 8, 16, 2, 32, 1, 128, 256, 1024
            };

            // Flags and codes are parallel arrays, and a missing or false key clears its bit. For
            // example, no "splash" key clears bit 1 of the initial 513, while bit 512, which is
            // not in the table, stays set.
            for (byte flag = 0; flag < flags.length; flag++)
            {
                if (conf.getBooleanValue(flags[flag]))
                {
                    GameState.setFlag(codes[flag]);
                }
                else
                {
                    GameState.clearFlag(codes[flag]);
                }
            }

            GameSettings.voteUrl = conf.getString("voteurl");
            GameSettings.moreUrl = conf.getString("moreurl");

            GameSettings.appId = conf.getIntValue("appid");

            // These replace the built-in shortcut defaults; a missing key yields null.
            GameSettings.shortcutUrl = conf.getString("shortcut_url");
            GameSettings.shortcutName = conf.getString("shortcut_name");
        }
        catch (IOException e)
        {
            // If reading fails, the loop is never reached and every flag keeps its earlier value.
            e.printStackTrace();
        }
    }
}
