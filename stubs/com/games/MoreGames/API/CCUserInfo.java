/* Stand-in for the com.games.MoreGames.API ad SDK (not rebuilt): the interstitial setting it serves. */
package com.games.MoreGames.API;

public class CCUserInfo {
	public static int interstitialCustomParam = 3;

	public static int getInterstitialCustomParam() {
		return interstitialCustomParam;
	}
}
