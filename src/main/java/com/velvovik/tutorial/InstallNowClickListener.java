/*
 * Handles the install button shown on the install-now step: it opens the store page of the package
 * named without "guide" and records a click event.
 */
package com.velvovik.tutorial;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velvovik.analytics.AnalyticsTracker;

final class InstallNowClickListener implements View.OnClickListener {
	final TutorialOverlay wrappedTutorialOverlay;

	InstallNowClickListener(final TutorialOverlay overlay) {
        this.wrappedTutorialOverlay = overlay;
	}

	@Override
	public final void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=" + wrappedTutorialOverlay.packageName.replace("guide", ""));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // ActivityNotFoundException is swallowed, leaving the user on the tutorial.
            wrappedTutorialOverlay.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app store opens market links on this device.
        }
        // The event is sent whether or not the store opened.
        AnalyticsTracker.getInstance().trackEvent("Planimeter Guide", "Install Now Button Click");
	}

}
