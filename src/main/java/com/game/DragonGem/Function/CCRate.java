/*
 * Gates and draws the rate prompt. chkRate is the gate CCResult uses to pick state 13 over 10.
 * RateFun draws the panel with buttons 201 to 203 each frame, and their presses are left in
 * m_ExecBTN for the caller.
 */
package com.game.DragonGem.Function;

import com.game.DragonGem.Data.CCSave;
import com.rabbit.gbd.Gbd;

/**
 * The rate prompt, asked at most once a launch while the rate flag is RATE_WAIT.
 */
public class CCRate {
	private static final int SPR_PANEL = 425, SPR_RATE = 577, SPR_NOW = 578, SPR_LATER = 579, SPR_NEVER = 580,
			SPR_BTNON = 574, SPD = 6;

	private static boolean m_IsAsked;

	public static void Init() {
		m_IsAsked = false;
	}

	/** True when the prompt is to show now; it then counts as asked. */
	public static boolean chkRate() {
		// Both the latch for this launch and the saved flag must allow the prompt. The test shows
		// Later keeping RATE_WAIT, so the prompt can show again on a later launch.
		if (m_IsAsked || CCSave.g_RateFlag != CCSave.RATE_WAIT)
			return false;
		m_IsAsked = true;
		return true;
	}

	public static void RateFun() {
		CCPUB.setPauseSCR();
		Gbd.canvas.writeSprite(SPR_PANEL, 240, 380, SPD);
		Gbd.canvas.writeSprite(SPR_RATE, 240, 270, SPD);
		CCBTN.BTNFun(201, SPR_NOW, SPR_BTNON, 240, 355, SPD, true);
		CCBTN.BTNFun(202, SPR_LATER, SPR_BTNON, 240, 425, SPD, true);
		CCBTN.BTNFun(203, SPR_NEVER, SPR_BTNON, 240, 495, SPD, true);
	}
}
