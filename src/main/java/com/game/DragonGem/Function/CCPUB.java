/*
 * Static helpers between the scenes and CCGlobal/CCSave. Mode changes are only requested here and
 * are carried out by the scene's fade-out. The dim layer is a request for one frame, which
 * showPauseSCR uses up. The sound and music toggles flip a saved flag, apply it through CCMedia
 * and save at once.
 */
package com.game.DragonGem.Function;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.game.DragonGem.Data.CCGlobal;
import com.game.DragonGem.Data.CCSave;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.utils.CCTimer;

/**
 * Helpers shared by the scenes.
 */
public class CCPUB {
	private static final int SPR_SOUNDON = 413, SPR_SOUNDOFF = 414, SPR_MUSICON = 416, SPR_MUSICOFF = 417,
			SPR_BTNON = 418, SPR_DIM = 426, SPR_NUM = 430, NUM_W = 20;

	private static float m_Scale = 1, m_ScaleDir = 1;
	private static boolean m_IsPauseSCR;

	public static void setGameState(int state) {
		CCGlobal.g_CurState = state;
	}

	public static void setGameMode(int mode) {
		// Only records the next mode; CCScene.Exit sees it differ from g_CurMode and fades out
		// before switching.
		CCGlobal.g_NexMode = mode;
	}

	public static void RunTime() {
		CCGlobal.g_RunTime += CCTimer.getDeltaTime();
	}

	/** The frame's time in 1/60 s steps, times n. */
	public static float getDeltaTime_H(float n) {
		// At 60 fps the result is n; at 30 fps, with a 1/30 s frame, it is 2n, so per-frame speeds
		// written for 60 fps hold in real time.
		return CCTimer.getDeltaTime() * 60 * n;
	}

	/** Pulses the button scale between 1 and 1 + range. */
	public static void ScaleRun(float range, float speed) {
		// Example: speed 0.01 and range 0.1 at 60 fps take 10 frames to rise from 1 to 1.1 and 10
		// to fall back; any overshoot is clamped and the direction reverses.
		m_Scale += m_ScaleDir * speed * getDeltaTime_H(1);
		if (m_Scale > 1 + range) {
			m_Scale = 1 + range;
			m_ScaleDir = -1;
		} else if (m_Scale < 1) {
			m_Scale = 1;
			m_ScaleDir = 1;
		}
	}

	public static float getScale() {
		return m_Scale;
	}

	public static void SoundBTN(int x, int y, int layer, boolean touch) {
		// The icon follows the saved flag, so it changes on the frame after a toggle.
		CCBTN.BTNFun(7, CCSave.g_SoundStatus ? SPR_SOUNDON : SPR_SOUNDOFF, SPR_BTNON, x, y, layer, touch);
	}

	public static void MusicBTN(int x, int y, int layer, boolean touch) {
		CCBTN.BTNFun(8, CCSave.g_MusicStatus ? SPR_MUSICON : SPR_MUSICOFF, SPR_BTNON, x, y, layer, touch);
	}

	public static void setSoundStatus() {
		CCSave.g_SoundStatus = !CCSave.g_SoundStatus;
		CCMedia.setMediaState();
		CCSave.UpdataData();
	}

	public static void setMusicStatus() {
		CCSave.g_MusicStatus = !CCSave.g_MusicStatus;
		CCMedia.setMediaState();
		// Only switching music on starts the game music here.
		if (CCSave.g_MusicStatus)
			CCMedia.PlayGameMusic(true);
		CCSave.UpdataData();
	}

	/** Opens this app's page in the store. */
	public static void Rate() {
		Activity act = (Activity) Gbd.app;
		act.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + act.getPackageName())));
	}

	/** Asks for the dim layer under the panels in this frame. */
	public static void setPauseSCR() {
		m_IsPauseSCR = true;
	}

	public static void showPauseSCR() {
		if (m_IsPauseSCR)
			Gbd.canvas.writeSprite(SPR_DIM, 240, 400, 5);
		// Cleared on every call, so a panel must call setPauseSCR each frame to keep the dim
		// layer.
		m_IsPauseSCR = false;
	}

	/** After about a second of the hold (state 5), play starts. */
	public static void SceneDashCtrl() {
		if (CCGlobal.g_CurState == 5 && CCGlobal.g_RunTime >= 1) {
			CCMedia.PlaySound(CCMedia.SFX_DASH);
			setGameState(6);
		}
	}

	/** Draws num in digit sprites, centred on x. */
	public static void DrawNum(int num, int x, int y, int layer) {
		String digits = Integer.toString(num);
		// Each digit's sprite is SPR_NUM plus the digit's value, and num is expected to be zero or
		// more. The offsets centre the run: with 3 digits and NUM_W 20, the centres fall at x-20,
		// x and x+20.
		for (int i = 0; i < digits.length(); i++)
			Gbd.canvas.writeSprite(SPR_NUM + digits.charAt(i) - '0', x + (2 * i + 1 - digits.length()) * NUM_W / 2, y,
					layer);
	}
}
