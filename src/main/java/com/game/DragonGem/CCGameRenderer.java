/*
 * Forwards the engine's listener calls to one CCMain held in a static field. create builds it,
 * runs CCMain.LoadAct and then init. After that, every frame and input event goes straight through
 * to it.
 */
package com.game.DragonGem;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.DragonGem.Scene.CCMain;
import com.rabbit.gbd.GbdListener;

/**
 * The game's side of the engine: the engine starts it once, then calls it every frame.
 */
public class CCGameRenderer implements GbdListener
{
	/**
	 * Set by create and read by scenes (CCScene.Exit calls setMode on it). Every forwarder here
	 * assumes create has already run.
	 */
	public static CCMain cMain;

	public void create()
	{
		cMain = new CCMain();
		CCMain.LoadAct();
		cMain.init();
	}

	public void render()
	{
		cMain.onDrawFrame();
	}

	public boolean touch(MotionEvent event)
	{
		return cMain.onTouchEvent(event);
	}

	public boolean keyDown(int keyCode, KeyEvent event)
	{
		return cMain.onKeyDown(keyCode, event);
	}

	public boolean keyUp(int keyCode, KeyEvent event)
	{
		return cMain.onKeyUp(keyCode, event);
	}
}
