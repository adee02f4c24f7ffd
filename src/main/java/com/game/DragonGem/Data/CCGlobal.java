/*
 * Static fields hold the mutable state that the scenes, the game parts and CCMain share. Nothing
 * here resets them, so each value lasts until a scene or helper writes it.
 */
package com.game.DragonGem.Data;

/**
 * Values shared by the scenes and the game parts.
 */
public class CCGlobal {
	// Mode asked by CCMain.setMode, and the current and next mode of the scenes
	public static int g_GameMode, g_CurMode, g_NexMode;
	/**
	 * The scene's phase number, set through CCPUB.setGameState; for example CCProgressBar sets 11
	 * on game over, and SceneDashCtrl moves 5 to 6.
	 */
	public static int g_CurState;
	// 1 while fading in, 2 once a fade-out has started
	public static int g_ViewExec;
	public static boolean g_IsViewOpen, g_IsViewDark;
	// Seconds since the scene or stage started
	public static float g_RunTime;
	public static int g_PlayMode;
	// World 1 to 3, and the stage from 0
	public static int g_SelWord, g_GameStage;
	// g_CurScore rolls up to g_GameScore on the HUD
	public static int g_CurScore, g_GameScore, g_BestScore, g_TargetScore;
	public static boolean g_IsHelp;
	public static boolean g_isonPause, g_isonResume;
	public static int g_AdsInterfaceCount, g_AdsInterfaceMax;
}
