/*
 * Stand-in for the com.rabbit.gbd engine's canvas (a renderer, not rebuilt): it draws nothing. It
 * keeps what the last frame wrote, which texture each slot holds, and runs a fade for its seconds
 * of frame time before it tells the listener.
 */
package com.rabbit.gbd;

import java.util.ArrayList;
import java.util.List;

import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.action.OnActionCompleted;

public class GbdCanvas {
	/** Each sprite of the last frame: id, x, y, layer, scaleX, scaleY. */
	public final List<float[]> sprites = new ArrayList<float[]>();
	public final String[] texts = new String[8];
	public CCActionType action;
	private float actionLeft;
	private OnActionCompleted listener;

	public void setCompletionListener(OnActionCompleted listener) {
		this.listener = listener;
	}

	public void loadACTBegin(String name) {
		Gbd.openAsset(name);
	}

	public void initACT(int id) {
	}

	public void loadACTEnd() {
	}

	public void loadText(String name, int slot, int flag) {
		Gbd.openAsset(name);
		texts[slot] = name;
	}

	public void closeText(int slot) {
		texts[slot] = null;
	}

	/** A new fade takes the place of one still running. */
	public void startAction(CCActionType type, int layer, float seconds) {
		action = type;
		actionLeft = seconds;
	}

	void runAction(float deltaTime) {
		CCActionType done = action;
		if (done == null || (actionLeft -= deltaTime) > 0)
			return;
		action = null;
		if (done == CCActionType.FadeInFromBlack)
			listener.fadeInCompleted();
		else
			listener.fadeOutCompleted();
	}

	public void writeSprite(int id, float x, float y, int layer) {
		writeSprite(id, x, y, layer, 0, 0, 0, 1, 1, 1, 0, false, false);
	}

	public void writeSprite(int id, float x, float y, int layer, float red, float green, float blue,
			float alpha, float scaleX, float scaleY, float angle, boolean flipX, boolean flipY) {
		sprites.add(new float[] { id, x, y, layer, scaleX, scaleY });
	}
}
