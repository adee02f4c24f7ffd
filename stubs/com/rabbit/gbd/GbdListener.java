/* Stand-in for the com.rabbit.gbd engine: the game's side, which the engine starts and drives. */
package com.rabbit.gbd;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface GbdListener {
	void create();
	void render();
	boolean touch(MotionEvent event);
	boolean keyDown(int keyCode, KeyEvent event);
	boolean keyUp(int keyCode, KeyEvent event);
}
