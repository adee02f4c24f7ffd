/*
 * The match-three board: an 8x8 grid of kinds 0 to 5 in the static m_Map. Each frame Main either
 * shows the tutorial tip or reads touches, which call Swap. Swap keeps a swap only if FindLines
 * finds a line, then loops clearing, scoring and Fall until the board settles, and sets state 2
 * when FindMove finds no working swap. FindLines writes m_Clr as scratch for both scoring and the
 * move search, and Exchange is used in pairs to try a swap and undo it.
 */
package com.game.DragonGem.Game;

import java.util.Arrays;
import java.util.Random;

import com.game.DragonGem.Data.CCGlobal;
import com.game.DragonGem.Event.CCNodeObj;
import com.game.DragonGem.Function.CCBTN;
import com.game.DragonGem.Function.CCMSG;
import com.game.DragonGem.Function.CCMedia;
import com.game.DragonGem.Function.CCPUB;
import com.game.DragonGem.Function.CCProgressBar;
import com.game.DragonGem.Function.CCTouch;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.utils.CCTimer;

/**
 * The board. A swap that lines up three or more of a kind, in a row or a column, clears them; the
 * gems above fall, new ones drop in, and new lines clear as a chain, each scoring 10 x gems x chain.
 * A move resolves at once; the bursts show what cleared.
 */
public class CCMaze {
	/**
	 * CELL is the pixel pitch; with MAZE_X at 44 the columns sit at x 44 to 436.
	 */
	public static final int ROW = 8, COL = 8, KIND = 6, CELL = 56;
	// Centre of the top left cell
	public static final int MAZE_X = 44, MAZE_Y = 200;
	private static final int SPR_GEM = 440, SPR_SEL = 446, SPR_HINT = 447, SPR_HINTBTN = 448, SPR_OK = 451,
			SPR_BTNON = 452;
	private static final float HINT_TIME = 3;

	public static boolean m_IsNoMoreMoved;
	public static boolean m_IsExecedHelp;

	/**
	 * Static, so the board outlives any CCMaze instance; inside Swap, -1 marks a cell that is
	 * cleared and not yet filled again.
	 */
	static int[][] m_Map = new int[ROW][COL];
	static Random m_Rand = new Random();
	/**
	 * Scratch output of FindLines, rewritten on every call.
	 */
	private final boolean[][] m_Clr = new boolean[ROW][COL];
	// Cells are numbered row * COL + col, -1 for none
	private int m_Sel = -1;
	// A move is cell * 2 + 0 for its right neighbour, + 1 for the one below
	private int m_Hint = -1;
	private float m_HintTime;

	/** The stage's rules: a target that grows with the world and stage. */
	public void Init() {
		// Example: world 2, stage 3 gives 200 + 100 + 15 = 315.
		CCGlobal.g_TargetScore = 200 + 100 * (CCGlobal.g_SelWord - 1) + 5 * CCGlobal.g_GameStage;
		m_IsExecedHelp = false;
	}

	/** A full board with no line of three and at least one working swap. */
	public void InitAgain() {
		do {
			// Each new cell is rolled again while it would complete a line with the two cells to
			// its left or the two above, the only cells filled so far, so the board starts with no
			// line. The outer loop rolls the whole board again until at least one swap works.
			for (int r = 0; r < ROW; r++)
				for (int c = 0; c < COL; c++)
					do
						m_Map[r][c] = m_Rand.nextInt(KIND);
					while (c >= 2 && m_Map[r][c - 1] == m_Map[r][c] && m_Map[r][c - 2] == m_Map[r][c]
							|| r >= 2 && m_Map[r - 1][c] == m_Map[r][c] && m_Map[r - 2][c] == m_Map[r][c]);
		} while (FindMove() < 0);
		// Resets the flag, the selection and the hint, so nothing from the previous board shows.
		m_IsNoMoreMoved = false;
		m_Sel = -1;
		m_HintTime = 0;
	}

	public void Main() {
		// In the first stage, after its help, a tip shows a working swap until OK is pressed.
		if (CCGlobal.g_IsHelp && m_IsExecedHelp)
			CCGlobal.g_IsHelp = false;
		// Taken once, so the hint button below is disabled in the same frame that the tip shows.
		boolean tip = CCGlobal.g_IsHelp;
		if (tip) {
			CCProgressBar.setTimePause();
			// The board does not change under the tip, so the hint's swap is looked up only as it runs out.
			if (m_HintTime <= 0)
				ExecHint();
			CCBTN.BTNFun(106, SPR_OK, SPR_BTNON, 240, 660, 6, true);
		} else
			Touch();

		for (int r = 0; r < ROW; r++)
			for (int c = 0; c < COL; c++)
				Gbd.canvas.writeSprite(SPR_GEM + m_Map[r][c], X(c), Y(r), 4);
		if (m_Sel >= 0)
			Gbd.canvas.writeSprite(SPR_SEL, X(m_Sel % COL), Y(m_Sel / COL), 5);
		// One timer serves both the tip and the hint button; while it runs, the two cells of
		// m_Hint are marked.
		if (m_HintTime > 0) {
			DrawMove(m_Hint);
			m_HintTime -= CCTimer.getDeltaTime();
		}
		// Disabled while the tip shows, so it can't be pressed during the tutorial.
		CCBTN.BTNFun(17, SPR_HINTBTN, SPR_BTNON, 420, 660, 3, !tip);
	}

	/** Shows a working swap for a few seconds. */
	public void ExecHint() {
		m_Hint = FindMove();
		m_HintTime = HINT_TIME;
	}

	/** A touch selects a gem; a drag out of it, or a touch on a neighbour, swaps the two. */
	private void Touch() {
		// A touch down on a cell next to the selection (distance 1 by rows plus columns) swaps the
		// two and clears the selection. Any other cell becomes the new selection, and a touch off
		// the board keeps the old one.
		if (CCTouch.m_Down) {
			int cell = getCell(CCTouch.m_DownX, CCTouch.m_DownY);
			if (cell >= 0) {
				if (m_Sel >= 0 && Math.abs(m_Sel / COL - cell / COL) + Math.abs(m_Sel % COL - cell % COL) == 1) {
					Swap(m_Sel, cell);
					cell = -1;
				}
				m_Sel = cell;
			}
		}
		// While held, or on release, a finger more than 28 px (half a cell) from the selected
		// centre picks a neighbour along the larger axis: dx 40, dy 10 swaps with the right
		// neighbour. Past the board edge nothing swaps, but the selection is dropped either way.
		if (m_Sel >= 0 && (CCTouch.m_Hold || CCTouch.m_Up)) {
			int r = m_Sel / COL, c = m_Sel % COL;
			int dx = CCTouch.m_X - X(c), dy = CCTouch.m_Y - Y(r);
			if (Math.max(Math.abs(dx), Math.abs(dy)) > CELL / 2) {
				if (Math.abs(dx) > Math.abs(dy))
					c += dx > 0 ? 1 : -1;
				else
					r += dy > 0 ? 1 : -1;
				if (r >= 0 && r < ROW && c >= 0 && c < COL)
					Swap(m_Sel, r * COL + c);
				m_Sel = -1;
			}
		}
	}

	void Swap(int a, int b) {
		Exchange(a, b);
		// A swap that makes no line is undone at once.
		if (!FindLines()) {
			Exchange(a, b);
			CCMedia.PlaySound(CCMedia.SFX_UNSWAP);
			return;
		}
		// FindLines at the loop head both ends the chain and refreshes m_Clr for the next pass;
		// chain 1 is the player's own line. Example: 3 gems, then 4 from the refill, score 10x3x1
		// + 10x4x2 = 110.
		for (int chain = 1; FindLines(); chain++) {
			int count = 0;
			for (int r = 0; r < ROW; r++)
				for (int c = 0; c < COL; c++)
					if (m_Clr[r][c]) {
						count++;
						CCNodeObj.AddNode(X(c), Y(r));
						// A gem in both a row and a column line is marked once, so it counts once.
						m_Map[r][c] = -1;
					}
			CCGlobal.g_GameScore += 10 * count * chain;
			CCMedia.PlaySound(chain > 1 ? CCMedia.SFX_COMBO : CCMedia.SFX_CLR);
			Fall();
		}
		CCMedia.PlaySound(CCMedia.SFX_FALL);
		// Checked after the chain settles; the state and the flag are left for the stage to act
		// on.
		if (FindMove() < 0) {
			m_IsNoMoreMoved = true;
			CCMSG.ShowMsg(CCMSG.MSG_NOMOVE);
			CCPUB.setGameState(2);
		}
	}

	/** Gems fall into the cleared cells (-1), and new ones fill each column from the top. */
	private void Fall() {
		// Packs each column from the bottom with the write index w: surviving gems keep their
		// order and drop down. The cells from w upward get random kinds, which may form lines for
		// the next pass of the chain.
		for (int c = 0; c < COL; c++) {
			int w = ROW - 1;
			for (int r = ROW - 1; r >= 0; r--)
				if (m_Map[r][c] >= 0)
					m_Map[w--][c] = m_Map[r][c];
			for (; w >= 0; w--)
				m_Map[w][c] = m_Rand.nextInt(KIND);
		}
	}

	/** Marks in m_Clr every gem in a line of three or more; true when there is one. */
	private boolean FindLines() {
		boolean found = false;
		for (boolean[] row : m_Clr)
			Arrays.fill(row, false);
		for (int r = 0; r < ROW; r++)
			for (int c = 0; c < COL; c++) {
				int kind = m_Map[r][c];
				// A line of four or five is marked by overlapping triples that start at each cell,
				// so every gem in it is set.
				if (c + 2 < COL && m_Map[r][c + 1] == kind && m_Map[r][c + 2] == kind) {
					m_Clr[r][c] = m_Clr[r][c + 1] = m_Clr[r][c + 2] = found = true;
				}
				if (r + 2 < ROW && m_Map[r + 1][c] == kind && m_Map[r + 2][c] == kind) {
					m_Clr[r][c] = m_Clr[r + 1][c] = m_Clr[r + 2][c] = found = true;
				}
			}
		return found;
	}

	/** The first working swap, or -1 when there is none. */
	int FindMove() {
		// Tries each cell with its right and lower neighbour in row order and undoes each trial.
		// The board is unchanged on return, while m_Clr keeps the last trial's marks.
		for (int a = 0; a < ROW * COL; a++)
			for (int dir = 0; dir < 2; dir++) {
				int b = dir == 0 ? a + 1 : a + COL;
				// Skips a right neighbour from the last column, which would wrap to the next row,
				// and a lower neighbour past the last row.
				if (dir == 0 ? a % COL == COL - 1 : b >= ROW * COL)
					continue;
				Exchange(a, b);
				boolean works = FindLines();
				Exchange(a, b);
				// Encoded as cell*2+dir: cell 10 with the cell below returns 21.
				if (works)
					return a * 2 + dir;
			}
		return -1;
	}

	private void DrawMove(int move) {
		if (move < 0)
			return;
		int a = move / 2, b = move % 2 == 0 ? a + 1 : a + COL;
		Gbd.canvas.writeSprite(SPR_HINT, X(a % COL), Y(a / COL), 5);
		Gbd.canvas.writeSprite(SPR_HINT, X(b % COL), Y(b / COL), 5);
	}

	private static void Exchange(int a, int b) {
		int kind = m_Map[a / COL][a % COL];
		m_Map[a / COL][a % COL] = m_Map[b / COL][b % COL];
		m_Map[b / COL][b % COL] = kind;
	}

	private static int getCell(int x, int y) {
		// Adding half a cell rounds to the nearest centre. floorDiv keeps points left of or above
		// the board negative so they map to -1, where plain division would round -10/56 to 0.
		int c = Math.floorDiv(x - MAZE_X + CELL / 2, CELL), r = Math.floorDiv(y - MAZE_Y + CELL / 2, CELL);
		return r >= 0 && r < ROW && c >= 0 && c < COL ? r * COL + c : -1;
	}

	private static int X(int c) {
		return MAZE_X + c * CELL;
	}

	private static int Y(int r) {
		return MAZE_Y + r * CELL;
	}
}
