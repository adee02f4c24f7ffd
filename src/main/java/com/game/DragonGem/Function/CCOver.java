/*
 * Draws an overlay of two sprites and either three or two buttons, and paces interstitial ads with
 * a counter shared through CCGlobal. Init must run before Main, because it picks the button layout
 * and decides whether the ad shows at once. When the next count would reach the configured
 * maximum, the ad is deferred instead. Main then accumulates time and shows it after 60 units.
 */
package com.game.DragonGem.Function;

import com.game.DragonGem.Data.CCGlobal;
import com.game.DragonGem.Data.CCSave;
import com.games.MoreGames.API.CCHomeAdsInterface;
import com.games.MoreGames.API.CCUserInfo;
import com.rabbit.gbd.Gbd;

public class CCOver {

	private static boolean m_isSkip;
	private static final int OVER_X = 240, OVER_Y = 380;

	private static final int SPD = 6;
	private static float m_AdDly;
	private static boolean m_AdShow;
	public static void Init() {
		// True selects the three-button layout in Main.
		m_isSkip = CCSave.chkStageWillOpen(CCGlobal.g_SelWord,CCGlobal.g_GameStage + 1);
		m_AdDly = 0;
		m_AdShow = false;
		CCGlobal.g_AdsInterfaceMax = CCUserInfo.getInterstitialCustomParam();
		// Example: with max 3, a count of 3 resets to 0, and since 0 + 1 differs from 3 the ad
		// shows here immediately.
		if (CCGlobal.g_AdsInterfaceCount >= CCGlobal.g_AdsInterfaceMax)CCGlobal.g_AdsInterfaceCount = 0;

		if ((CCGlobal.g_AdsInterfaceCount + 1) != CCGlobal.g_AdsInterfaceMax) {
			CCHomeAdsInterface.showHomeAdsInGame();
			// The counter rises only when the interstitial reports showing, yet m_AdShow is set
			// either way, so Main adds no second ad.
			if (CCHomeAdsInterface.showInterstitialAdsInGame())	CCGlobal.g_AdsInterfaceCount++;
			m_AdShow = true;
		}
	}

	public static void Main() {
		CCPUB.setPauseSCR();
		Gbd.canvas.writeSprite(425, OVER_X, OVER_Y, SPD);
		Gbd.canvas.writeSprite(570, OVER_X, 270, SPD);
		if (m_isSkip) {
			CCBTN.BTNFun(102, 571, 574, OVER_X, 355, SPD, true);
			CCBTN.BTNFun(107, 572, 574, OVER_X, 425, SPD, true);
			CCBTN.BTNFun(6, 573, 574, OVER_X, 495, SPD, true);
		} else {
			CCBTN.BTNFun(102, 571, 574, OVER_X, 370, SPD, true);
			CCBTN.BTNFun(6, 573, 574, OVER_X, 460, SPD, true);
		}
		/************* 插頁廣告 ******************/
		if ((CCGlobal.g_AdsInterfaceCount + 1) == CCGlobal.g_AdsInterfaceMax && !m_AdShow) {
			m_AdDly += CCPUB.getDeltaTime_H(1);
			if (m_AdDly >= 60.0f) {
				CCHomeAdsInterface.showHomeAdsInGame();
				if (CCHomeAdsInterface.showInterstitialAdsInGame())
					CCGlobal.g_AdsInterfaceCount++;
				m_AdShow = true;
			}
		}
		/************* 插頁廣告 ******************/
	}
}
