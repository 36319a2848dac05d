/*
 * Base Android activity that hosts the game view, wires storage and settings, and ties ads,
 * payment and the pause screen to the activity lifecycle, each gated by bits in GameState's flags.
 * The subclass's onCreate must call initialize, which builds the shared layout and engine view and
 * loads the game before the layout is shown. Work from other threads arrives as message codes
 * through sendMessage and messageHandler and is dispatched in handleMessage. The activity also
 * serves as the engine callback, forwarding load and ready events to the game's own listener.
 */
package com.zalrovex.lib;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bellenor.ad.HualeAndroidAd;
import com.bellenor.more.MoreGameWeb;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.game.res.StringKeys;
import com.zalrovex.lib.form.FormManager;
import com.zalrovex.lib.payment.PaymentListener;
import com.zalrovex.lib.payment.PaymentManager;
import com.zalrovex.lib.text.Settings;
import com.zalrovex.lib.util.Messages;
import com.zalrovex.lib.util.Storage;
import com.zalrovex.lib.util.Shortcut;
import com.zalrovex.lib.util.Sound;

public abstract class HualeActivity extends AndroidApplication implements PaymentListener, GameCallbacks
{

    public static HualeActivity instance;

    public static RelativeLayout layout;

    private ProgressDialog progressDialog;

    protected GameCallbacks listener;

    public MessageHandler messageHandler = new MessageHandler();

    protected abstract void initAds();

    /**
     * Shows the interstitial only when bit 2, the config's "banner" key, is set.
     */
    public static void showInterstitialAd(byte type)
    {
        if (GameState.hasFlag(2))
        {
            HualeAndroidAd.$this.showAd(true, (byte) 1, type);
        }
    }

    /** Hands a message code to the activity's handler on the main thread (9 dismisses the progress dialog). */
    public static void sendMessage(byte what)
    {
        instance.messageHandler.sendEmptyMessage(what);
    }

    public static void showMoreGameIfEnabled()
    {
        // More games opens only with the "more" bit 256 set and with payment either off or
        // unsupported.
        if ((!GameState.hasFlag(32) || !PaymentManager.isSupported()) && GameState.hasFlag(256))
        {
            MoreGameWeb.start(instance);
        }
    }

    public final void initialize(Class gameClass, Class settingsClass, GameCallbacks gameCallbacks, AndroidApplicationConfiguration bconfig)
    {
        // The framework onCreate gets no saved state, so a bundle passed to the subclass is not
        // restored here.
        super.onCreate(null);
        HualeActivity.instance = this;
        HualeActivity.layout = new RelativeLayout(this);
        listener = gameCallbacks;

        GameCore loader = new GameCore(gameClass, this);
        HualeActivity.layout.addView(super.initializeForView(loader, bconfig));

        try
        {
            // Settings are built by reflection and need a public no-argument constructor. On
            // failure the error is printed and startup continues, with the file factory possibly
            // left unset.
            GameState.settings = (Settings) settingsClass.newInstance();
            GameState.fileHandler = new FileAccess(this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Loading runs before the layout is shown and before ad and payment setup, so those checks
        // see the flags as loading leaves them.
        loader.load();

        setContentView(HualeActivity.layout);

        // 30 = start | exit | pause | banner
        if (GameState.hasFlag(30))
        {
            HualeAndroidAd.Instance(this);
            initAds();
        }

        if (GameState.hasFlag(32))
        {
            PaymentManager.setListener(this);
            if (PaymentManager.initialize(this))
            {
                Sound.setSoundEnabled(false);
                Sound.setMusicEnabled(false);
            }
        }
    }

    protected final boolean handleMessage(Message msg)
    {
        String s[];
        switch (msg.what)
        {
            case 6:
                // msg.obj holds the text and arg1 the Toast duration.
                Toast.makeText(this, (CharSequence) msg.obj, msg.arg1)
                        .show();
                break;
            case 1:
                Messages.showMessage(msg.getData());
                break;
            case 8:
                // Only one progress dialog exists at a time, and a request while one is shown is
                // ignored. msg.obj must be a String array: two entries give a title and text,
                // fewer give a bare spinner.
                if (this.progressDialog == null)
                {
                    s = (String[]) msg.obj;

                    if (s.length > 1)
                    {
                        this.progressDialog = ProgressDialog.show(this, s[0], s[1]);
                    }
                    else
                    {
                        this.progressDialog = ProgressDialog.show(this, "", "");
                        this.progressDialog.setContentView(new ProgressBar(this));
                    }
                    this.progressDialog.setCancelable(false);
                }
                break;
            case 9:
                if (this.progressDialog != null)
                {
                    this.progressDialog.dismiss();
                    this.progressDialog = null;
                }
                break;
            case 10:
                Messages.showFontWarning();
                break;
            default:
                // Unknown codes return false to report the message as unhandled.
                return false;
        }
        return true;
    }

    @Override
    public final void onLoad()
    {
        this.listener.onLoad();

        if (GameState.hasFlag(1024))
        {
            Shortcut.create(this);
        }
    }

    @Override
    public final void onGameReady()
    {
        if (GameState.hasFlag(4))
        {
            HualeAndroidAd.$this.showAd(true, (byte) 2, (byte) 0);
        }

        // Skipped when the activity is its own listener, which would otherwise call this method
        // again endlessly.
        if (this.listener != this)
        {
            this.listener.onGameReady();
        }

        if (GameState.nonLatinFont)
        {

            String ttl = Messages.getString(StringKeys.fontWarningTitle, new Object[0]);
            String msg = Messages.getString(StringKeys.fontWarningMessage, new Object[0]);
            int icon = 0;
            int actions[] = new int[0];

            Message message = new Message();
            message.what = 1;

            Bundle data = new Bundle();
            data.putString("t", ttl);
            data.putString("m", msg);
            // Keys t, m, f, i and b carry the title, the message, f set to 5, icon 0 and an empty
            // action list to Messages.showMessage through code 1.
            data.putInt("f", 5);
            data.putInt("i", icon);
            data.putIntArray("b", actions);
            message.setData(data);

            // Posted to the handler because onGameReady may run off the main thread, from
            // LoadingThread.
            HualeActivity.instance.messageHandler.sendMessage(message);
        }
    }

    @Override
    public final void onExit()
    {
        // With payment on and available, exit does nothing here: no exit form and no exit ad.
        if (GameState.hasFlag(32) && PaymentManager.isAvailable())
        {
            return;
        }

        FormManager.open(null, "exit");

        if (GameState.hasFlag(8))
        {
            HualeAndroidAd.$this.showAd(true, (byte) 2, (byte) 2);
        }
    }

    @Override
    public final void showPauseAd()
    {
        if (GameState.hasFlag(16))
        {
            HualeAndroidAd.$this.showAd(true, (byte) 2, (byte) 1);
        }
    }

    @Override
    public void onBackPressed()
    {
        FormManager.back();
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Storage is saved on every pause, and then the pending pause form opens if bit 64 is set.
        Storage.save();

        if (GameState.hasFlag(64))
        {
            GameState.showPauseScreen();
        }

        if (GameState.hasFlag(32))
        {
            PaymentManager.onPause();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Ad resume, start and stop follow the lifecycle whenever any ad bit in 30 is set, which
        // is the same check that created the ad object.
        if (GameState.hasFlag(30))
        {
            HualeAndroidAd.$this.resume();
        }

        if (GameState.hasFlag(32))
        {
            PaymentManager.onResume();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        if (GameState.hasFlag(30))
        {
            HualeAndroidAd.$this.start();
        }

        if (GameState.hasFlag(32))
        {
            PaymentManager.onStart();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();

        if (GameState.hasFlag(30))
        {
            HualeAndroidAd.$this.stop();
        }

        if (GameState.hasFlag(32))
        {
            PaymentManager.onStop();
        }
    }
}
