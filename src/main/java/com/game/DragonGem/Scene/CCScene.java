/*
 * The input callbacks only write CCTouch's shadow fields; onUpdate takes a snapshot, runs the
 * subclass's Main, then Exit checks for a mode request. A mode change takes two steps: Exit starts
 * a single fade-out when g_NexMode first differs from g_CurMode. On a later frame, once
 * g_IsViewDark is set, it asks CCMain to switch.
 */
package com.game.DragonGem.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.DragonGem.CCGameRenderer;
import com.game.DragonGem.CCObject;
import com.game.DragonGem.Data.CCGlobal;
import com.game.DragonGem.Function.CCBTN;
import com.game.DragonGem.Function.CCTouch;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

/**
 * What the logo, world, level and help scenes share, in the pattern of CCMenu: touches and the
 * back key go to CCTouch, a scene opens with its background and a fade-in, and a mode asked with
 * CCPUB.setGameMode starts after the fade-out.
 */
abstract class CCScene implements CCObject
{
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode != KeyEvent.KEYCODE_BACK)
			return false;
		// Back only sets the latch; scenes read it through getKeyBack.
		CCTouch.KeyBack(true);
		return true;
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return false;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int x = (int) event.getX();
		int y = (int) event.getY();
		// Both this and ReadTouch lock the scene object, so a frame copies a touch whole rather
		// than mid-update.
		synchronized(this)
		{
			if(event.getAction() == MotionEvent.ACTION_DOWN)
				CCTouch.TouchDown_W(x,y);
			else if(event.getAction() == MotionEvent.ACTION_MOVE)
				CCTouch.TouchMove_W(x,y);
			else if(event.getAction() == MotionEvent.ACTION_UP)
				CCTouch.TouchUp_W(x,y);
		}
		return false;
	}
	@Override
	public void onUpdate(float deltatime)
	{
		synchronized(this) {
			CCTouch.ReadTouch();}
		Main();
		Exit();
	}

	abstract void Main();

	/** Clears buttons and touch, and loads the background into slot 0 under a fade-in. */
	void Initialize(String background)
	{
		// Zeroing g_RunTime restarts timers such as CCLogo's two seconds. Copying g_NexMode marks
		// the mode as reached, so Exit has nothing to fade.
		CCGlobal.g_RunTime = 0;
		CCGlobal.g_CurMode = CCGlobal.g_NexMode;
		CCBTN.InitBTN();
		CCTouch.InitTouch();
		Gbd.canvas.loadText(background,0,0);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, 0.3f);
		// Marks the fade-in, which lets Exit start its fade-out exactly once.
		CCGlobal.g_ViewExec = 1;
	}

	private void Exit()
	{
		if(CCGlobal.g_CurMode != CCGlobal.g_NexMode)
		{
			// Starts the fade-out only once while the switch waits for g_IsViewDark.
			if(CCGlobal.g_ViewExec != 2)
			{
				Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, 0.3f);
				CCGlobal.g_ViewExec = 2;
			}
			if (CCGlobal.g_IsViewDark)
				CCGameRenderer.cMain.setMode(CCGlobal.g_NexMode);
		}
	}
}
