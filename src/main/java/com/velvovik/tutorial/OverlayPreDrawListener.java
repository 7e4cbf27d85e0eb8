/*
 * Runs before each draw to finish entering sub-step mode once the inflated sub-step layout exists;
 * while in that mode, it keeps the connector's target on the current description text.
 */
package com.velvovik.tutorial;

import android.view.ViewTreeObserver;

final class OverlayPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final TutorialOverlay wrappedTutorialOverlay;

	OverlayPreDrawListener(final TutorialOverlay overlay) {
        this.wrappedTutorialOverlay = overlay;

	}

	@Override
	public final boolean onPreDraw() {
        // sub-steps can only be collected once the inflated layout is attached
        if(wrappedTutorialOverlay.inSubSteps && wrappedTutorialOverlay.subSteps.size() == 0) {
            wrappedTutorialOverlay.collectSubSteps(wrappedTutorialOverlay.topDescription, wrappedTutorialOverlay.subSteps);
            if(wrappedTutorialOverlay.subSteps.size() > 0) {
                wrappedTutorialOverlay.inSubSteps = true;
                // The highlight goes on top of the container; the store layout is re-added after
                // it so that it stays above.
                wrappedTutorialOverlay.container.addView(wrappedTutorialOverlay.highlight);
                if(wrappedTutorialOverlay.isGuideApp) {
                    wrappedTutorialOverlay.container.removeView(wrappedTutorialOverlay.getAppLayout);
                    wrappedTutorialOverlay.container.addView(wrappedTutorialOverlay.getAppLayout);
                }

                // -1 makes the next forward step land on sub-step 0.
                wrappedTutorialOverlay.subStepIndex = -1;
                if(!wrappedTutorialOverlay.movingForward) {
                    // Arriving backwards starts at the last sub-step instead.
                    wrappedTutorialOverlay.jumpToLastSubStep = true;
                    wrappedTutorialOverlay.previousStep();
                }
            } else {
                // A layout with no visible tagged views ends sub-step mode.
                wrappedTutorialOverlay.inSubSteps = false;
                wrappedTutorialOverlay.jumpToLastSubStep = false;
            }
        } else if(wrappedTutorialOverlay.inSubSteps) {
            // The target is refreshed every frame so the connector follows the description's
            // position.
            wrappedTutorialOverlay.highlight.targetRect = TutorialOverlay.getRelativeRect(wrappedTutorialOverlay.overlay, wrappedTutorialOverlay.bottomDescription.getChildAt(0));
        }
		return true;
	}
}
