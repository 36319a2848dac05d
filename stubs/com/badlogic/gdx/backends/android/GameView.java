// Stand-in for libgdx's Android graphics view (part of the backend behind AndroidApplication): a plain
// View rendering onto a Canvas over a Bitmap, driven by a main-looper Handler.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Runs the listener: every 16 ms (a Handler on the main looper posting itself), once the view has a
 * size, create() once, resize() when the size changes, then render() onto a Canvas over a Bitmap of
 * the view's size, which onDraw shows. Touches go to Gdx.input's processor in view pixels.
 */
class GameView extends View {
	private static final long FRAME_MS = 16;

	private final ApplicationListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			frame();
			if (running)
				handler.postDelayed(this, FRAME_MS);
		}
	};

	private boolean running;
	private boolean created;
	private boolean paused;
	private Bitmap bitmap;
	private long lastFrameTime;

	GameView(Context context, ApplicationListener listener) {
		super(context);
		this.listener = listener;
		start();
	}

	Bitmap getFrame() {
		return bitmap;
	}

	private void start() {
		if (!running) {
			running = true;
			lastFrameTime = 0;
			handler.post(tick);
		}
	}

	private void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}

	private void frame() {
		int width = getWidth();
		int height = getHeight();
		if (width <= 0 || height <= 0)
			return;

		long now = SystemClock.uptimeMillis();
		float delta = lastFrameTime == 0 ? 0f : (now - lastFrameTime) / 1000f;
		lastFrameTime = now;
		Gdx.graphics.update(width, height, delta);

		if (!created) {
			listener.create();
			created = true;
		}
		if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			listener.resize(width, height);
		}

		bitmap.eraseColor(android.graphics.Color.BLACK);
		if (SpriteBatch.current != null)
			SpriteBatch.current.canvas = new Canvas(bitmap);
		listener.render();
		invalidate();
	}

	void pause() {
		stop();
		if (created && !paused) {
			paused = true;
			listener.pause();
		}
	}

	void resume() {
		if (created && paused) {
			paused = false;
			listener.resume();
		}
		start();
	}

	void destroy() {
		stop();
		if (created)
			listener.dispose();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null)
			canvas.drawBitmap(bitmap, 0, 0, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputProcessor processor = Gdx.input.getInputProcessor();
		if (processor == null)
			return true;
		int index = event.getActionIndex();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			processor.touchDown((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			processor.touchUp((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++)
				processor.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
			break;
		default:
			break;
		}
		return true;
	}
}
