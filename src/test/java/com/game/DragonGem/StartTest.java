/*
 * Launches the app and checks the logo mode, its texture and the menu music. After a few seconds
 * of frames it checks the menu texture and that the save file has been written.
 */
package com.game.DragonGem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import com.game.DragonGem.Data.CCGlobal;
import com.rabbit.gbd.Gbd;

public class StartTest extends GameTest {
	/** Also the README's start command: -Dseconds=N runs the frames for N seconds. */
	@Test
	public void opensLogoThenMenuWithItsMusic() {
		launch();
		assertEquals(2, CCGlobal.g_GameMode);
		assertEquals("logo.tex", Gbd.canvas.texts[0]);
		assertEquals("audio/bgm_menu.mp3", Gbd.audio.music);
		// The seconds system property sets the wait, 3 by default. Too short a wait fails the menu
		// asserts.
		run(Integer.getInteger("seconds", 3));
		// Prints where the run ended, so a longer run from the command line shows its final mode
		// and state.
		System.out.println("mode " + CCGlobal.g_GameMode + ", state " + CCGlobal.g_CurState + ", slot 0 "
				+ Gbd.canvas.texts[0] + ", music " + Gbd.audio.music);
		assertEquals(3, CCGlobal.g_GameMode);
		assertEquals("menua.tex", Gbd.canvas.texts[0]);
		assertTrue(new File(activity.getFilesDir(), "DragonGem.ini").exists());
	}
}
