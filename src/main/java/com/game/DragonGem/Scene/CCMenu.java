/*
 * Runs the main-menu scene as a small per-frame state machine over CCGlobal.g_CurState. Init
 * resets input and buttons, enters state 32 and fades in the menu background. State 32 moves to 33
 * on the next frame, and buttons respond only in state 33. A press or the Back key stores an
 * action code in m_BTNExec and moves to state 34, where Scene3 usually requests a new game mode.
 * Exit then fades to black and asks CCMain to switch once the view reports dark. Touches arrive on
 * the event side, are recorded in CCTouch under this object's lock, and are read once per frame in
 * Main.
 */
package com.game.DragonGem.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.DragonGem.CCGameRenderer;
import com.game.DragonGem.CCObject;
import com.game.DragonGem.Data.CCGlobal;
import com.game.DragonGem.Function.CCAd;
import com.game.DragonGem.Function.CCBTN;
import com.game.DragonGem.Function.CCMedia;
import com.game.DragonGem.Function.CCPUB;
import com.game.DragonGem.Function.CCTouch;
import com.games.MoreGames.API.CCHomeAds;
import com.games.MoreGames.API.CCHomeAdsInterface;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;

public class CCMenu implements CCObject
{
	/**
	 * Recomputed every frame in BTNMain and true only in state 33.
	 */
	private boolean TouchFlag;
	/**
	 * Written by BTNSel or the Back key and acted on by Scene3 in state 34.
	 */
	private int m_BTNExec;
	
	public CCMenu(){}		
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{		
		boolean ret = false;
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			// Scene3 maps code 16 to mode 12, which makes CCMain exit the app.
			m_BTNExec = 16;
			CCPUB.setGameState(34);
			ret = true;
			break;
		}
		return ret;
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{		
		return false;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		int x,y;
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			x = (int) event.getX();
			y = (int) event.getY();
			// Uses the same lock as the ReadTouch call in Main, so recording an event and the
			// frame's read of the touch data never overlap.
			synchronized(this) 
			{
				CCTouch.TouchDown_W(x,y);
			}
		}else if(event.getAction() == MotionEvent.ACTION_MOVE) 
		{
			x = (int) event.getX();
			y = (int) event.getY();
			synchronized(this) 
			{
				CCTouch.TouchMove_W(x,y);
			}
		}else if(event.getAction() == MotionEvent.ACTION_UP) 
		{
			x = (int) event.getX();
			y = (int) event.getY();
			synchronized(this) 
			{
				CCTouch.TouchUp_W(x,y);
			}
		}
		return false;
	}
	@Override
	public void onUpdate(float deltatime) 
	{
		Main();
	}
	
	public void Init()
	{
		Initialize();
		ViewOpen();		
	}
	private void Initialize()
	{
		
		TouchFlag = false;
		CCGlobal.g_RunTime = 0;		
		
		// Makes current equal next, so Exit stays idle until another mode is requested.
		CCGlobal.g_CurMode = CCGlobal.g_NexMode;
		 
		CCBTN.InitBTN();
		CCTouch.InitTouch();		
		CCPUB.setGameState(32);					
	}	
			
	private void Exit()
	{	
		// Runs every frame and does nothing until g_NexMode differs from g_CurMode. The fade-out
		// starts only once, because it sets g_ViewExec to 2. The switch then waits until
		// fadeOutCompleted sets g_IsViewDark.
		if(CCGlobal.g_CurMode != CCGlobal.g_NexMode)
		{
			if(CCGlobal.g_ViewExec != 2)
				ViewDark();
			if (CCGlobal.g_IsViewDark)
				CCGameRenderer.cMain.setMode(CCGlobal.g_NexMode);
		}		
		
	}

	private void ViewOpen()
	{	
		Gbd.canvas.loadText("menua.tex",0,0);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, 0.3f);
		// Value 1 tells Exit that a fade-out has not yet been started for this scene.
		CCGlobal.g_ViewExec = 1;
	}
	private void ViewDark()
	{
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, 0.3f);
		CCGlobal.g_ViewExec = 2;
	}	
	
	private void Main()
	{
		
		if(CCHomeAdsInterface.getAdView() != null)
			CCHomeAdsInterface.getAdView().setAdOpen();
			
		synchronized(this) {
			CCTouch.ReadTouch();}
		
		// Only states 32 to 34 have handlers here.
		switch(CCGlobal.g_CurState)
		{
		case 32:  Scene1();  break;
		case 33:  Scene2();  break;
		case 34:  Scene3();  break;
		}
		
		CCPUB.ScaleRun(0.1f, 0.0006f);
		CCPUB.RunTime();
		
		BTNMain();
		BTNSel();
			
		CCAd.Ad();
		CCMedia.MediaContrl();
		Exit();
	}

	/**
	 * State 32 lasts exactly one frame.
	 */
	private void Scene1()
	{
		CCPUB.setGameState(33);
	}
	private void Scene2()
	{
		
	}
	
	private void Scene3()
	{	
		switch(m_BTNExec)
		{		
		case 1: 		
			CCGlobal.g_PlayMode = 1;
			CCPUB.setGameMode(13);
			break;	
		case 4:
			// After the app search, Initialize puts the menu back into state 32, so its buttons
			// work again on the following frame.
			CCHomeAdsInterface.searchApps();     
			Initialize();
			break;	
		case 5:		
			CCHelp.setEnterMode(3,0);
			CCPUB.setGameMode(11);
			break;					
		case 16:				
			CCPUB.setGameMode(12);
			break;
		}		
	}
		
	
	private void BTNMain()
	{	
		float ACTscale;
		int Menu_X, Menu_Y;	
		// Each BTNFun call below receives TouchFlag, so buttons are drawn every frame but get a
		// true flag only in state 33.
		TouchFlag = false;
		if(CCGlobal.g_CurState == 33) 
			TouchFlag = true;
		
		ACTscale = CCPUB.getScale();
		
		CCBTN.BTNFun(1, 409, 412, 390, 300, 3, TouchFlag, ACTscale, ACTscale);
		
		CCBTN.BTNFun(4, 410, 412, 390, 390, 3, TouchFlag, ACTscale, ACTscale);
		
		CCBTN.BTNFun(201, 411, 412, 390, 480, 3, TouchFlag, ACTscale, ACTscale);
		
		Menu_Y = 680;
		Menu_X = 120;
		// When the ad view reports itself set off, the bottom button row moves up 48.
		if(CCHomeAdsInterface.getAdView() != null && CCHomeAdsInterface.getAdView().isAdSetoff())
			Menu_Y -= 48;		
		// The help button and both sound toggles share Menu_Y, so the 48 shift moves all three
		// together.
		CCBTN.BTNFun(5, 415, 418, 50, Menu_Y, 3, TouchFlag);
		CCPUB.SoundBTN(Menu_X, Menu_Y, 3, TouchFlag);	
		CCPUB.MusicBTN(190, Menu_Y, 3, TouchFlag);
	}
	private void BTNSel()
	{
			
		CCBTN.BTNRun();
		switch(CCBTN.m_ExecBTN)
		{		
		case 1: 
		case 2: 
		case 3: 
		case 4:
		case 5:
		case 13:	
		case 14: 	
		case 105:				
			m_BTNExec = CCBTN.m_ExecBTN;
			CCPUB.setGameState(34);
			break;
		case 7:	
		{
			// The sound and music toggles act at once and leave the menu in state 33.
			CCPUB.setSoundStatus();
     	}
			break;
		case 8:	
		{
			CCPUB.setMusicStatus();
     	}
			break;			
		case 201:
			CCPUB.Rate();
			break;
		}
		
		// Any handled press hides the home ads and the interstitial ads.
		if(CCBTN.m_ExecBTN != -1)
		{
			CCHomeAds.setHomeAdsVisible(false);
			CCHomeAdsInterface.setInterstitialAdsVisible(false);
		}	
		// Reset so that each press is processed in a single frame only.
		CCBTN.m_ExecBTN = -1;
	}	
}
