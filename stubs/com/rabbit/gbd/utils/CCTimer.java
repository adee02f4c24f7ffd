/* Stand-in for the com.rabbit.gbd engine: the frame time in seconds, set by the engine each frame. */
package com.rabbit.gbd.utils;

public class CCTimer {
	private static float deltaTime;

	public static float getDeltaTime() {
		return deltaTime;
	}

	public static void setDeltaTime(float seconds) {
		deltaTime = seconds;
	}
}
