/*
 * Keeps the game's settings and per-stage records for four worlds in static fields, and saves them
 * to one fixed-size binary file. LoadData resets everything with InitData. If the file opens, it
 * reads the file into Buff and LoadBuff decodes it; otherwise SaveBuff encodes the defaults and a
 * new file is written. UpdataData encodes the current fields with SaveBuff and rewrites the whole
 * file. SaveBuff and LoadBuff share the cursor BuffIdx and must visit fields in exactly the same
 * order. The query and update methods mostly pick a world's arrays by CCGlobal.g_SelWord.
 */
package com.game.DragonGem.Data;

import android.app.Activity;

import com.game.DragonGem.DataAccess;
import com.game.DragonGem.Function.CCAd;
import com.games.MoreGames.API.CCWebConn;
import com.rabbit.gbd.Gbd;

/**
 * All members are static, so the class works as one global store and is never instantiated for its
 * state.
 */
public class CCSave {

	// Sound
	public static boolean g_SoundStatus = true;
	// Music
	public static boolean g_MusicStatus = true;
	// Shake
	public static boolean g_ShakeStatus = true;

	public static final int SOUNDSTATUS = 1;
	public static final int MUSICSTATUS = 1;
	public static final int SHAKESTATUS = 1;
	public static final int PLAYPROGRESS = 1;

	// =======打包到的大小;========
	public static final int USER_SIZE = 4831;

	// =======遊戲流程資料;========

	// 每個世界的關卡數
	public static final int LEVELMAX = 100;
	// 評分
	public static final int RATEFLAG = 1;

	// =======版本;========
	public static final int GAMEVERSION = 1;

	/**
	 * Bit flags OR-ed into g_PlayProgress, one bit per world, so reporting one world never clears
	 * another's bit.
	 */
	public static final int WORLDA_90 = 1; // 通過A情況
	public static final int WORLDB_90 = 2; // 通過B情況
	public static final int WORLDC_90 = 4; // 通過C情況

	// =====每關狀態 =======
	public static final int LASTSCOREA = LEVELMAX;
	/**
	 * Each per-stage array has LEVELMAX entries, so valid stage indexes are 0 to 99.
	 */
	public static final int BESTSCOREA = LEVELMAX;
	public static final int RATTINGA = LEVELMAX;
	public static final int PLAYEDSTAGEA = 1;

	public static final int LASTSCOREB = LEVELMAX;
	public static final int BESTSCOREB = LEVELMAX;
	public static final int RATTINGB = LEVELMAX;
	public static final int PLAYEDSTAGEB = 1;

	public static final int LASTSCOREC = LEVELMAX;
	public static final int BESTSCOREC = LEVELMAX;
	public static final int RATTINGC = LEVELMAX;
	public static final int PLAYEDSTAGEC = 1;

	public static final int LASTSCORED = LEVELMAX;
	public static final int BESTSCORED = LEVELMAX;
	public static final int RATTINGD = LEVELMAX;
	public static final int PLAYEDSTAGED = 1;

	// =======版本相關;========
	private static final int GAMEVERSIONNUM = 1001;

	// =======關卡相關變數;========
	public static int g_GameVersion = GAMEVERSIONNUM;

	/** 存檔與世界通關狀況。 **/
	public static int g_PlayProgress = 0;

	/** 遊戲評分狀況。 **/
	public static int g_RateFlag = 0;

	/**
	 * Values stored in g_RateFlag; InitData starts it at RATE_WAIT.
	 */
	public static final int RATE_WAIT = 0;
	public static final int RATE_RATE = 1;
	public static final int RATE_LATER = 2;
	public static final int RATE_NOSHOW = 3;

	/**
	 * A nonzero last score marks a stage as played; getPlayedCount, getStagePlayed and
	 * chkStageWillOpen rely on this, so a real score of 0 counts as unplayed.
	 */
	public static int[] g_LastScoreA = new int[LASTSCOREA];
	public static int[] g_BestScoreA = new int[BESTSCOREA];
	public static int[] g_RatingA = new int[RATTINGA];
	public static int g_WorldA = 0;

	public static int[] g_LastScoreB = new int[LASTSCOREB];
	public static int[] g_BestScoreB = new int[BESTSCOREB];
	public static int[] g_RatingB = new int[RATTINGB];
	public static int g_WorldB = 0;

	public static int[] g_LastScoreC = new int[LASTSCOREC];
	public static int[] g_BestScoreC = new int[BESTSCOREC];
	public static int[] g_RatingC = new int[RATTINGC];
	public static int g_WorldC = 0;

	public static int[] g_LastScoreD = new int[LASTSCORED];
	public static int[] g_BestScoreD = new int[BESTSCORED];
	public static int[] g_RatingD = new int[RATTINGD];
	public static int g_WorldD = 0;
	/**
	 * Sized to the exact file layout: 4 (version) + 3 (booleans) + 8 (progress, rate flag) = 15,
	 * plus 4 worlds × (100 stages × 12 + 4) = 4816, for 4831 in total. Adding a field means
	 * growing USER_SIZE to match.
	 */
	private static byte[] Buff = new byte[USER_SIZE];

	/**
	 * Because InitData runs first, a missing file leaves the defaults in place. Progress is
	 * reported only when an existing file was read.
	 */
	public static void LoadData() {

		DataAccess UserData = new DataAccess();

		InitData();

		Activity act = (Activity) Gbd.app;

		if (UserData.OpenInputFile(act, FILENAME)) {
			UserData.read(Buff);
			// LoadBuff overwrites every field that InitData just reset.
			LoadBuff();
			UserData.CloseInputFile();

			SendPlayerProgress();

		} else {
			SaveBuff();
			// Writing the defaults on first run makes later launches take the read path.
			if (UserData.OpenOutFile(act, FILENAME)) {
				UserData.write(Buff);
				UserData.CloseOutputFile();
			}
		}
	}

	private static void InitData() {

		g_GameVersion = GAMEVERSIONNUM;

		g_SoundStatus = true;
		g_MusicStatus = true;
		g_ShakeStatus = true;
		g_PlayProgress = 0; // 已回報的世界進度
		g_RateFlag = RATE_WAIT; // 評分狀況

		int i;

		for (i = 0; i < LEVELMAX; i++) {
			g_LastScoreA[i] = 0;
			g_BestScoreA[i] = 0;
			g_RatingA[i] = 0;
		}

		g_WorldA = 0;

		for (i = 0; i < LEVELMAX; i++) {
			g_LastScoreB[i] = 0;
			g_BestScoreB[i] = 0;
			g_RatingB[i] = 0;
		}
		g_WorldB = 0;
		for (i = 0; i < LEVELMAX; i++) {
			g_LastScoreC[i] = 0;
			g_BestScoreC[i] = 0;
			g_RatingC[i] = 0;
		}
		g_WorldC = 0;
		for (i = 0; i < LEVELMAX; i++) {
			g_LastScoreD[i] = 0;
			g_BestScoreD[i] = 0;
			g_RatingD[i] = 0;
		}
		g_WorldD = 0;

		// Encodes the defaults so Buff matches the fields even before anything is written.
		SaveBuff();
	}
	private static final String FILENAME = "DragonGem.ini";
	/**
	 * Saving happens only while g_GameVersion equals GAMEVERSIONNUM. For example, if a loaded file
	 * holds version 1000, every later save is skipped.
	 */
	public static void UpdataData() {
		if (g_GameVersion == GAMEVERSIONNUM) {

			SaveBuff();
			DataAccess UserData = new DataAccess();

			Activity act = (Activity) Gbd.app;
			if (UserData.OpenOutFile(act, FILENAME)) {
				UserData.write(Buff);
				UserData.CloseOutputFile();
			}

		}
	}

	/**
	 * Sets the byte layout: version, three booleans, progress, rate flag, then worlds A to D. Any
	 * change here must be mirrored in LoadBuff and in USER_SIZE.
	 */
	private static void SaveBuff() {
		// Resets the shared cursor so encoding starts at byte 0.
		BuffIdx = 0;
		// === Version ===//
		SaveInt(g_GameVersion);

		// === Sound ===//
		SaveBln(g_SoundStatus);

		// === Music ===//
		SaveBln(g_MusicStatus);

		// === Shake ===//
		SaveBln(g_ShakeStatus);

		// === int PlayProgress ===//
		SaveInt(g_PlayProgress);
		SaveInt(g_RateFlag);

		// === Stages ===//
		int i;
		// Each stage takes 12 bytes, written as last score, best score and rating in that order,
		// followed by the world's trailing int.
		for (i = 0; i < LEVELMAX; i++) {
			SaveInt(g_LastScoreA[i]);
			SaveInt(g_BestScoreA[i]);
			SaveInt(g_RatingA[i]);
		}
		SaveInt(g_WorldA);

		for (i = 0; i < LEVELMAX; i++) {
			SaveInt(g_LastScoreB[i]);
			SaveInt(g_BestScoreB[i]);
			SaveInt(g_RatingB[i]);
		}
		SaveInt(g_WorldB);

		for (i = 0; i < LEVELMAX; i++) {
			SaveInt(g_LastScoreC[i]);
			SaveInt(g_BestScoreC[i]);
			SaveInt(g_RatingC[i]);
		}
		SaveInt(g_WorldC);

		for (i = 0; i < LEVELMAX; i++) {
			SaveInt(g_LastScoreD[i]);
			SaveInt(g_BestScoreD[i]);
			SaveInt(g_RatingD[i]);
		}
		SaveInt(g_WorldD);

	}

	private static void LoadBuff() {

		// Decoding must start at byte 0 and follow SaveBuff's order field for field.
		BuffIdx = 0;
		// === Version ===//
		g_GameVersion = LoadInt();

		// === Sound ===//
		g_SoundStatus = LoadBln();

		// === Music ===//
		g_MusicStatus = LoadBln();

		// === Shake ===//
		g_ShakeStatus = LoadBln();

		// === int PlayProgress ===//
		g_PlayProgress = LoadInt();
		g_RateFlag = LoadInt();
		int i;

		// === Stages ===//
		for (i = 0; i < LEVELMAX; i++) {
			g_LastScoreA[i] = LoadInt();
			g_BestScoreA[i] = LoadInt();
			g_RatingA[i] = LoadInt();
		}
		g_WorldA = LoadInt();

		for (i = 0; i < LEVELMAX; i++) {
			g_LastScoreB[i] = LoadInt();
			g_BestScoreB[i] = LoadInt();
			g_RatingB[i] = LoadInt();
		}
		g_WorldB = LoadInt();

		for (i = 0; i < LEVELMAX; i++) {
			g_LastScoreC[i] = LoadInt();
			g_BestScoreC[i] = LoadInt();
			g_RatingC[i] = LoadInt();
		}
		g_WorldC = LoadInt();

		for (i = 0; i < LEVELMAX; i++) {
			g_LastScoreD[i] = LoadInt();
			g_BestScoreD[i] = LoadInt();
			g_RatingD[i] = LoadInt();
		}
		g_WorldD = LoadInt();
	}

	// Write an int into Buff (little endian) and advance BuffIdx by 4
	private static void SaveInt(int tmp) {
		// The low byte comes first, so 0x01020304 is stored as 04 03 02 01.
		Buff[BuffIdx++] = (byte) (tmp & 0xff);
		Buff[BuffIdx++] = (byte) (tmp >> 8 & 0xff);
		Buff[BuffIdx++] = (byte) (tmp >> 16 & 0xff);
		Buff[BuffIdx++] = (byte) (tmp >> 24 & 0xff);

	}

	// Write a boolean into Buff and advance BuffIdx by 1
	private static void SaveBln(boolean tmp) {

		// Booleans take one byte, 1 or 0.
		if (tmp) {
			Buff[BuffIdx++] = 1;
		} else {
			Buff[BuffIdx++] = 0;
		}

	}

	/**
	 * Cursor shared by all the Save and Load helpers; each call moves it forward by the bytes it
	 * handled.
	 */
	private static int BuffIdx = 0;
	/**
	 * The & 0xff masks stop sign extension, so the bytes FF 00 00 00 decode to 255, not -1. Java
	 * evaluates the operands left to right, so the bytes are read low first, matching SaveInt.
	 */
	private static int LoadInt() {
		return (Buff[BuffIdx++] & 0xff)
				| ((Buff[BuffIdx++] & 0xff) << 8)
				| ((Buff[BuffIdx++] & 0xff) << 16)
				| ((Buff[BuffIdx++] & 0xff) << 24);
	}

	// Read a boolean from Buff and advance BuffIdx by 1
	private static boolean LoadBln() {
		// Any byte other than 1 reads as false.
		return Buff[BuffIdx++] == 1;
	}

	/**
	 * Clears the network flag when no network is found. Otherwise it checks only worlds 1 to 3,
	 * reporting each one that has at least 90 of its 100 stages played.
	 */
	private static void SendPlayerProgress() {
		CCAd.m_IsNetWorkAvailable = true;
		Activity activity = (Activity) Gbd.app;

		String url1 = "http://www.gamestats.example/w/BasCount/cust1?pd=";
		String url2 = "http://www.gamestats.example/w/BasCount/cust2?pd=";
		String url3 = "http://www.gamestats.example/w/BasCount/cust3?pd=";

		if (!CCWebConn.isNetWorkAvailable(activity)) {
			CCAd.m_IsNetWorkAvailable = false;
		} else {

			int PlayedCountA = getPlayedCount(1);
			int PlayedCountB = getPlayedCount(2);
			int PlayedCountC = getPlayedCount(3);

			if (PlayedCountA >= 90)
				SendPlayerProgressSub(WORLDA_90, url1);

			if (PlayedCountB >= 90)
				SendPlayerProgressSub(WORLDB_90, url2);

			if (PlayedCountC >= 90)
				SendPlayerProgressSub(WORLDC_90, url3);

		}

	}

	/**
	 * Reports a world only once: its bit is set before connecting, and UpdataData saves it. For
	 * example, with g_PlayProgress 1 and World 2, 1 & 2 is 0, so the report is sent and the
	 * progress becomes 3.
	 */
	public static void SendPlayerProgressSub(int World, String url) {

		if ((g_PlayProgress & World) != World) {

			g_PlayProgress = g_PlayProgress | World;
			Activity activity = (Activity) Gbd.app;
			// The app's package name is appended to the query URL.
			CCWebConn.connectServer(activity, url + activity.getPackageName());

			UpdataData();
		}

	}

	/**
	 * Counts the stages with a nonzero last score. An unknown world index returns 0.
	 */
	public static int getPlayedCount(int WorldIdx) {

		int Count = 0;
		switch (WorldIdx) {
		case 1:

			for (int i = 0; i < LASTSCOREA; i++) {
				if (g_LastScoreA[i] != 0)
					Count++;
			}
			break;
		case 2:
			for (int i = 0; i < LASTSCOREB; i++) {
				if (g_LastScoreB[i] != 0)
					Count++;
			}
			break;
		case 3:
			for (int i = 0; i < LASTSCOREC; i++) {
				if (g_LastScoreC[i] != 0)
					Count++;
			}
			break;
		case 4:
			for (int i = 0; i < LASTSCORED; i++) {
				if (g_LastScoreD[i] != 0)
					Count++;
			}
			break;

		}

		return Count;
	}

	/**
	 * Changes the value in memory only; it reaches the file on the next UpdataData.
	 */
	public static void UpDataRateFlag(int RateFlag) {
		g_RateFlag = RateFlag;
	}

	/**
	 * The last score is always overwritten, while the best score and rating only ever rise. An
	 * unknown world changes nothing, and nothing is saved here.
	 */
	public static void UpDataStageInfo(int iStage, int Scores, int Rating) {
		switch (CCGlobal.g_SelWord) {
		case 1:
			g_LastScoreA[iStage] = Scores;

			if (g_BestScoreA[iStage] < Scores) {
				g_BestScoreA[iStage] = Scores;
			}
			if (g_RatingA[iStage] < Rating) {
				g_RatingA[iStage] = Rating;
			}
			break;
		case 2:
			g_LastScoreB[iStage] = Scores;

			if (g_BestScoreB[iStage] < Scores) {
				g_BestScoreB[iStage] = Scores;
			}
			if (g_RatingB[iStage] < Rating) {
				g_RatingB[iStage] = Rating;
			}
			break;
		case 3:
			g_LastScoreC[iStage] = Scores;

			if (g_BestScoreC[iStage] < Scores) {
				g_BestScoreC[iStage] = Scores;
			}
			if (g_RatingC[iStage] < Rating) {
				g_RatingC[iStage] = Rating;
			}
			break;

		case 4:
			g_LastScoreD[iStage] = Scores;

			if (g_BestScoreD[iStage] < Scores) {
				g_BestScoreD[iStage] = Scores;
			}
			if (g_RatingD[iStage] < Rating) {
				g_RatingD[iStage] = Rating;
			}
			break;
		}
	}

	/**
	 * An unknown world falls back to world A.
	 */
	public static int getLastScores(int Stage) {

		switch (CCGlobal.g_SelWord) {
		case 1:
			return g_LastScoreA[Stage];
		case 2:
			return g_LastScoreB[Stage];
		case 3:
			return g_LastScoreC[Stage];
		case 4:
			return g_LastScoreD[Stage];
		default:
			return g_LastScoreA[Stage];
		}
	}

	/**
	 * Same as the method above, but the caller names the world instead of using
	 * CCGlobal.g_SelWord.
	 */
	public static int getLastScores(int SelWord, int Stage) {
		switch (SelWord) {
		case 1:
			return g_LastScoreA[Stage];
		case 2:
			return g_LastScoreB[Stage];
		case 3:
			return g_LastScoreC[Stage];
		case 4:
			return g_LastScoreD[Stage];
		default:
			return g_LastScoreA[Stage];
		}
	}

	public static int getBestScores(int Stage) {
		switch (CCGlobal.g_SelWord) {
		case 1:
			return g_BestScoreA[Stage];
		case 2:
			return g_BestScoreB[Stage];
		case 3:
			return g_BestScoreC[Stage];
		case 4:
			return g_BestScoreD[Stage];
		default:
			return g_BestScoreA[Stage];
		}
	}

	public static int getRating(int Stage) {
		switch (CCGlobal.g_SelWord) {
		case 1:
			return g_RatingA[Stage];
		case 2:
			return g_RatingB[Stage];
		case 3:
			return g_RatingC[Stage];
		case 4:
			return g_RatingD[Stage];
		default:
			return g_RatingA[Stage];
		}
	}

	/**
	 * Returns the first stage whose last score is 0. When all stages are played it returns 99, the
	 * same result as when only stage 99 is unplayed. Unknown worlds are treated as world A.
	 */
	public static int getStagePlayed(int SelWorld) {

		// all stages played: last stage index
		int ans = LASTSCOREA - 1;
		switch (SelWorld) {
		case 1:
		default:
			for (int i = 0; i < LASTSCOREA; i++) {
				if (g_LastScoreA[i] == 0) {
					return i;
				}
			}
			break;
		case 2:
			for (int i = 0; i < LASTSCOREB; i++) {
				if (g_LastScoreB[i] == 0) {
					return i;
				}
			}
			break;
		case 3:
			for (int i = 0; i < LASTSCOREC; i++) {
				if (g_LastScoreC[i] == 0) {
					return i;
				}
			}
			break;
		case 4:
			for (int i = 0; i < LASTSCORED; i++) {
				if (g_LastScoreD[i] == 0) {
					return i;
				}
			}
			break;
		}

		return ans;

	}

	/**
	 * 檢查是否開啟下個關卡
	 * 若 IdxStage 不超過關卡上限減二，且第 0 到 IdxStage 關中未玩過的關卡不超過 3 個，則回傳 true
	 * @param SelWord 選擇的世界
	 * @param IdxStage 目前的關卡號碼
	 */
	public static boolean chkStageWillOpen(int SelWord, int IdxStage) {

		boolean ans = false;
		// getWorldLevelMax returns 100, so only stage indexes up to 98 can open a next stage.
		if (IdxStage<= getWorldLevelMax(SelWord)-2 ) {

			int EmptyCount = 0;
			for (int i = 0; i <= IdxStage; i++)
				if (CCSave.getLastScores(SelWord, i) == 0) {
					EmptyCount++;
				}

			// For example, at IdxStage 5 with stages 1 and 3 unplayed, EmptyCount is 2, so the
			// result is true.
			if (EmptyCount <= 3)
				ans = true;

		}

		return ans;
	}

	/**
	 * Sums every stage's rating for the world. An unknown world gives 0.
	 */
	public static int getWorldRatingNum(int World) {
		int Sum = 0;

		switch (World) {
		case 1:

			for (int i = 0; i < LEVELMAX; i++)
				Sum += g_RatingA[i];
			break;

		case 2:
			for (int i = 0; i < LEVELMAX; i++)
				Sum += g_RatingB[i];
			break;

		case 3:
			for (int i = 0; i < LEVELMAX; i++)
				Sum += g_RatingC[i];

			break;
		case 4:
			for (int i = 0; i < LEVELMAX; i++) {
				Sum += g_RatingD[i];
			}

			break;
		}

		return Sum;
	}

	/**
	 * Every world, including unknown ones, has LEVELMAX (100) stages.
	 */
	public static int getWorldLevelMax(int World) {
		
		switch (World) {
		case 1:
			return LEVELMAX;
		case 2:
			return LEVELMAX;
		case 3:
			return LEVELMAX;
		case 4:
			return LEVELMAX;
		}
		return LEVELMAX;
	}
}
