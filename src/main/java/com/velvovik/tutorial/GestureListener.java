/*
 * Turns gestures on the tutorial overlay into navigation: horizontal flings move one step forward
 * or back, and a tap on a step's visible view jumps straight to that step. It works on the wrapped
 * TutorialOverlay's fields directly and sets movingForward before each move, so showStep skips
 * hidden steps in the matching direction.
 */
package com.velvovik.tutorial;

import android.graphics.Point;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class GestureListener extends GestureDetector.SimpleOnGestureListener {
	final TutorialOverlay wrappedTutorialOverlay;

	GestureListener(final TutorialOverlay overlay) {
       this.wrappedTutorialOverlay = overlay;
	}

	public final boolean onDown(MotionEvent event) {
       return true;
	}

	// Horizontal swipe left goes to the next step, swipe right to the previous one.
	public final boolean onFling(MotionEvent event0, MotionEvent event1, float velocityX, float velocityY) {
       try {
           // A vertical drift of more than 250 px means the fling is not horizontal, so it is
           // ignored.
           if(Math.abs(event0.getY() - event1.getY()) > 250.0F) {
               return false;
           }

           // A fling needs more than 100 px of travel and a speed above 40 px/s; for example, a
           // fling from x 400 to x 250 at 900 px/s moves forward.
           if(event0.getX() - event1.getX() > 100.0F && Math.abs(velocityX) > 40.0F) {
               wrappedTutorialOverlay.movingForward = true;
               wrappedTutorialOverlay.nextStep();
               return true;
           }

           if(event1.getX() - event0.getX() > 100.0F && Math.abs(velocityX) > 40.0F) {
               wrappedTutorialOverlay.movingForward = false;
               wrappedTutorialOverlay.previousStep();
               return true;
           }
       } catch (Exception ex) {
       }

       return false;
	}

    // Jumps to the step whose view was tapped.
    public final boolean onSingleTapUp(MotionEvent e) {
        Point touchPoint = new Point((int)e.getX(), (int)e.getY());

        // Steps are checked in list order, so the first visible step view containing the tap wins;
        // its rect is in overlay coordinates.
        for(int i = 0; i < TutorialSteps.steps.size(); ++i) {
            TutorialStep step = (TutorialStep)TutorialSteps.steps.get(i);
            View targetView = wrappedTutorialOverlay.container.findViewById(step.viewId);
            if(targetView != null && targetView.getVisibility() == View.VISIBLE && targetView.getVisibility() != View.GONE && targetView.isShown() && TutorialOverlay.getRelativeRect(wrappedTutorialOverlay.overlay, targetView).contains(touchPoint.x, touchPoint.y)) {
                // When sub-step mode is active, it is left first and the highlight connector is
                // dropped before the main step is shown.
                if(wrappedTutorialOverlay.inSubSteps) {
                    wrappedTutorialOverlay.inSubSteps = false;
                    wrappedTutorialOverlay.clearSubSteps();
                    wrappedTutorialOverlay.container.removeView(wrappedTutorialOverlay.highlight);
                }

                wrappedTutorialOverlay.stepIndex = i;
                wrappedTutorialOverlay.movingForward = true;
                wrappedTutorialOverlay.showStep(wrappedTutorialOverlay.container, wrappedTutorialOverlay.overlay, (TutorialStep)TutorialSteps.steps.get(wrappedTutorialOverlay.stepIndex));
                break;
            }
        }

        return super.onSingleTapUp(e);
    }
}
