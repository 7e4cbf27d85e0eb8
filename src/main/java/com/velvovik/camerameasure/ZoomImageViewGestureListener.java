/*
 * On double tap, switches a ZoomImageView between the whole-image matrix and a zoom around the
 * tapped point, changing currentMatrix in place.
 */
package com.velvovik.camerameasure;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ZoomImageViewGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ZoomImageView view;
	
	ZoomImageViewGestureListener(ZoomImageView view) {
		this.view = view;
	}

	//Toggle between zoomed and whole image on double tap
	@Override
	public final boolean onDoubleTap(MotionEvent e) {
		// After any drag or pinch the matrices differ by value, so a double tap then restores the
		// full view.
		if(view.currentMatrix.equals(view.initMatrix)) {
			view.currentMatrix.postScale(ZoomImageView.doubleTapScale,ZoomImageView.doubleTapScale,e.getX(),e.getY());
		} else {
			view.currentMatrix.set(view.initMatrix);
		}
		view.setImageMatrix(view.currentMatrix);
		view.invalidate();
		return true;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		return true;
	}

}
