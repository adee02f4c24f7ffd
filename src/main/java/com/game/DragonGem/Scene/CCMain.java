/*
 * Holds one instance of each scene and sends every frame update, key event and touch event to
 * whichever scene setMode last made current. setMode stores the mode number in
 * CCGlobal.g_GameMode, then calls that scene's Init (or Resume) and makes the scene current.
 * Scenes request a switch by calling back through CCGameRenderer.cMain once a fade-out finishes.
 * The completion listener registered in init sets the CCGlobal open/dark flags that the scenes
 * check. init must run once after construction, because until then no scene is current and all
 * input is dropped.
 */
package com.game.DragonGem.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.DragonGem.CCObject;
import com.game.DragonGem.Data.CCGlobal;
import com.game.DragonGem.Data.CCSave;
import com.game.DragonGem.Event.CCNodeObj;
import com.game.DragonGem.Function.CCMedia;
import com.game.DragonGem.Function.CCRate;
import com.games.MoreGames.API.CCHomeAdsInterface;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.OnActionCompleted;
import com.rabbit.gbd.utils.CCTimer;

public class CCMain implements CCObject
{	

	/**
	 * Stays null until the first setMode, so each dispatch method checks it before forwarding.
	 */
	private CCObject mCurRunObj = null;
    private CCInterfaceListerner cListerner = new CCInterfaceListerner();
	
	private CCLogo cLogo;
	private CCHelp cHelp;
	private CCMenu cMenu;
	private CCLevel cLevel;
	private CCRun cRun_Stage;
	private CCWorld cWorld;
	
	public CCMain()
	{
		CCNodeObj.MakeNodeObj();
		cLogo      = new CCLogo();
		cHelp      = new CCHelp();
		cMenu      = new CCMenu();
		cLevel     = new CCLevel();
		cRun_Stage = new CCRun();
		cWorld     = new CCWorld();
	}
		
	public void init()
	{                 
		CCSave.LoadData();
		CCMedia.InitSound();
		CCMedia.setMediaState();
     	Gbd.canvas.setCompletionListener(cListerner);
		// The first scene shown is the logo scene (mode 2).
		setMode(2);
		if(CCHomeAdsInterface.getAdView() != null)
		{
			CCHomeAdsInterface.getAdView().setAdVisible(true);
			CCHomeAdsInterface.getAdView().setAdViewLayout(12);
		}
		CCRate.Init();
		CCGlobal.g_IsHelp = false;
	}	
		
	public static void LoadAct()
	{	
		Gbd.canvas.loadACTBegin("image/sprite.act");		
		// Loop bounds are inclusive, so 48 entries (0 through 47) load between the begin and end
		// calls.
		for(int i=0;i<=47;i++)
			Gbd.canvas.initACT(i);			
		Gbd.canvas.loadACTEnd();
		
	}	
	public final void setMode(int ctrl) 
	{
		CCGlobal.g_GameMode = ctrl;		
		switch(ctrl)
		{
		case 2:
			cLogo.Init();
			setObject(cLogo);
			break;		
		case 3:
			cMenu.Init();
			setObject(cMenu);
			break;
		case 10:
			cLevel.Init();
			setObject(cLevel);			
			break;
		case 4:
			// CCRun.Init returns false after it has already switched to the help scene with
			// setMode(11), so skipping setObject here keeps help as the current scene.
			if(cRun_Stage.Init())
				setObject(cRun_Stage);
			break;	
		case 5:
			// Mode 5 re-enters the stage through Resume, which leaves the round's state alone
			// instead of restarting it.
			cRun_Stage.Resume();
			setObject(cRun_Stage);
			break;	
		case 11:
			cHelp.Init();
			setObject(cHelp);			
			break;	
		case 13:
			cWorld.Init();
			setObject(cWorld);
			break;		
		case 12:
			// No scene is set here, so the previous scene stays current while the app exits.
			Gbd.app.onExit();			
			break;
		}		
	}
	public final void setObject(CCObject obj)
	{
		mCurRunObj = obj;
	}		
 	public final void onDrawFrame() 
	{	 
 		float deltaTime = CCTimer.getDeltaTime();		
		if(mCurRunObj != null)
		{	
			mCurRunObj.onUpdate(deltaTime);	
		}		 
	}
	/**
	 * Receives the canvas fade callbacks; the scenes' Exit methods wait on g_IsViewDark before
	 * switching.
	 */
	private class CCInterfaceListerner implements OnActionCompleted
	{
		public void fadeInCompleted()
		{
			CCGlobal.g_IsViewOpen = true;
			CCGlobal.g_IsViewDark = false;		
		}
		public void fadeOutCompleted()
		{
			CCGlobal.g_IsViewDark = true;
			CCGlobal.g_IsViewOpen = false;
			Gbd.canvas.closeText(0);
			Gbd.canvas.closeText(1);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		return (mCurRunObj != null) ? mCurRunObj.onKeyDown(keyCode, event) : false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{
		return (mCurRunObj != null) ? mCurRunObj.onKeyUp(keyCode, event) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		if(mCurRunObj != null) 
			mCurRunObj.onTouchEvent(event);
		// Returns false whatever the scene does with the touch.
		return false;
	}

	@Override
	public void onUpdate(float deltatime) 
	{		
		if(mCurRunObj != null) 
			mCurRunObj.onUpdate(deltatime);
	}
		
}
