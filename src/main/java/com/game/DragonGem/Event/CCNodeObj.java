/*
 * A fixed pool of 64 slots, each holding a position and the life left. MakeNodeObj allocates it
 * once, InitNode frees every slot, and AddNode claims the first free slot. ExecNode, called each
 * frame, draws and ages every live slot; a slot is free when its life is zero or less.
 */
package com.game.DragonGem.Event;

import com.game.DragonGem.Function.CCPUB;
import com.rabbit.gbd.Gbd;

/**
 * A pool of short bursts; each live node draws and ages every frame, and frees itself at the end.
 */
public class CCNodeObj {
	private static final int NODE_MAX = 64;
	private static final int SPR_BURST = 453;
	// Life in 1/60 s steps
	private static final float NODE_LIFE = 20;

	// Each node: x, y, life left
	private static float[][] m_Node;

	public static void MakeNodeObj() {
		if (m_Node == null)
			m_Node = new float[NODE_MAX][3];
	}

	public static void InitNode() {
		for (float[] node : m_Node)
			node[2] = 0;
	}

	/** Takes a free node; with none free, the burst is dropped. */
	public static void AddNode(int x, int y) {
		for (float[] node : m_Node)
			if (node[2] <= 0) {
				node[0] = x;
				node[1] = y;
				node[2] = NODE_LIFE;
				return;
			}
	}

	public static void ExecNode() {
		for (float[] node : m_Node)
			if (node[2] > 0) {
				Gbd.canvas.writeSprite(SPR_BURST, node[0], node[1], 5);
				// Ageing in 1/60 s steps makes a burst last about a third of a second (20/60) at
				// any frame rate. Life may go below zero, which still counts as free.
				node[2] -= CCPUB.getDeltaTime_H(1);
			}
	}
}
