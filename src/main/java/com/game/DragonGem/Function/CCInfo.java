/*
 * Draws the in-stage header from CCGlobal each frame and moves the shown score toward the real
 * one.
 */
package com.game.DragonGem.Function;

import com.game.DragonGem.Data.CCGlobal;
import com.rabbit.gbd.Gbd;

/**
 * The stage's HUD: stage number, score, target and best score.
 */
public class CCInfo {
	private static final int SPR_INFO = 456;
	public static final int STAGE_Y = 28, SCORE_Y = 70;
	public static final int STAGE_X = 60, SCORE_X = 240, TARGET_X = 120, BEST_X = 360;

	public static void Main() {
		// The shown score rolls up an eighth of the gap a frame.
		if (CCGlobal.g_CurScore < CCGlobal.g_GameScore)
			CCGlobal.g_CurScore += (CCGlobal.g_GameScore - CCGlobal.g_CurScore + 7) / 8;
		// Adding 7 rounds the step up, so the gap shrinks by at least 1 and the shown score lands
		// exactly: a gap of 100 steps by 13, then by 11, and a gap of 1 steps by 1.
		Gbd.canvas.writeSprite(SPR_INFO, 240, 50, 3);
		CCPUB.DrawNum(CCGlobal.g_GameStage + 1, STAGE_X, STAGE_Y, 4);
		CCPUB.DrawNum(CCGlobal.g_CurScore, SCORE_X, STAGE_Y, 4);
		CCPUB.DrawNum(CCGlobal.g_TargetScore, TARGET_X, SCORE_Y, 4);
		CCPUB.DrawNum(CCGlobal.g_BestScore, BEST_X, SCORE_Y, 4);
	}
}
