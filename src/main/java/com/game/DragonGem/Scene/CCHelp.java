/*
 * Pages through PAGE_MAX help images with a single next button (id 1). The third press, or the
 * back key, asks to return to the mode stored by setEnterMode, which callers must set before
 * switching here. The static m_EnterMode outlives the scene, while m_Page restarts at 0 on each
 * Init.
 */
package com.game.DragonGem.Scene;

import com.game.DragonGem.Data.CCGlobal;
import com.game.DragonGem.Function.CCBTN;
import com.game.DragonGem.Function.CCMedia;
import com.game.DragonGem.Function.CCPUB;
import com.game.DragonGem.Function.CCTouch;
import com.rabbit.gbd.Gbd;

/**
 * Help pages; after the last one, or on the back key, it goes back where it came from. It leaves
 * g_CurState alone, so a stage goes on as it was.
 */
public class CCHelp extends CCScene
{
	public static final int PAGE_MAX = 3, NEXT_X = 400, NEXT_Y = 660;
	private static final int SPR_PAGE = 610, SPR_NEXT = 613, SPR_BTNON = 614;

	private static int m_EnterMode;
	private int m_Page;

	/** mode: where to go back to; flag 1 also asks for the first stage's tip. */
	public static void setEnterMode(int mode, int flag)
	{
		m_EnterMode = mode;
		if(flag == 1)
			CCGlobal.g_IsHelp = true;
	}

	public void Init()
	{
		Initialize("help.tex");
		m_Page = 0;
	}

	void Main()
	{
		Gbd.canvas.writeSprite(SPR_PAGE + m_Page, 240, 360, 3);
		CCBTN.BTNFun(1, SPR_NEXT, SPR_BTNON, NEXT_X, NEXT_Y, 3, true);
		CCBTN.BTNRun();
		boolean back = CCTouch.getKeyBack();
		// Pages run 0 to 2: the press that would make m_Page 3 leaves the scene rather than draw a
		// page past the last.
		if(CCBTN.m_ExecBTN == 1 && ++m_Page == PAGE_MAX)
			back = true;
		// Cleared each frame, so an old press can't carry over into the next scene.
		CCBTN.m_ExecBTN = -1;
		// Entered from the stage (mode 4), it goes back to it as it was (mode 5).
		if(back)
			CCPUB.setGameMode(m_EnterMode == 4 ? 5 : m_EnterMode);
		CCMedia.MediaContrl();
	}
}
