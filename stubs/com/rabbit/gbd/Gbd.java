/* Stand-in for the com.rabbit.gbd 2D engine (a renderer, not rebuilt): the handles that the game reaches. */
package com.rabbit.gbd;

import java.io.IOException;

public class Gbd {
	public static GbdCanvas canvas;
	public static GbdAudio audio;
	public static GbdActivity app;

	/** A named asset that the app does not ship fails to load, as it would in the engine. */
	static void openAsset(String name) {
		try {
			app.getAssets().open(name).close();
		} catch (IOException e) {
			throw new IllegalStateException("missing asset " + name, e);
		}
	}
}
