/*
 * Routes every touch on the overlay to the shared gesture detector and consumes it, so the app
 * beneath receives no touches.
 */
package com.velvovik.tutorial;

import android.view.MotionEvent;
import android.view.View;

final class OverlayTouchListener implements View.OnTouchListener {
	final TutorialOverlay wrappedTutorialOverlay;

	OverlayTouchListener(final TutorialOverlay overlay) {
        this.wrappedTutorialOverlay = overlay;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
        wrappedTutorialOverlay.gestureDetector.onTouchEvent(event);
		return true;
	}
}
