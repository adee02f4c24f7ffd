/*
 * Holds one message at a time. ShowMsg replaces any message still showing and restarts its
 * one-second timer, and MsgLoop must run each frame to draw the message and count it down.
 */
package com.game.DragonGem.Function;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.utils.CCTimer;

/**
 * The message of the moment, drawn for about a second.
 */
public class CCMSG {
	public static final int MSG_NOMOVE = 457;

	private static int m_MsgSpr;
	private static float m_MsgTime;

	public static void ShowMsg(int sprite) {
		m_MsgSpr = sprite;
		m_MsgTime = 1;
	}

	public static void MsgLoop() {
		if (m_MsgTime > 0) {
			Gbd.canvas.writeSprite(m_MsgSpr, 240, 400, 7);
			m_MsgTime -= CCTimer.getDeltaTime();
		}
	}
}
