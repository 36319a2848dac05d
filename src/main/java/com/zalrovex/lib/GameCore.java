package com.zalrovex.lib;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zalrovex.lib.form.FormManager;
import com.zalrovex.lib.text.UiElement;
import com.zalrovex.lib.tween.Tween;
import com.zalrovex.lib.util.Sound;
import com.zalrovex.lib.util.TimerManager;

import java.lang.reflect.Field;

/**
 * The framework's start and frame loop. It takes the game's CONF_* constants, its settings and forms
 * file; on create it loads the fonts, shows the splash form (flag 1) and then the main form, and
 * starts the loading thread. Each frame advances tweens and timers and draws the open forms; the
 * touches go to the top form.
 */
public final class GameCore implements ApplicationListener, InputProcessor
{
    /** Seconds the splash form stays. */
    private static final float SPLASH_TIME = 1.5f;

    public static GameCallbacks callbacks;

    public static Camera camera = new OrthographicCamera();

    /** Seconds of game time, advanced each frame; animations are timed by it. */
    public static float clock;

    private final SpriteBatch batch = new SpriteBatch();

    private float splashLeft = -1;

    /** Milliseconds of frame time not yet handed to the timers. */
    private float timerMillis;

    public GameCore(Class gameClass, HualeActivity activity)
    {
        callbacks = activity;
        for (Field constant : gameClass.getFields())
        {
            try
            {
                GameSettings.class.getField(constant.getName()).set(null, constant.get(null));
            }
            catch (Exception e)
            {
                // A constant that GameSettings lacks is the game's own.
            }
        }
    }

    /** Reads conf and the forms file and takes the form script from the game's settings. */
    public void load()
    {
        GameSettings.loadConfig();
        FormManager.load(Gdx.files.internal(GameSettings.CONF_DATA_FILE).readString());
        FormManager.script = GameState.settings.createScript();
    }

    @Override
    public void create()
    {
        Gdx.input.setInputProcessor(this);
        GameState.loadFonts();
        callbacks.onLoad();
        if (GameState.hasFlag(1))
        {
            FormManager.switchTo(null, GameSettings.CONF_SPLASH_FORM_NAME, false, new Object[0]);
            splashLeft = SPLASH_TIME;
        }
        else
        {
            showMain();
        }
    }

    private void showMain()
    {
        splashLeft = -1;
        FormManager.switchTo(null, GameSettings.CONF_MAIN_FORM_NAME, false, new Object[0]);
        GameState.startLoadingThread();
    }

    @Override
    public void resize(int width, int height)
    {
        GameState.scaleX = GameSettings.CONF_SCREEN_WIDTH / (float) width;
        GameState.scaleY = GameSettings.CONF_SCREEN_HEIGHT / (float) height;
    }

    @Override
    public void render()
    {
        float delta = Gdx.graphics.getDeltaTime();
        clock += delta;
        Tween.update(delta);
        timerMillis += delta * 1000;
        TimerManager.update((int) timerMillis);
        timerMillis -= (int) timerMillis;
        if (splashLeft >= 0 && (splashLeft -= delta) < 0)
        {
            showMain();
        }
        if (GameState.charsetChanged && GameState.fontGenerator != null)
        {
            GameState.charsetChanged = false;
            GameState.charsetFont = GameState.fontGenerator.generateFont(22, GameState.charset, false);
        }
        GameState.renderer = batch;
        batch.canvas.drawColor(0xff000000);
        batch.canvas.save();
        batch.canvas.scale(1 / GameState.scaleX, 1 / GameState.scaleY);
        for (UiElement form : FormManager.forms.toArray(new UiElement[0]))
        {
            form.render(batch);
        }
        batch.canvas.restore();
    }

    @Override
    public void pause()
    {
        Sound.pauseMusic();
    }

    @Override
    public void resume()
    {
        Sound.resumeMusic();
    }

    @Override
    public void dispose()
    {
    }

    private static UiElement top()
    {
        return FormManager.forms.isEmpty() ? null : FormManager.forms.lastElement();
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button)
    {
        UiElement top = top();
        return top != null && top.touchDown(x, y, pointer, button);
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button)
    {
        UiElement top = top();
        return top != null && top.touchUp(x, y, pointer, button);
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer)
    {
        return false;
    }

    @Override
    public boolean keyDown(int keycode)
    {
        return false;
    }

    @Override
    public boolean keyUp(int keycode)
    {
        return false;
    }

    @Override
    public boolean keyTyped(char character)
    {
        return false;
    }

    @Override
    public boolean mouseMoved(int x, int y)
    {
        return false;
    }

    @Override
    public boolean scrolled(int amount)
    {
        return false;
    }
}
