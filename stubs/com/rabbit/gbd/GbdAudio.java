/*
 * Stand-in for the com.rabbit.gbd engine's audio (a device, not rebuilt): it plays nothing. It keeps
 * the music that plays and the sounds played, honouring the enable switches.
 */
package com.rabbit.gbd;

import java.util.ArrayList;
import java.util.List;

public class GbdAudio {
	public boolean soundEnable = true, musicEnable = true;
	public String music;
	public final List<Integer> sounds = new ArrayList<Integer>();

	public void loadSound(String config, int count) {
		Gbd.openAsset(config);
	}

	public void setSoundEnable(boolean enable) {
		soundEnable = enable;
	}

	public void setMusicEnable(boolean enable) {
		musicEnable = enable;
		if (!enable)
			music = null;
	}

	public void playMusic(int channel, String name, boolean loop) {
		Gbd.openAsset(name);
		if (musicEnable)
			music = name;
	}

	public void stopMusic(int channel) {
		music = null;
	}

	public void playSound(int channel, int soundRes, boolean loop, float rate, float volume) {
		if (soundEnable)
			sounds.add(soundRes);
	}
}
