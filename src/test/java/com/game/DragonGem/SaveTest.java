/*
 * Checks what the app does with its save file, DragonGem.ini, across launches. One test writes the
 * file itself before the menu loads it; the other changes CCSave's statics and saves them with
 * UpdataData. CCWebConn's stub records each address it is given, which shows a report is sent once
 * and not on every launch.
 */
package com.game.DragonGem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import com.game.DragonGem.Data.CCSave;
import com.games.MoreGames.API.CCWebConn;

public class SaveTest extends GameTest {
	@Test
	public void aSaveOfAnotherVersionIsReadAndNeverOverwritten() throws Exception {
		// The first launch only supplies the files dir; toMenu then launches again and reads the
		// written file.
		launch();
		File save = new File(activity.getFilesDir(), "DragonGem.ini");
		// With byte 0 at 7 and byte 5 at 1, the game must load version 7 with sound off and music
		// on.
		byte[] other = new byte[CCSave.USER_SIZE];
		other[0] = 7;
		other[5] = 1;
		Files.write(save.toPath(), other);
		toMenu();
		assertEquals(7, CCSave.g_GameVersion);
		assertTrue(!CCSave.g_SoundStatus && CCSave.g_MusicStatus);
		tap(120, 680);
		assertTrue(CCSave.g_SoundStatus);
		// After the sound setting changes, the file's bytes must still be the ones written.
		assertArrayEquals(other, Files.readAllBytes(save.toPath()));
	}

	@Test
	public void aWorldWithNinetyPlayedStagesIsReportedOnce() {
		launch();
		Arrays.fill(CCSave.g_LastScoreB, 0, 90, 10);
		CCSave.UpdataData();
		// The recorded list is static, so it is cleared to see only what the next launch sends.
		CCWebConn.addresses.clear();
		launch();
		assertEquals(Arrays.asList("http://www.gamestats.example/w/BasCount/cust2?pd=com.game.DragonGem"),
				CCWebConn.addresses);
		// A third launch sends nothing more, and g_PlayProgress holds WORLDB_90.
		launch();
		assertEquals(1, CCWebConn.addresses.size());
		assertEquals(CCSave.WORLDB_90, CCSave.g_PlayProgress);
	}
}
