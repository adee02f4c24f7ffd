/*
 * Shows one page of 20 stage buttons in 4 columns for g_SelWord, opening on the page of the last
 * played stage. Stage buttons use the stage as their id and prev/next use 100 and 101, so stage
 * ids must stay below 100. Picking an open stage stores it in g_GameStage and asks for mode 4;
 * back asks for mode 13.
 */
package com.game.DragonGem.Scene;

import com.game.DragonGem.Data.CCGlobal;
import com.game.DragonGem.Data.CCSave;
import com.game.DragonGem.Function.CCAd;
import com.game.DragonGem.Function.CCBTN;
import com.game.DragonGem.Function.CCMedia;
import com.game.DragonGem.Function.CCPUB;
import com.game.DragonGem.Function.CCTouch;
import com.rabbit.gbd.Gbd;

/**
 * Level select: the stages of the chosen world in pages, each with its stars; an open stage
 * (its button id is the stage) starts, a locked one is only drawn.
 */
public class CCLevel extends CCScene
{
	public static final int PAGE_SIZE = 20, LEVEL_COL = 4;
	public static final int LEVEL_X = 75, LEVEL_DX = 110, LEVEL_Y = 200, LEVEL_DY = 100;
	public static final int BTN_PREV = 100, BTN_NEXT = 101, PAGE_Y = 680;
	private static final int SPR_STAGE = 605, SPR_BTNON = 606, SPR_LOCK = 607, SPR_PREV = 608, SPR_NEXT = 609,
			SPR_STAR = 615;

	private int m_Page;

	public void Init()
	{
		Initialize("level.tex");
		CCMedia.PlayGameMusic(false);
		// Example: a value of 25 from getStagePlayed opens page 1, which shows stages 21 to 40.
		m_Page = CCSave.getStagePlayed(CCGlobal.g_SelWord) / PAGE_SIZE;
	}

	void Main()
	{
		int max = CCSave.getWorldLevelMax(CCGlobal.g_SelWord);
		// Stops at max, so the last page may show fewer than 20 stages.
		for(int i = 0; i < PAGE_SIZE && m_Page * PAGE_SIZE + i < max; i++)
		{
			int stage = m_Page * PAGE_SIZE + i;
			// Example: i = 5 is column 1, row 1, at (185, 300).
			int x = LEVEL_X + (i % LEVEL_COL) * LEVEL_DX, y = LEVEL_Y + (i / LEVEL_COL) * LEVEL_DY;
			CCPUB.DrawNum(stage + 1, x, y, 4);
			if(CCSave.chkStageWillOpen(CCGlobal.g_SelWord, stage))
			{
				CCBTN.BTNFun(stage, SPR_STAGE, SPR_BTNON, x, y, 3, true);
				Gbd.canvas.writeSprite(SPR_STAR + CCSave.getRating(stage), x, y + 35, 4);
			}
			else
				Gbd.canvas.writeSprite(SPR_LOCK, x, y, 3);
		}
		CCBTN.BTNFun(BTN_PREV, SPR_PREV, SPR_BTNON, 60, PAGE_Y, 3, m_Page > 0);
		// Next is enabled only while a later page holds a stage: with max at 45, pages 0 and 1
		// enable it and page 2 (stages 41 to 45) does not.
		CCBTN.BTNFun(BTN_NEXT, SPR_NEXT, SPR_BTNON, 420, PAGE_Y, 3, (m_Page + 1) * PAGE_SIZE < max);
		CCBTN.BTNRun();
		if(CCBTN.m_ExecBTN == BTN_PREV)
			m_Page--;
		else if(CCBTN.m_ExecBTN == BTN_NEXT)
			m_Page++;
		else if(CCBTN.m_ExecBTN != -1)
		{
			CCGlobal.g_GameStage = CCBTN.m_ExecBTN;
			CCPUB.setGameMode(4);
		}
		CCBTN.m_ExecBTN = -1;
		if(CCTouch.getKeyBack())
			CCPUB.setGameMode(13);
		CCAd.Ad();
		CCMedia.MediaContrl();
	}
}
