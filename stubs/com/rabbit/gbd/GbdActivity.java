/*
 * Stand-in for the com.rabbit.gbd engine's app Activity (not rebuilt): it draws nothing. It starts
 * the game, then runs a frame about 30 times a second with a Handler on the main looper, and hands
 * touches (coordinates unchanged) and keys to the game.
 */
package com.rabbit.gbd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.rabbit.gbd.utils.CCTimer;

public abstract class GbdActivity extends Activity {
	private static final long FRAME_MS = 33;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private GbdListener listener;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			CCTimer.setDeltaTime((now - lastFrame) / 1000f);
			lastFrame = now;
			Gbd.canvas.runAction(CCTimer.getDeltaTime());
			Gbd.canvas.sprites.clear();
			listener.render();
			handler.postDelayed(this, FRAME_MS);
		}
	};

	protected void initialize(GbdListener game) {
		Gbd.app = this;
		Gbd.canvas = new GbdCanvas();
		Gbd.audio = new GbdAudio();
		listener = game;
		game.create();
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MS);
	}

	public abstract void onExit();

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(frame);
		super.onDestroy();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return listener.touch(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return listener.keyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return listener.keyUp(keyCode, event) || super.onKeyUp(keyCode, event);
	}
}
