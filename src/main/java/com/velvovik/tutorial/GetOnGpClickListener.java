/*
 * Opens the store listing of the app this guide belongs to when the store icon is tapped, then
 * logs an analytics event.
 */
package com.velvovik.tutorial;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velvovik.analytics.AnalyticsTracker;

final class GetOnGpClickListener implements View.OnClickListener {
	final TutorialOverlay wrappedTutorialOverlay;

	GetOnGpClickListener(final TutorialOverlay overlay) {
        this.wrappedTutorialOverlay = overlay;
	}

	@Override
	public final void onClick(View v) {
        // Every occurrence of "guide" is removed from the package name, so com.example.appguide
        // would open com.example.app.
        Uri uri = Uri.parse("market://details?id=" + wrappedTutorialOverlay.packageName.replace("guide", ""));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            wrappedTutorialOverlay.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app store opens market links on this device.
        }
        // The event is logged even when no store activity could be started.
        AnalyticsTracker.getInstance().trackEvent("Planimeter Guide", "Get it on GP Button Click");
	}
}
