package com.game.DragonGem;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.rabbit.gbd.Gbd;

/** Starts the app from its launcher Activity and plays it as a person would. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected MainActivity activity;

	protected void launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	protected static void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	protected void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		run(0.1);
	}

	protected void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(0.1);
	}

	/** Where the last frame drew a sprite, or null. */
	protected static float[] sprite(int id) {
		for (float[] s : Gbd.canvas.sprites)
			if (s[0] == id)
				return s;
		return null;
	}

	protected void toMenu() {
		launch();
		run(3);
	}

	/** From the menu, through world and level select, into a stage of the first page. */
	protected void toStage(int world, int stage) {
		toMenu();
		tap(390, 300);
		run(1);
		tap(240, 250 + 150 * (world - 1));
		run(1);
		tap(75 + stage % 4 * 110, 200 + stage / 4 * 100);
		run(2);
	}
}
