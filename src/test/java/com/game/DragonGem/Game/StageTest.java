/*
 * Plays stages through the launched app. Taps and drags hit cells at screen coordinates, and
 * assertions read the game's statics and what GbdCanvas kept of the last frame. board and feed are
 * static and work on CCMaze's statics alone, so MazeRulesTest reuses them without an app.
 */
package com.game.DragonGem.Game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import android.view.MotionEvent;

import org.junit.Test;

import com.game.DragonGem.GameTest;
import com.game.DragonGem.Data.CCGlobal;
import com.game.DragonGem.Function.CCInfo;
import com.games.MoreGames.API.CCHomeAdsInterface;
import com.rabbit.gbd.Gbd;

public class StageTest extends GameTest {
	/** A board with no line and no working swap, changed at (row, col, kind) triples. */
	static int[][] board(int... changes) {
		// (r + c) % 3 never repeats a kind between neighbours in a row or a column.
		for (int r = 0; r < CCMaze.ROW; r++)
			for (int c = 0; c < CCMaze.COL; c++)
				CCMaze.m_Map[r][c] = (r + c) % 3;
		// Triples are applied in order, so a later triple for the same cell wins. A length that is
		// not a multiple of three throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < changes.length; i += 3)
			CCMaze.m_Map[changes[i]][changes[i + 1]] = changes[i + 2];
		// This is the shared static array itself, not a copy.
		return CCMaze.m_Map;
	}

	/** The next new gems are these kinds. */
	static void feed(int... kinds) {
		// This replaces CCMaze's shared Random with one that hands out the given kinds in order
		// and then falls back to real draws. The bound is ignored for fed kinds. m_Rand is static,
		// so the replacement outlives the test.
		CCMaze.m_Rand = new Random() {
			int next;

			public int nextInt(int bound) {
				return next < kinds.length ? kinds[next++] : super.nextInt(bound);
			}
		};
	}

	static int x(int col) {
		// This points at the cell's MAZE_X/MAZE_Y corner shifted by whole cells; column 2, for
		// example, is MAZE_X + 2 * CELL.
		return CCMaze.MAZE_X + col * CCMaze.CELL;
	}

	static int y(int row) {
		return CCMaze.MAZE_Y + row * CCMaze.CELL;
	}

	void drag(int row, int col, int toRow, int toCol) {
		touch(MotionEvent.ACTION_DOWN, x(col), y(row));
		touch(MotionEvent.ACTION_MOVE, x(toCol), y(toRow));
		touch(MotionEvent.ACTION_UP, x(toCol), y(toRow));
		// The 0.1 s run lets the few frames that resolve the swap happen before anything is
		// asserted.
		run(0.1);
	}

	@Test
	public void aSwapThatLinesUpClearsScoresAndRefillsAndOneThatDoesNotSwapsBack() {
		toStage(2, 0);
		assertEquals(6, CCGlobal.g_CurState);
		assertEquals("scene4.tex", Gbd.canvas.texts[0]);
		board(0, 0, 5, 0, 1, 5, 1, 2, 5);
		feed(3, 4, 5);
		// Moving (1,2) up to (0,2) makes row 0 read 5, 5, 5. That row clears for 30 points, and
		// the 2 that stood at (0,2) drops into (1,2).
		drag(1, 2, 0, 2);
		assertEquals(30, CCGlobal.g_GameScore);
		// Row 0 is refilled with the fed 3, 4, 5. Columns 3 to 7 keep the base pattern 0, 1, 2, 0,
		// 1.
		assertArrayEquals(new int[] { 3, 4, 5, 0, 1, 2, 0, 1 }, CCMaze.m_Map[0]);
		assertEquals(2, CCMaze.m_Map[1][2]);
		assertNotNull(sprite(453));
		int[] row = CCMaze.m_Map[7].clone();
		// The cells at (7,6) and (7,7) hold 1 and 2 in the base pattern. Swapping them makes no
		// line, so the row and the score must come back unchanged.
		tap(x(6), y(7));
		tap(x(7), y(7));
		assertArrayEquals(row, CCMaze.m_Map[7]);
		assertEquals(30, CCGlobal.g_GameScore);
		assertEquals(6, CCGlobal.g_CurState);
		tap(x(7), 100);
		assertEquals(6, CCGlobal.g_CurState);
		// A second of frames lets the info panel draw. The stage index 0 shows as 1.
		run(1);
		assertEquals(1, number(CCInfo.STAGE_X, CCInfo.STAGE_Y));
		assertEquals(30, number(CCInfo.SCORE_X, CCInfo.STAGE_Y));
		assertEquals(CCGlobal.g_TargetScore, number(CCInfo.TARGET_X, CCInfo.SCORE_Y));
		assertEquals(0, number(CCInfo.BEST_X, CCInfo.SCORE_Y));
	}

	@Test
	public void aBoardWithNoMoveLeftIsRebuiltAndPlayGoesOn() {
		toStage(2, 0);
		board(0, 0, 5, 1, 0, 5, 2, 1, 5, 2, 0, 0);
		// The swap clears column 0's three 5s and leaves 0 at (2,1). Refilled bottom up with 2, 1,
		// 0, the board is exactly the base pattern again. That pattern has no working swap, so the
		// game has to rebuild the board.
		feed(2, 1, 0);
		drag(2, 0, 2, 1);
		assertEquals(6, CCGlobal.g_CurState);
		assertFalse(CCMaze.m_IsNoMoreMoved);
		assertNotNull(sprite(457));
		assertEquals(30, CCGlobal.g_GameScore);
		assertTrue(new CCMaze().FindMove() >= 0);
	}

	@Test
	public void theHintShowsASwapThatWorks() {
		toStage(2, 0);
		tap(420, 660);
		// The tap at (420, 660) must make the frame draw two sprites of id 447. Their positions
		// are then used as the two ends of a swap.
		float[][] marks = Gbd.canvas.sprites.stream().filter(s -> s[0] == 447).toArray(float[][]::new);
		assertEquals(2, marks.length);
		// Only a down on one mark and an up on the other are sent, with no move event, and that is
		// enough to swap.
		touch(MotionEvent.ACTION_DOWN, (int) marks[0][1], (int) marks[0][2]);
		touch(MotionEvent.ACTION_UP, (int) marks[1][1], (int) marks[1][2]);
		run(0.1);
		assertTrue(CCGlobal.g_GameScore > 0);
	}

	float bar() {
		// Index 4 is scaleX. The tests read it as time left: it shrinks while play runs and holds
		// while paused.
		return sprite(455)[4];
	}

	@Test
	public void pausePanelAndItsButtons() {
		toStage(2, 0);
		float time = bar();
		run(1);
		assertTrue(bar() < time);
		assertFalse(CCHomeAdsInterface.getAdView().open);
		// This tap is expected to open state 9 and open the ad view.
		tap(440, 28);
		assertEquals(9, CCGlobal.g_CurState);
		assertTrue(CCHomeAdsInterface.getAdView().open);
		assertNotNull(sprite(629));
		time = bar();
		// No time is taken off while state 9 holds, even as frames run.
		run(1);
		assertEquals(time, bar(), 0);
		tap(240, 270);
		assertEquals(6, CCGlobal.g_CurState);
		// Back toggles between state 9 and state 6.
		back();
		assertEquals(9, CCGlobal.g_CurState);
		back();
		assertEquals(6, CCGlobal.g_CurState);
		// An Activity pause and resume leaves play in state 9.
		controller.pause();
		run(0.1);
		controller.resume();
		assertEquals(9, CCGlobal.g_CurState);
		int[] row = CCMaze.m_Map[0].clone();
		// This opens mode 11. Back returns to mode 5 with state 9 still up and row 0 of the board
		// untouched.
		tap(155, 504);
		run(1);
		assertEquals(11, CCGlobal.g_GameMode);
		back();
		run(1);
		assertEquals(5, CCGlobal.g_GameMode);
		assertEquals(9, CCGlobal.g_CurState);
		assertArrayEquals(row, CCMaze.m_Map[0]);
		tap(240, 504);
		assertFalse(Gbd.audio.soundEnable);
		// The same point switches music off and then back on, and the game music restarts.
		tap(325, 504);
		assertNull(Gbd.audio.music);
		tap(325, 504);
		assertEquals("audio/bgm_game.mp3", Gbd.audio.music);
		// A nonzero score shows that the tap at (240, 350) resets it to 0 as it leaves for state
		// 5.
		CCGlobal.g_GameScore = 50;
		tap(240, 350);
		assertEquals(0, CCGlobal.g_GameScore);
		assertEquals(5, CCGlobal.g_CurState);
		run(1.5);
		tap(440, 28);
		tap(240, 430);
		run(1);
		assertEquals(10, CCGlobal.g_GameMode);
		assertEquals("audio/bgm_menu.mp3", Gbd.audio.music);
	}

	@Test
	public void theFirstStageOpensHelpThenATipUntilOk() {
		// Stage 0 of world 1 opens mode 11 first. Three page taps and a wait then lead into play.
		toStage(1, 0);
		assertEquals(11, CCGlobal.g_GameMode);
		for (int page = 0; page < 3; page++)
			tap(400, 660);
		run(2.5);
		assertEquals(6, CCGlobal.g_CurState);
		assertEquals("scene1.tex", Gbd.canvas.texts[0]);
		assertNotNull(sprite(451));
		assertEquals(2, Gbd.canvas.sprites.stream().filter(s -> s[0] == 447).count());
		float time = bar();
		run(1);
		// While g_IsHelp is set, sprite 451 shows and time does not run. The tap at (240, 660)
		// clears all three.
		assertEquals(time, bar(), 0);
		tap(240, 660);
		run(0.1);
		assertFalse(CCGlobal.g_IsHelp);
		assertNull(sprite(451));
		assertNotEquals(time, bar(), 0);
	}
}
