/*
 * Draws sprite 629 at a fixed spot, using the longer writeSprite overload whenever the network
 * flag is set.
 */
package com.game.DragonGem.Function;

import com.rabbit.gbd.Gbd;

public class CCAd {
	private static final int SPD_AD = 4;
	public static boolean m_IsNetWorkAvailable;
	public static void Ad(){
		if(!m_IsNetWorkAvailable){
			Gbd.canvas.writeSprite(629, 240, 728, SPD_AD);
		}else{	
			Gbd.canvas.writeSprite(629, 240, 728, SPD_AD, 0, 0, 0, 1, 1, 1, 0, false, false);
		}
	}
}
