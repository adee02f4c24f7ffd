/*
 * The per-scene contract CCMain drives. Key and touch callbacks return whether the event was used,
 * and onUpdate gets the frame's time.
 */
package com.game.DragonGem;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * What CCMain hands on to the current scene: input, and one update a frame.
 */
public interface CCObject
{
	boolean onKeyDown(int keyCode, KeyEvent event);

	boolean onKeyUp(int keyCode, KeyEvent event);

	boolean onTouchEvent(MotionEvent event);

	void onUpdate(float deltatime);
}
