/*
 * Stand-in for the com.games.MoreGames.API ad SDK (an ad service, not rebuilt): it shows nothing
 * and starts no network traffic; it keeps what was asked in plain fields.
 */
package com.games.MoreGames.API;

public class CCHomeAdsInterface {
	public static class AdView {
		public boolean visible, open, setoff;
		public int layout;

		public void setAdVisible(boolean visible) {
			this.visible = visible;
		}

		public void setAdViewLayout(int layout) {
			this.layout = layout;
		}

		public void setAdOpen() {
			open = true;
		}

		public void setAdClose() {
			open = false;
		}

		public boolean isAdSetoff() {
			return setoff;
		}
	}

	/** Null while the SDK has made no ad view. */
	public static AdView adView = new AdView();
	public static boolean interstitialVisible;
	public static int searchCount;

	public static AdView getAdView() {
		return adView;
	}

	public static void showHomeAdsInGame() {
		CCHomeAds.setHomeAdsVisible(true);
	}

	/** Returns whether the interstitial is now shown. */
	public static boolean showInterstitialAdsInGame() {
		interstitialVisible = true;
		return true;
	}

	public static void setInterstitialAdsVisible(boolean visible) {
		interstitialVisible = visible;
	}

	public static void searchApps() {
		searchCount++;
	}
}
