/*
 * Shows the logo scene and asks for the menu (mode 3) once CCPUB.RunTime has added up two seconds
 * since Initialize set it to zero.
 */
package com.game.DragonGem.Scene;

import com.game.DragonGem.Data.CCGlobal;
import com.game.DragonGem.Function.CCMedia;
import com.game.DragonGem.Function.CCPUB;

/**
 * The logo, with the menu music, for about two seconds before the menu.
 */
public class CCLogo extends CCScene
{
	public void Init()
	{
		// The logo is mode 2 also when the app starts again in a process that ran it before.
		CCPUB.setGameMode(2);
		// Initialize copies g_NexMode into g_CurMode, so the setGameMode above must come first or
		// Exit would fade out at once.
		Initialize("logo.tex");
		CCMedia.PlayGameMusic(false);
	}

	void Main()
	{
		CCPUB.RunTime();
		if(CCGlobal.g_RunTime >= 2)
			CCPUB.setGameMode(3);
		CCMedia.MediaContrl();
	}
}
