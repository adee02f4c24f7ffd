/*
 * Base for the app-level tests: each test launches MainActivity under Robolectric. The stub
 * GbdActivity posts its frames to the main looper, so game time passes only when run idles that
 * looper, and every frame due in the span runs. Input enters through dispatchTouchEvent and
 * dispatchKeyEvent at screen coordinates, and checks read what GbdCanvas kept from the last frame.
 * Navigation chains: toMenu launches and waits for the menu, and toStage then taps on through
 * world and level select.
 */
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
import org.robolectric.android.controller.ActivityController;

import com.rabbit.gbd.Gbd;

/** Starts the app from its launcher Activity and plays it as a person would. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	/** A second launch in one test ends the first, as a restart of the app would. */
	protected void launch() {
		if (controller != null)
			controller.pause().stop().destroy();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	protected static void run(double seconds) {
		// idleFor moves the looper clock forward and runs everything due in the span, cut to whole
		// milliseconds. At 33 ms a frame, 0.1 s gives about three frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	protected void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// The short run lets frames draw, so later sprite reads see the effect of the tap.
		run(0.1);
	}

	protected void back() {
		// Down and up reach GbdActivity.onKeyDown and onKeyUp, which hand them to the game first.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(0.1);
	}

	/** Where the last frame drew a sprite, or null. */
	protected static float[] sprite(int id) {
		// The list is cleared before each render, so this finds the first sprite with that id in
		// the last frame only.
		for (float[] s : Gbd.canvas.sprites)
			if (s[0] == id)
				return s;
		return null;
	}

	/** The number drawn in digit sprites centred near x on row y, or -1. */
	protected static int number(int x, int y) {
		StringBuilder digits = new StringBuilder();
		// Ids 430 to 439 stand for digits 0 to 9. A digit must sit exactly on row y and within 60
		// px of x, and digits are read left to right. For example, 431 at x 230 and 435 at x 250
		// give 15.
		Gbd.canvas.sprites.stream().filter(s -> s[0] >= 430 && s[0] <= 439 && s[2] == y && Math.abs(s[1] - x) < 60)
				.sorted((a, b) -> Float.compare(a[1], b[1])).forEach(s -> digits.append((int) s[0] - 430));
		return digits.length() == 0 ? -1 : Integer.parseInt(digits.toString());
	}

	protected void toMenu() {
		launch();
		// StartTest shows that three seconds bring the logo through to menu mode 3.
		run(3);
	}

	/** From the menu, through world and level select, into a stage of the first page. */
	protected void toStage(int world, int stage) {
		toMenu();
		tap(390, 300);
		run(1);
		// World rows are 150 px apart from y 250, so world 2 is tapped at y 400.
		tap(240, 250 + 150 * (world - 1));
		run(1);
		// Stages sit on a four-column grid, 110 px apart from x 75 and 100 px apart from y 200.
		// Index 5, for example, is (185, 300).
		tap(75 + stage % 4 * 110, 200 + stage / 4 * 100);
		run(2);
	}
}
