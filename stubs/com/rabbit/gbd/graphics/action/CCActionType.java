/* Stand-in for the com.rabbit.gbd engine: the fades that the game starts. */
package com.rabbit.gbd.graphics.action;

public enum CCActionType {
	FadeInFromBlack, FadeOutToBlack
}
