/*
 * Queues sound effects as per-index flags, plays them in one batch and sends each to a fixed or
 * rotating audio channel. It also switches the looping background track by game mode. Callers mark
 * effects with PlaySound(int), and MediaContrl then plays every marked effect once and clears all
 * marks. Repeated requests for one effect before a flush therefore collapse into a single
 * playback. Music_ID remembers the running track, so PlayGameMusic restarts it only when the mode
 * group changes or the caller forces it.
 */
package com.game.DragonGem.Function;

import com.game.DragonGem.Data.CCGlobal;
import com.game.DragonGem.Data.CCSave;
import com.rabbit.gbd.Gbd;

public class CCMedia {
	public static final int SFX_FALL = 0;// Fall
	public static final int SFX_CLR = 1;// Clr_0
	public static final int SFX_UNSWAP = 2;// unswap
	public static final int SFX_CLICK = 3;// Click
	public static final int SFX_COMBO = 4;// COMBOx
	public static final int SFX_ELEC = 5;// RedGem
	public static final int SFX_BLITZ = 6;// ElecGem
	public static final int SFX_COUNT = 7;// Count_0
	public static final int SFX_DASH = 8;// Dash
	public static final int SFX_JEWELSSTAR = 9;// JewelsStar
    public static final int SFX_ICE = 10; 
    public static final int SFX_LOCK = 11;
    public static final int SFX_NOCLR = 12;
    public static final int SFX_TIMEWARNING = 13;
    public static final int SFX_FAIL = 14;
    public static final int SFX_PASS = 15;
	public static final int SFX_BOMB = 16;
	public static final int SFX_STONEA	= 17;
	public static final int SFX_STONEB	= 18;
	public static final int SFX_MAX = 25;// 音效量

	public static final int BGM_MUSIC = 0;

	public static final int MUS_MAX = 1;// 音樂量

	public static final int CNL_FIX = 2;// 固定音頻
	public static final int CNL_RAN = 6;// 隨機音頻
	/**
	 * Fixed-channel sounds use channels 0 and 1, while rotating sounds use channels 2 to 7, so
	 * CNL_MAX comes to 8.
	 */
	public static final int CNL_MAX = CNL_RAN + CNL_FIX;// 總音頻量

	private static int m_SFXControl;// 控制音效狀態
	/**
	 * Rotating slot kept within 0 to CNL_RAN - 1 and offset by CNL_FIX when a sound is played.
	 */
	private static int m_Channel = 0;// 當前音頻

	/**
	 * One pending-play mark per SFX_* index, cleared after every MediaContrl flush.
	 */
	private static boolean SoundFlag[] = new boolean[SFX_MAX];

	// Sound resource ids, indexed by SFX_*
	private static final int SoundResIDTBL[] = {
			13, 14, 0,
			1, 15,
			3, 16,
			11, 4, 5,
			12, 6, 2, 7,
			8, 9, 10,
			17, 18
	};

	/**
	 * Playback volume per effect, indexed by SFX_*; for example, SFX_COMBO at index 4 plays at
	 * 0.6.
	 */
	private static final float SoundVolumeTBL[] = {
			1.5F, 1,
			1, 1, 
			0.6f,
			1, 1,
			1, 1, 1,
			1, 1, 1,1,
			1,1,1,1,
			2,1
	};

	// Fixed channel per sound, -1 picks a rotating channel
	private static final int SoundChannelTBL[] = {
			0, 1, -1,
			-1, -1,
			-1, -1,
			0, -1, -1,
			-1, -1, -1,-1,
			-1, -1, -1,-1,
			-1, -1
	};

	/**
	 * Track last chosen by PlayGameMusic, either GAMEPLAYED or MENUPLAYED, and -1 until InitSound
	 * runs.
	 */
	private static int Music_ID = -1;

	public static void InitSound() {
		Gbd.audio.loadSound("audio/sound.cfg", 1);

		// The first game-mode PlayGameMusic starts the track only when Flag is true.
		Music_ID = GAMEPLAYED;
	}

	public static void InitSoundFlag() {
		for (int i = 0; i < SFX_MAX; i++)
			SoundFlag[i] = false;
	}

	/**
	 * Copies the saved sound and music switches into the audio backend.
	 */
	public static void setMediaState() {
		Gbd.audio.setSoundEnable(CCSave.g_SoundStatus);
		Gbd.audio.setMusicEnable(CCSave.g_MusicStatus);
	}

	public static void StopMusic() {
		Gbd.audio.stopMusic(BGM_MUSIC);
	}

	private static final int GAMEPLAYED = 1;
	private static final int MENUPLAYED = 2;

	/**
	 * Restarts music only when switching tracks or when Flag forces it; the stage's modes, 4 and 5
	 * (back from help), pick the game track.
	 */
	public static void PlayGameMusic(boolean Flag) {

		// Example: in mode 4 with Music_ID already GAMEPLAYED and Flag false, nothing restarts,
		// and a later switch to mode 5 keeps the game track. Any other mode starts the menu track
		// once.
		if (CCGlobal.g_GameMode == 4 || CCGlobal.g_GameMode == 5) {
			if (Music_ID != GAMEPLAYED || Flag) {
				Gbd.audio.stopMusic(BGM_MUSIC);
				Gbd.audio.playMusic(BGM_MUSIC, "audio/bgm_game.mp3", true);

			}
			Music_ID = GAMEPLAYED;
		} else {
			if (Music_ID != MENUPLAYED || Flag) {
				Gbd.audio.stopMusic(BGM_MUSIC);
				Gbd.audio.playMusic(BGM_MUSIC, "audio/bgm_menu.mp3", true);
			}
			Music_ID = MENUPLAYED;
		}

	}

	/**
	 * The argument is an SFX_* index, not a resource id, and it only marks the effect; nothing is
	 * heard until MediaContrl runs.
	 */
	public static void PlaySound(int SoundResID) {
		SoundFlag[SoundResID] = true;
	}

	/**
	 * Plays at once on the given channel with a raw resource id, bypassing the flag queue and all
	 * three tables.
	 */
	public static void PlaySound(int Channel, int SoundRes, boolean loop,
			float rate, float volume) {
		Gbd.audio.playSound(Channel, SoundRes, loop, rate, volume);
	}

	public static void SetMediaCrl(int fix_Flag) {
		// Bits only accumulate through OR, and nothing in this class clears them.
		m_SFXControl |= fix_Flag;
	}

	public static void MediaContrl() {
		int Channel;
		for (int i = 0; i < SFX_MAX; i++) {
			if (SoundFlag[i]) {
				// The rotation advances for every flagged effect, fixed-channel ones included, so
				// those still shift the channel the next rotating effect gets.
				ChangeChannel();
				Channel = SoundChannelTBL[i];
				if (Channel != -1) {
					Gbd.audio.playSound(Channel, SoundResIDTBL[i], false,
							1.0F, SoundVolumeTBL[i]);
				} else {
					// Example: with m_Channel at 5 before ChangeChannel, it wraps to 0 and the
					// effect plays on channel 2.
					Gbd.audio.playSound((m_Channel + CNL_FIX), SoundResIDTBL[i],
							false, 1.0F, SoundVolumeTBL[i]);
				}
			}
		}
		// Reset all flag after that
		InitSoundFlag();
	}

	private static void ChangeChannel() {
		m_Channel++;
		m_Channel %= CNL_RAN;
	}

}
