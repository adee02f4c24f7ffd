/* Stand-in for the com.rabbit.gbd engine: told when a fade ends. */
package com.rabbit.gbd.graphics.action;

public interface OnActionCompleted {
	void fadeInCompleted();
	void fadeOutCompleted();
}
