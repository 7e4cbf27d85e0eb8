/*
 * One tutorial step: the view id to highlight, an optional image or layout resource, and its text.
 */
package com.velvovik.tutorial;

public final class TutorialStep {
	public int resourceId;
	public CharSequence text;
	public int viewId;

	public TutorialStep(int viewId, int resourceId, CharSequence text) {
	    this.viewId = viewId;
	    this.resourceId = resourceId;
	    this.text = text;
	}
}
