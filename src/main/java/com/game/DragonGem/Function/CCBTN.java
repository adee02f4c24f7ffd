/*
 * Immediate-mode buttons. Each frame a scene calls BTNFun for every button, which draws it and
 * records the id let go inside it. BTNRun then moves that id into m_ExecBTN for the scene to act
 * on and clear. Hit tests use CCTouch's frame snapshot, so ReadTouch must run before the buttons
 * are drawn.
 */
package com.game.DragonGem.Function;

import com.rabbit.gbd.Gbd;

/**
 * Buttons drawn every frame by BTNFun; a touch that ends inside a button's box makes it the one
 * that BTNRun hands on in m_ExecBTN.
 */
public class CCBTN {
	// Half the width and height of a button's box at scale 1
	private static final int BTN_W = 30, BTN_H = 30;

	public static int m_ExecBTN = -1;
	/**
	 * The release seen in this frame; when boxes overlap the release point, the button drawn last
	 * wins.
	 */
	private static int m_UpBTN = -1;

	public static void InitBTN() {
		m_ExecBTN = m_UpBTN = -1;
	}

	public static void BTNFun(int id, int spr, int sprOn, int x, int y, int layer, boolean touch) {
		BTNFun(id, spr, sprOn, x, y, layer, touch, 1, 1);
	}

	public static void BTNFun(int id, int spr, int sprOn, int x, int y, int layer, boolean touch,
			float scaleX, float scaleY) {
		// A box test around the centre: at scale 1 a touch at x+30 hits and x+31 misses. With
		// touch false the button is still drawn but can't be hit or lit.
		boolean in = touch && Math.abs(CCTouch.m_X - x) <= BTN_W * scaleX
				&& Math.abs(CCTouch.m_Y - y) <= BTN_H * scaleY;
		Gbd.canvas.writeSprite(in && CCTouch.m_Hold ? sprOn : spr, x, y, layer, 0, 0, 0, 1, scaleX, scaleY, 0,
				false, false);
		if (in && CCTouch.m_Up)
			m_UpBTN = id;
	}

	/** Leaves m_ExecBTN alone when no button was let go, so an ExecBTN id lasts to the next BTNSel. */
	public static void BTNRun() {
		if (m_UpBTN != -1) {
			m_ExecBTN = m_UpBTN;
			m_UpBTN = -1;
			CCMedia.PlaySound(CCMedia.SFX_CLICK);
		}
	}

	public static void ExecBTN(int id) {
		m_ExecBTN = id;
	}
}
