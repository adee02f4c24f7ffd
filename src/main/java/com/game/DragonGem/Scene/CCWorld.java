/*
 * Draws three world buttons, 150 px apart, each with the world's star total (world 3 sits at y
 * 550). Button ids equal the world number, so a press stores it in g_SelWord and asks for mode 10;
 * back asks for mode 3.
 */
package com.game.DragonGem.Scene;

import com.game.DragonGem.Data.CCGlobal;
import com.game.DragonGem.Data.CCSave;
import com.game.DragonGem.Function.CCAd;
import com.game.DragonGem.Function.CCBTN;
import com.game.DragonGem.Function.CCMedia;
import com.game.DragonGem.Function.CCPUB;
import com.game.DragonGem.Function.CCTouch;

/**
 * World select: worlds 1 to 3 (buttons 1 to 3), each with its star total.
 */
public class CCWorld extends CCScene
{
	public static final int WORLD_X = 240, WORLD_Y = 250, WORLD_DY = 150;
	private static final int SPR_WORLD = 601, SPR_BTNON = 604;

	public void Init()
	{
		Initialize("world.tex");
		CCMedia.PlayGameMusic(false);
	}

	void Main()
	{
		for(int w = 1; w <= 3; w++)
		{
			int y = WORLD_Y + (w - 1) * WORLD_DY;
			CCBTN.BTNFun(w, SPR_WORLD + w - 1, SPR_BTNON, WORLD_X, y, 3, true);
			CCPUB.DrawNum(CCSave.getWorldRatingNum(w), WORLD_X, y + 45, 4);
		}
		CCBTN.BTNRun();
		if(CCBTN.m_ExecBTN != -1)
		{
			CCGlobal.g_SelWord = CCBTN.m_ExecBTN;
			CCPUB.setGameMode(10);
		}
		CCBTN.m_ExecBTN = -1;
		if(CCTouch.getKeyBack())
			CCPUB.setGameMode(3);
		CCAd.Ad();
		CCMedia.MediaContrl();
	}
}
