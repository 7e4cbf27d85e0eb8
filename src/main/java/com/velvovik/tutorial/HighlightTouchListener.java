/*
 * Sends touches on the highlight layer to the overlay's shared gesture detector and consumes them,
 * so views beneath never receive them.
 */
package com.velvovik.tutorial;

import android.view.MotionEvent;
import android.view.View;

final class HighlightTouchListener implements View.OnTouchListener {
	final TutorialOverlay wrappedTutorialOverlay;

	HighlightTouchListener(final TutorialOverlay overlay) {
       this.wrappedTutorialOverlay = overlay;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
       wrappedTutorialOverlay.gestureDetector.onTouchEvent(event);
		return true;
	}
}
