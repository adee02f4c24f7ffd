/*
 * Robolectric tests of how a stage ends, driven through GameTest's helpers. Each test enters a
 * stage, sets the score, runs past the clock, and checks the panel state, sounds, saved data and
 * rate flag.
 */
package com.game.DragonGem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import com.game.DragonGem.Data.CCGlobal;
import com.game.DragonGem.Data.CCSave;
import com.game.DragonGem.Function.CCResult;
import com.rabbit.gbd.Gbd;

public class EndTest extends GameTest {
	private void clearStage(int score) {
		CCGlobal.g_GameScore = score;
		// 61 is more than CCProgressBar.TIME_MAX of 60.
		run(61);
	}

	@Test
	public void aClearedStageShowsStarsAndIsSavedAfterTheRatePromptLater() {
		toStage(2, 0);
		// Twice the target is exactly the 3-star edge. As the first clear of the launch it also
		// passes chkRate, hence state 13 before 10.
		clearStage(CCGlobal.g_TargetScore * 2);
		assertEquals(13, CCGlobal.g_CurState);
		// (240, 425) is the rate panel's Later button (id 202), which leaves the flag at
		// RATE_WAIT.
		tap(240, 425);
		assertEquals(10, CCGlobal.g_CurState);
		assertEquals(3, Gbd.canvas.sprites.stream().filter(s -> s[0] == 461).count());
		assertEquals(CCGlobal.g_GameScore, number(240, 350));
		assertEquals(CCGlobal.g_GameScore, number(240, 400));
		assertEquals(CCSave.RATE_WAIT, CCSave.g_RateFlag);
		int score = CCGlobal.g_GameScore;
		// (120, 490) is the result panel's next button, id 105.
		tap(120, 490);
		assertEquals(1, CCGlobal.g_GameStage);
		launch();
		assertEquals(score, CCSave.g_LastScoreB[0]);
		assertEquals(score, CCSave.g_BestScoreB[0]);
		assertEquals(3, CCSave.g_RatingB[0]);
	}

	@Test
	public void timeUpShortOfTheTargetIsGameOverWithSkip() {
		toStage(2, 0);
		int shown = CCGlobal.g_AdsInterfaceCount;
		clearStage(CCGlobal.g_TargetScore - 10);
		assertEquals(11, CCGlobal.g_CurState);
		// Checks the last sound id played when time ran out.
		assertEquals((Integer) 8, Gbd.audio.sounds.get(Gbd.audio.sounds.size() - 1));
		assertEquals(shown + 1, CCGlobal.g_AdsInterfaceCount);
		// Game over never calls CCResult.Init, so no score is saved for stage 0.
		assertEquals(0, CCSave.g_LastScoreB[0]);
		// The same point hits a button of the game-over panel, which moves on to stage 1 in state
		// 5.
		tap(240, 425);
		assertEquals(1, CCGlobal.g_GameStage);
		assertEquals(5, CCGlobal.g_CurState);
	}

	@Test
	public void noSkipWhereTheNextStageStaysLocked() {
		toStage(2, 2);
		// A score of 0 is below any target, so this stage ends in game over rather than in
		// CCResult.
		clearStage(0);
		assertNotNull(sprite(571));
		assertNull(sprite(572));
		back();
		run(1);
		// Back asks for mode 10, the same mode CCWorld asks for after a world is picked.
		assertEquals(10, CCGlobal.g_GameMode);
	}

	@Test
	public void rateNowIsSavedAndOpensTheStoreOncePerLaunch() {
		toStage(2, 0);
		clearStage(CCGlobal.g_TargetScore);
		// (240, 355) is Rate now, id 201.
		tap(240, 355);
		assertEquals(CCSave.RATE_RATE, CCSave.g_RateFlag);
		assertEquals("market://details?id=com.game.DragonGem",
				shadowOf(activity).getNextStartedActivity().getDataString());
		// A score exactly at the target earns 1 star.
		assertEquals(1, Gbd.canvas.sprites.stream().filter(s -> s[0] == 461).count());
		// (240, 490) is replay, id 102. The second clear finds m_IsAsked set, so it goes straight
		// to state 10.
		tap(240, 490);
		clearStage(CCGlobal.g_TargetScore);
		assertEquals(10, CCGlobal.g_CurState);
		launch();
		assertEquals(CCSave.RATE_RATE, CCSave.g_RateFlag);
	}

	@Test
	public void rateNeverIsSaved() {
		toStage(2, 0);
		clearStage(CCGlobal.g_TargetScore);
		// (240, 495) is Never, id 203.
		tap(240, 495);
		assertEquals(10, CCGlobal.g_CurState);
		launch();
		assertEquals(CCSave.RATE_NOSHOW, CCSave.g_RateFlag);
	}

	@Test
	public void starsByScoreAgainstTheTarget() {
		// The edges of getStar around 1.5 and 2 times a target of 300.
		assertEquals(1, CCResult.getStar(300, 300));
		assertEquals(1, CCResult.getStar(449, 300));
		assertEquals(2, CCResult.getStar(450, 300));
		assertEquals(2, CCResult.getStar(599, 300));
		assertEquals(3, CCResult.getStar(600, 300));
	}
}
