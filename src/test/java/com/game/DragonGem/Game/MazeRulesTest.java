/*
 * Checks CCMaze's matching rules by calling it directly, with no app launched. StageTest.board
 * lays out a grid with no line and no working swap, and feed fixes the kinds of the next new gems.
 * The tests then call Swap, FindMove and InitAgain and read the static CCMaze.m_Map and
 * CCGlobal.g_GameScore. setUp resets the shared score and state, since every test writes these
 * statics.
 */
package com.game.DragonGem.Game;

import static com.game.DragonGem.Game.StageTest.board;
import static com.game.DragonGem.Game.StageTest.feed;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.game.DragonGem.Data.CCGlobal;
import com.game.DragonGem.Event.CCNodeObj;

public class MazeRulesTest {
	private final CCMaze maze = new CCMaze();

	@Before
	public void setUp() {
		CCNodeObj.MakeNodeObj();
		CCGlobal.g_GameScore = 0;
		CCGlobal.g_CurState = 6;
	}

	@Test
	public void aRowThenAColumnClearAsAChainThatScoresMore() {
		board(3, 0, 5, 3, 1, 5, 4, 2, 5, 2, 0, 4, 4, 0, 4, 5, 0, 4);
		feed(3, 4, 5, 3, 4, 5);
		// Cells are numbered row * 8 + col, so this swaps (3,2) with (4,2). Row 3 then holds 5, 5,
		// 5 in columns 0 to 2. After that row clears, the 4 from (2,0) falls to (3,0) and lines up
		// with the 4s at (4,0) and (5,0).
		maze.Swap(3 * 8 + 2, 4 * 8 + 2);
		// The first line of three scores 10 each, which is 30. The second line is cleared as a
		// chain and counts double: 10 * 3 * 2 = 60. The total is 90.
		assertEquals(10 * 3 + 10 * 3 * 2, CCGlobal.g_GameScore);
		// The expected column shows refills landing bottom up. The first fed 3 refilled (0,0) and
		// has now fallen to row 3. The second refill of 3, 4, 5 reads 5, 4, 3 from the top.
		assertArrayEquals(new int[] { 5, 4, 3, 3, 0, 1, 0, 1 }, new int[] { CCMaze.m_Map[0][0], CCMaze.m_Map[1][0],
				CCMaze.m_Map[2][0], CCMaze.m_Map[3][0], CCMaze.m_Map[4][0], CCMaze.m_Map[5][0], CCMaze.m_Map[6][0],
				CCMaze.m_Map[7][0] });
	}

	@Test
	public void noWorkingSwapIsFoundAndANewBoardHasOneAndNoLine() {
		board();
		assertEquals(-1, maze.FindMove());
		// Cells (0,0) and (1,0) hold 5. Moving the 5 at (2,1) onto (2,0) is the only swap that
		// makes a line, and FindMove reports it as 2 * 16.
		board(0, 0, 5, 1, 0, 5, 2, 1, 5, 2, 0, 0);
		assertEquals(2 * 16, maze.FindMove());
		// With no kinds, the fed Random falls straight through to real draws, so each rebuilt
		// board is random.
		feed();
		for (int i = 0; i < 20; i++) {
			maze.InitAgain();
			assertFalse(CCMaze.m_IsNoMoreMoved);
			assertTrue(maze.FindMove() >= 0);
			int[][] m = CCMaze.m_Map;
			for (int r = 0; r < 8; r++)
				for (int c = 0; c < 8; c++) {
					// This check rejects three alike in a row, ending at column c. The next check
					// does the same for a column, ending at row r.
					assertFalse(c >= 2 && m[r][c] == m[r][c - 1] && m[r][c] == m[r][c - 2]);
					assertFalse(r >= 2 && m[r][c] == m[r - 1][c] && m[r][c] == m[r - 2][c]);
				}
		}
	}
}
