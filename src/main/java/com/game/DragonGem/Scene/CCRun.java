/*
 * Runs the in-game stage scene as a per-frame state machine over CCGlobal.g_CurState. CCMain
 * enters it with Init for a fresh round (state 1) or with Resume, which keeps the current state.
 * Each frame, Main reads touch input and runs the handler for the current state: 1 reset, 2
 * re-deal, 6 maze play, 9 pause, 10 result, 11 over, 13 rate prompt. It then runs the shared
 * subsystems, button handling, Back-key mapping and system-pause handling every frame. Button
 * presses land in CCBTN.m_ExecBTN, and BTNSel turns them into state changes or mode requests. Exit
 * then fades out and hands the new mode to CCMain.
 */
package com.game.DragonGem.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.DragonGem.CCGameRenderer;
import com.game.DragonGem.CCObject;
import com.game.DragonGem.Data.CCGlobal;
import com.game.DragonGem.Data.CCSave;
import com.game.DragonGem.Event.CCNodeObj;
import com.game.DragonGem.Function.CCAd;
import com.game.DragonGem.Function.CCBTN;
import com.game.DragonGem.Function.CCInfo;
import com.game.DragonGem.Function.CCMSG;
import com.game.DragonGem.Function.CCMedia;
import com.game.DragonGem.Function.CCOver;
import com.game.DragonGem.Function.CCPUB;
import com.game.DragonGem.Function.CCProgressBar;
import com.game.DragonGem.Function.CCRate;
import com.game.DragonGem.Function.CCResult;
import com.game.DragonGem.Function.CCTouch;
import com.game.DragonGem.Game.CCMaze;
import com.games.MoreGames.API.CCHomeAdsInterface;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.utils.CCTimer;

public class CCRun  implements CCObject 
{
	/**
	 * Rows are indexed by g_SelWord - 1 and columns by ViewOpen's ScrIdx, giving a 3-by-4 table,
	 * so g_SelWord must be between 1 and 3.
	 */
	private static final String[][] WordASCRTBL = {
		{"scene1.tex", "scene2.tex", "scene3.tex", "scene3.tex"}, 
		{"scene4.tex", "scene5.tex", "scene6.tex", "scene6.tex"},
		{"scene7.tex", "scene8.tex", "scene9.tex", "scene9.tex"}
		};
	
	private CCMaze cMaze;
	public CCRun()
	{
		cMaze = new CCMaze();
	}	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean ret = false;
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			CCTouch.KeyBack(true);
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
		}
		else if(event.getAction() == MotionEvent.ACTION_UP) 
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
	
	public boolean Init()
	{
		CCGlobal.g_CurMode = CCGlobal.g_NexMode;
		
		CCGlobal.g_isonPause = false;
		CCGlobal.g_isonResume = false;
		
		// State 1 makes the first frame perform the full round reset in Main.
		CCPUB.setGameState(1);		
		CCTouch.InitTouch();
			
		CCNodeObj.InitNode();
		CCMedia.PlayGameMusic(false);
		
		/*---------------------First-time Help------------------*/
		boolean IsEnterStage = false;
		// The help detour happens only on stage 0 of world 1. Because setMode(11) runs inside this
		// call, the false return keeps CCMain from replacing help with this scene.
		if((CCGlobal.g_SelWord == 1) && (CCGlobal.g_GameStage == 0))
		{
			CCHelp.setEnterMode(4,1);
			CCGameRenderer.cMain.setMode(11); 
			IsEnterStage = false;			
		}else
		{
			IsEnterStage = true;			
			ViewOpen();
		}
		
		return IsEnterStage;
	}
	
	public void Resume()
	{	
		// Unlike Init, no game state is set here, so play returns to the state it was in when the
		// scene was left, for example from the pause panel's help button.
		CCGlobal.g_CurMode = CCGlobal.g_NexMode;		 
		CCGlobal.g_isonPause = false;
		CCGlobal.g_isonResume = false;
		CCTouch.InitTouch();
		ViewOpen();
	}
	
	private void InitAgain()
	{
		CCGlobal.g_RunTime = 0;						
		CCGlobal.g_CurScore = 0;
		CCGlobal.g_GameScore = 0;	
		// The best score is read for the stage being played.
		CCGlobal.g_BestScore = CCSave.getBestScores(CCGlobal.g_GameStage);			
	}		

	
	private void Exit()
	{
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
		
		// Example: g_GameStage 40 gives 40/33 = 1, and 1 % 4 = 1; with g_SelWord 2 the row is 1,
		// so "scene5.tex" loads. Stages 0 to 32 use column 0, and stage 132 wraps back to column
		// 0.
		int ScrIdx = (CCGlobal.g_GameStage/33) % 4;
		int WorldIdx = CCGlobal.g_SelWord - 1;		
		Gbd.canvas.loadText(WordASCRTBL[WorldIdx][ScrIdx], 0, 0);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, 0.3f);
		CCGlobal.g_ViewExec = 1;
	}
	private void ViewDark()
	{
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, 0.3f);
		CCGlobal.g_ViewExec = 2;
	}	
	
	private void Main()
	{
		synchronized (this){
			CCTouch.ReadTouch();}
		
		CCPUB.RunTime();			
		switch(CCGlobal.g_CurState)
		{	
		// Full reset of nodes, scores, maze and timer, followed by state 5.
		case 1:			
			if(CCHomeAdsInterface.getAdView() != null) CCHomeAdsInterface.getAdView().setAdClose();
			CCNodeObj.InitNode();
			InitAgain();		
			cMaze.Init();
			cMaze.InitAgain();
			CCProgressBar.InitTime();			
			CCPUB.setGameState(5);
			break;	
		case 2:
			// Re-deals the maze without resetting scores or the timer. It goes straight to play
			// (6) when m_IsNoMoreMoved is set, and otherwise to 5.
			if(CCMaze.m_IsNoMoreMoved)  CCPUB.setGameState(6); 
			else				        CCPUB.setGameState(5);
			if(CCHomeAdsInterface.getAdView() != null) CCHomeAdsInterface.getAdView().setAdClose();
			CCNodeObj.InitNode();
			cMaze.InitAgain();
			
			break;	
		case 5:
			CCProgressBar.setTimePause();
			break;
		case 6: 
			if(CCHomeAdsInterface.getAdView() != null) CCHomeAdsInterface.getAdView().setAdClose();
			cMaze.Main();
			break;
		case 9: 
			if(CCHomeAdsInterface.getAdView() != null) CCHomeAdsInterface.getAdView().setAdOpen();
			CCProgressBar.setTimePause();
			// Every paused frame zeroes CCTimer's delta time.
			CCTimer.setDeltaTime(0f);	
			CCPUB.setPauseSCR();
			break;
		case 10:
			if(CCHomeAdsInterface.getAdView() != null) CCHomeAdsInterface.getAdView().setAdClose();
			CCResult.Main();
			break;
		case 11:	            
			if(CCHomeAdsInterface.getAdView() != null) CCHomeAdsInterface.getAdView().setAdOpen();
			CCOver.Main();
			break;	
		case 13:
			CCRate.RateFun();
			break;
		}		
		
		// Everything from here on runs in every state.
		CCPUB.ScaleRun(0.2f, 0.001f);
		CCInfo.Main();
		CCProgressBar.Main();
		BTNMain();
		BTNSel();	
		CCAd.Ad();
		CCMedia.MediaContrl();		
		CCPUB.SceneDashCtrl();
		CCPUB.showPauseSCR();		
		CCNodeObj.ExecNode();
		CCMSG.MsgLoop();
		KeyBackFun();
		SystemResponse();	
		Test();		
		Exit();
	}
	private void Test()
	{
	}

	private void SystemResponse()
	{		
		// A system pause takes effect only during play (state 6). Both flags are cleared every
		// frame, so each signal acts at most once.
		if(CCGlobal.g_isonPause&&(CCGlobal.g_CurState == 6))
	  		CCPUB.setGameState(9);
	   	CCGlobal.g_isonPause = false;
	    CCGlobal.g_isonResume = false;
	}
	
	
	private void KeyBackFun()
	{
		// Back maps to the button of the panel on screen: 100 pauses play, 101 resumes from pause,
		// 6 leaves the result or over screen, and 202 closes the rate prompt.
		if(CCTouch.getKeyBack())
		switch(CCGlobal.g_CurState)
		{
		case 6:
			CCBTN.ExecBTN(100);
			break;	
		case 9:
			CCBTN.ExecBTN(101);
			break;	
		case 10:
			CCBTN.ExecBTN(6);
			break;
		case 11:
			CCBTN.ExecBTN(6);
			break;
		case 13:
			CCBTN.ExecBTN(202);
			break;	
		}
	}
	private void BTNMain()
	{
		
		// The pause button is drawn in every state but gets true only during play.
		if(CCGlobal.g_CurState == 6)
			CCBTN.BTNFun(100, 419, 420, 440, 28, 3, true);
		else
			CCBTN.BTNFun(100, 419, 420, 440, 28, 3, false);
		
		// The pause panel and its buttons are drawn only in state 9.
		if(CCGlobal.g_CurState == 9)
		{
			Gbd.canvas.writeSprite(425, 240, 370, 6);		
			CCBTN.BTNFun(101, 421, 424, 240, 270, 6, true);
			CCBTN.BTNFun(102, 422, 424, 240, 350, 6, true);	
			CCBTN.BTNFun(6,   423, 424, 240, 430, 6, true);
			CCPUB.MusicBTN(325, 504, 6, true);
			CCPUB.SoundBTN(240, 504, 6, true);
			 
			CCBTN.BTNFun(5, 415, 418, 155, 504, 6, true);	
		}				
	}
	private void BTNSel()
	{
		CCBTN.BTNRun();
		switch(CCBTN.m_ExecBTN)
		{		
		case 100:
			if(CCGlobal.g_CurState == 6)
				CCPUB.setGameState(9);
			break;
			
		// Play resumes in state 6 from any state.
		case 101:
			if(CCGlobal.g_CurState == 10)
				CCPUB.setGameState(6);
			CCPUB.setGameState(6);
			break;	
		case 102:	
			CCPUB.setGameState(1);
			break;	
		case 6:					
			// Mode 10 is the level scene in CCMain.
			CCPUB.setGameMode(10);
			break;	
			
		case 105:
			CCGlobal.g_GameStage++;
			// Example: if getWorldLevelMax returns 30, the increment that reaches stage 29
			// switches to the world scene (mode 13) instead of restarting at state 1.
			if(CCGlobal.g_GameStage==(CCSave.getWorldLevelMax(CCGlobal.g_SelWord)-1))
				CCPUB.setGameMode(13);
			else
				CCPUB.setGameState(1);
			break;	
		 
		case 17:
			cMaze.ExecHint();
			break;	
			
		case 106:
			CCMaze.m_IsExecedHelp = true;
			break;
			
		case 5:		
			CCHelp.setEnterMode(4,0);
			CCPUB.setGameMode(11);
			break;						
					
		case 7:	
			CCPUB.setSoundStatus();
     		break;
		case 8:	
			CCPUB.setMusicStatus();
    		break;	
		case 107:
			// Advances the stage without the world-end check that code 105 makes.
			CCGlobal.g_GameStage++;
			CCPUB.setGameState(1);
			break;			
		case 201:
			// Rating stores RATE_RATE and declining stores RATE_NOSHOW, both saved at once. 202 closes
			// without saving; each goes to the result state.
			CCSave.UpDataRateFlag(CCSave.RATE_RATE);
			CCSave.UpdataData();
			CCPUB.Rate();	
			CCPUB.setGameState(10);
			break;
		case 202:
			CCPUB.setGameState(10);
			break;
		case 203:
			CCSave.UpDataRateFlag(CCSave.RATE_NOSHOW);
			CCSave.UpdataData();
			CCPUB.setGameState(10);
			break;
		 	
		}		
		// Cleared so that each press is acted on in one frame only.
		CCBTN.m_ExecBTN = -1;
	}
}
