/*
 * Keeps two copies of the touch state, one for the input thread and one for the game frame. The _W
 * setters write the shadow fields, and ReadTouch copies them into the public fields a frame reads.
 */
package com.game.DragonGem.Function;

/**
 * Input written by the input thread (the _W calls) and taken into a frame by ReadTouch; a down and
 * an up between two frames both count in the next one.
 */
public class CCTouch {
	public static boolean m_Down, m_Up, m_Hold;
	public static int m_X, m_Y, m_DownX, m_DownY;

	private static boolean m_DownW, m_UpW, m_HoldW, m_KeyBack;
	private static int m_XW, m_YW, m_DownXW, m_DownYW;

	public static void TouchDown_W(int x, int y) {
		m_DownW = m_HoldW = true;
		m_DownXW = m_XW = x;
		m_DownYW = m_YW = y;
	}

	public static void TouchMove_W(int x, int y) {
		m_XW = x;
		m_YW = y;
	}

	public static void TouchUp_W(int x, int y) {
		m_UpW = true;
		m_HoldW = false;
		m_XW = x;
		m_YW = y;
	}

	public static void ReadTouch() {
		m_Down = m_DownW;
		m_Up = m_UpW;
		m_Hold = m_HoldW;
		m_X = m_XW;
		m_Y = m_YW;
		m_DownX = m_DownXW;
		m_DownY = m_DownYW;
		// Down and up are one-frame events cleared after the copy, while hold and position carry
		// over until the next touch event.
		m_DownW = m_UpW = false;
	}

	public static void InitTouch() {
		m_DownW = m_UpW = m_HoldW = m_KeyBack = false;
		ReadTouch();
	}

	/**
	 * Back is a latch cleared by getKeyBack, not by ReadTouch, so a press waits until a scene asks
	 * for it.
	 */
	public static void KeyBack(boolean press) {
		m_KeyBack = press;
	}

	/** The back key counts once. */
	public static boolean getKeyBack() {
		boolean ret = m_KeyBack;
		m_KeyBack = false;
		return ret;
	}
}
