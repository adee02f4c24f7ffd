/* Stand-in for the com.games.MoreGames.API ad SDK (not rebuilt): keeps whether home ads show. */
package com.games.MoreGames.API;

public class CCHomeAds {
	public static boolean visible;

	public static void setHomeAdsVisible(boolean show) {
		visible = show;
	}
}
