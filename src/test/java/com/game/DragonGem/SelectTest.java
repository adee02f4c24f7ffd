/*
 * Checks world and level select. Star totals and open stages come from CCSave statics, which the
 * test sets and saves with UpdataData before a relaunch. Buttons are reached by fixed points and
 * numbers are read from digit sprites.
 */
package com.game.DragonGem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import com.game.DragonGem.Data.CCGlobal;
import com.game.DragonGem.Data.CCSave;
import com.rabbit.gbd.Gbd;

public class SelectTest extends GameTest {
	private void toWorlds() {
		toMenu();
		tap(390, 300);
		run(1);
	}

	@Test
	public void worldSelectShowsStarsAndOpensTheChosenWorld() {
		launch();
		CCSave.g_RatingC[4] = 3;
		CCSave.g_RatingC[9] = 2;
		CCSave.UpdataData();
		toWorlds();
		// Ratings 3 and 2 in g_RatingC add up to 5, shown 45 px below the world 3 row at y 550.
		// The world 1 row at y 250 shows 0.
		assertEquals(5, number(240, 550 + 45));
		assertEquals(0, number(240, 250 + 45));
		tap(240, 550);
		run(1);
		assertEquals(3, CCGlobal.g_SelWord);
		assertEquals(10, CCGlobal.g_GameMode);
		assertEquals("level.tex", Gbd.canvas.texts[0]);
		back();
		run(1);
		assertEquals(13, CCGlobal.g_GameMode);
		back();
		run(1);
		assertEquals(3, CCGlobal.g_GameMode);
	}

	/** The stage button at page index i. */
	private void tapStage(int i) {
		tap(75 + i % 4 * 110, 200 + i / 4 * 100);
		run(1);
	}

	@Test
	public void levelSelectOpensThreeStagesAtFirstAndMoreAsTheyArePlayed() {
		toWorlds();
		tap(240, 400);
		run(1);
		assertNotNull(sprite(607));
		// At first, three sprites of id 605 are drawn for three open stages.
		assertEquals(3, Gbd.canvas.sprites.stream().filter(s -> s[0] == 605).count());
		// Index 3 is not open, so the tap leaves mode 10.
		tapStage(3);
		assertEquals(10, CCGlobal.g_GameMode);
		// This turns the page, whose first button then shows 21. The tap at (60, 680) turns it
		// back.
		tap(420, 680);
		assertEquals(21, number(75, 200));
		tap(60, 680);
		tapStage(2);
		assertEquals(4, CCGlobal.g_GameMode);
		assertEquals(2, CCGlobal.g_GameStage);
		// With 25 scores and rating 2 on index 24 saved, the world now opens 8 stages on the page
		// that starts at 21.
		for (int i = 0; i < 25; i++)
			CCSave.g_LastScoreB[i] = 100;
		CCSave.g_RatingB[24] = 2;
		CCSave.UpdataData();
		toWorlds();
		tap(240, 400);
		run(1);
		assertEquals(21, number(75, 200));
		assertNotNull(sprite(617));
		assertEquals(8, Gbd.canvas.sprites.stream().filter(s -> s[0] == 605).count());
		tapStage(7);
		// Index 7 on that page is game stage 20 + 7 = 27.
		assertEquals(27, CCGlobal.g_GameStage);
	}
}
