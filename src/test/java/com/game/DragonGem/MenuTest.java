/*
 * Drives the menu by tapping fixed screen points. Each test reads the mode and state statics, the
 * recorded texture slot and audio, the ad stub's fields, and Robolectric's record of started
 * activities. Statics outlive a test, so tests that change the ad stub put it back in finally
 * blocks.
 */
package com.game.DragonGem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import com.game.DragonGem.Data.CCGlobal;
import com.game.DragonGem.Data.CCSave;
import com.games.MoreGames.API.CCHomeAds;
import com.games.MoreGames.API.CCHomeAdsInterface;
import com.rabbit.gbd.Gbd;

public class MenuTest extends GameTest {
	@Test
	public void playOpensWorldSelect() {
		toMenu();
		// A tap at (240, 300) leaves the game in mode 3; the tap at (390, 300) opens mode 13.
		tap(240, 300);
		run(1);
		assertEquals(3, CCGlobal.g_GameMode);
		tap(390, 300);
		run(1);
		assertEquals(13, CCGlobal.g_GameMode);
		assertEquals("world.tex", Gbd.canvas.texts[0]);
	}

	@Test
	public void helpOpensAndComesBackToTheMenu() {
		toMenu();
		tap(50, 680);
		run(1);
		assertEquals(11, CCGlobal.g_GameMode);
		assertEquals("help.tex", Gbd.canvas.texts[0]);
		for (int page = 0; page < 3; page++)
			tap(400, 660);
		run(1);
		assertEquals(3, CCGlobal.g_GameMode);
		// After the help pages, the game is back in mode 3 with state 33.
		assertEquals(33, CCGlobal.g_CurState);
	}

	@Test
	public void soundAndMusicSwitchTakeEffectAndAreSavedAndAPressHidesAds() {
		toMenu();
		CCHomeAds.setHomeAdsVisible(true);
		CCHomeAdsInterface.setInterstitialAdsVisible(true);
		// Both ad flags are set first, so this proves that a button press clears them.
		tap(120, 680);
		assertFalse(Gbd.audio.soundEnable);
		assertFalse(CCHomeAds.visible || CCHomeAdsInterface.interstitialVisible);
		tap(190, 680);
		assertNull(Gbd.audio.music);
		tap(190, 680);
		assertEquals("audio/bgm_menu.mp3", Gbd.audio.music);
		// A relaunch reloads the save. Sound stays off, and music is on because the second music
		// tap turned it back on.
		launch();
		assertFalse(CCSave.g_SoundStatus || Gbd.audio.soundEnable);
		assertTrue(CCSave.g_MusicStatus);
	}

	@Test
	public void rateOpensTheStorePage() {
		toMenu();
		tap(390, 480);
		// Robolectric records the Intent passed to startActivity instead of opening anything.
		assertEquals("market://details?id=com.game.DragonGem",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void moreAppsAsksTheAdSdkAndTheMenuAnswersAgain() {
		toMenu();
		// searchCount is static and counts across tests, so it is compared with its value before
		// the tap.
		int searches = CCHomeAdsInterface.searchCount;
		tap(390, 390);
		run(0.1);
		assertEquals(searches + 1, CCHomeAdsInterface.searchCount);
		tap(390, 300);
		run(1);
		assertEquals(13, CCGlobal.g_GameMode);
	}

	@Test
	public void backKeyClosesTheApp() {
		toMenu();
		back();
		run(1);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void menuAndStageRunWithoutAnAdView() {
		CCHomeAdsInterface.adView = null;
		try {
			toStage(2, 0);
			tap(440, 28);
			assertEquals(9, CCGlobal.g_CurState);
		} finally {
			// A new AdView is put back even if the test fails, so later tests still find one.
			CCHomeAdsInterface.adView = new CCHomeAdsInterface.AdView();
		}
	}

	@Test
	public void anAdSetOffMovesTheBottomRowUpWhereItStillAnswers() {
		toMenu();
		CCHomeAdsInterface.getAdView().setoff = true;
		try {
			// With setoff true, the help button answers at y 632 instead of 680.
			tap(50, 632);
			run(1);
			assertEquals(11, CCGlobal.g_GameMode);
		} finally {
			CCHomeAdsInterface.getAdView().setoff = false;
		}
	}
}
