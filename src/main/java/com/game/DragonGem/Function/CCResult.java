/*
 * Init runs once when time ends at or above the target: it scores the stars, saves the stage
 * through CCSave, reloads the best score and sets state 13 if the rate prompt is due, else 10.
 * Main redraws the panel each frame with the next, replay and level buttons (ids 105, 102 and 6).
 */
package com.game.DragonGem.Function;

import com.game.DragonGem.Data.CCGlobal;
import com.game.DragonGem.Data.CCSave;
import com.rabbit.gbd.Gbd;

/**
 * The stage cleared: stars by score against the target, saved with the scores.
 */
public class CCResult {
	private static final int SPR_PANEL = 425, SPR_CLEAR = 576, SPR_STAR = 461, SPR_NEXT = 575, SPR_REPLAY = 571,
			SPR_LEVEL = 573, SPR_BTNON = 574, SPD = 6;

	private static int m_Star;

	/** 1 star at the target, 2 at one and a half times it, 3 at twice it. */
	public static int getStar(int score, int target) {
		// Compares in integers with no division: score*2 >= target*3 means at least 1.5 times the
		// target. With a target of 300, a score of 449 gives 1 star, 450 gives 2 and 600 gives 3.
		// The shown caller reaches Init only at or above the target.
		return score >= target * 2 ? 3 : score * 2 >= target * 3 ? 2 : 1;
	}

	public static void Init() {
		m_Star = getStar(CCGlobal.g_GameScore, CCGlobal.g_TargetScore);
		CCSave.UpDataStageInfo(CCGlobal.g_GameStage, CCGlobal.g_GameScore, m_Star);
		CCSave.UpdataData();
		// Read back after saving, so the panel's best score includes this run.
		CCGlobal.g_BestScore = CCSave.getBestScores(CCGlobal.g_GameStage);
		CCMedia.PlaySound(CCMedia.SFX_PASS);
		CCPUB.setGameState(CCRate.chkRate() ? 13 : 10);
	}

	public static void Main() {
		CCPUB.setPauseSCR();
		Gbd.canvas.writeSprite(SPR_PANEL, 240, 380, SPD);
		Gbd.canvas.writeSprite(SPR_CLEAR, 240, 230, SPD);
		for (int i = 0; i < m_Star; i++)
			Gbd.canvas.writeSprite(SPR_STAR, 180 + 60 * i, 290, SPD);
		CCPUB.DrawNum(CCGlobal.g_GameScore, 240, 350, SPD);
		CCPUB.DrawNum(CCGlobal.g_BestScore, 240, 400, SPD);
		CCBTN.BTNFun(105, SPR_NEXT, SPR_BTNON, 120, 490, SPD, true);
		CCBTN.BTNFun(102, SPR_REPLAY, SPR_BTNON, 240, 490, SPD, true);
		CCBTN.BTNFun(6, SPR_LEVEL, SPR_BTNON, 360, 490, SPD, true);
	}
}
