/*
 * Counts the stage clock down by real frame time unless a caller paused it for this frame, and
 * ticks a warning as each of the last seconds passes. At zero it hands off to the result or
 * game-over panel. The pause lasts only one frame: Main clears it after each use, so callers must
 * set it every frame they want time frozen.
 */
package com.game.DragonGem.Function;

import com.game.DragonGem.Data.CCGlobal;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.utils.CCTimer;

/**
 * The stage's time bar. When it runs out the stage ends: cleared when the target is reached, else
 * game over.
 */
public class CCProgressBar {
	public static final float TIME_MAX = 60;
	private static final float TIME_WARN = 5;
	private static final int SPR_BAR = 454, SPR_BARFILL = 455, BAR_Y = 120;

	private static float m_Time;
	private static boolean m_IsPause;

	public static void InitTime() {
		m_Time = TIME_MAX;
	}

	/** No countdown in this frame. */
	public static void setTimePause() {
		m_IsPause = true;
	}

	public static void Main() {
		if (!m_IsPause && m_Time > 0) {
			float last = m_Time;
			m_Time -= CCTimer.getDeltaTime();
			// A warning each second of the last few
			if (m_Time < TIME_WARN && (int) m_Time != (int) last)
				CCMedia.PlaySound(CCMedia.SFX_TIMEWARNING);
			if (m_Time <= 0) {
				// Clamped so the fill scale never goes below zero; the m_Time > 0 guard then keeps
				// the end branch from running again.
				m_Time = 0;
				if (CCGlobal.g_GameScore >= CCGlobal.g_TargetScore)
					CCResult.Init();
				else {
					CCMedia.PlaySound(CCMedia.SFX_FAIL);
					CCOver.Init();
					CCPUB.setGameState(11);
				}
			}
		}
		m_IsPause = false;
		Gbd.canvas.writeSprite(SPR_BAR, 240, BAR_Y, 3);
		// The fill width follows the time left: 30 s of 60 draws it at half width.
		Gbd.canvas.writeSprite(SPR_BARFILL, 240, BAR_Y, 3, 0, 0, 0, 1, m_Time / TIME_MAX, 1, 0, false, false);
	}
}
