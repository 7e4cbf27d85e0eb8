/*
 * Sends screen-view and event hits through one tracker object owned by a process-wide singleton.
 * Callers must set context and trackingId on the instance before the first send, because
 * getTracker builds the tracker from them once and caches it, so later changes to those fields are
 * ignored. Exceptions raised while sending are caught and dropped.
 */
package com.velvovik.analytics;

import android.content.Context;

import com.google.analytics.tracking.android.ah;
import com.google.analytics.tracking.android.ai;
import com.google.analytics.tracking.android.aj;
import com.google.analytics.tracking.android.ap;
import com.google.analytics.tracking.android.az;

public final class AnalyticsTracker {
  public Context context;
  private static AnalyticsTracker instance = null;
  private az tracker;
  public String trackingId = "";

  private AnalyticsTracker() {}

  public static AnalyticsTracker getInstance() {
		if(instance == null) {
			instance = new AnalyticsTracker();
		}
		return instance;
 }
	
  /**
   * Synchronized so that callers racing on the first send create and configure only one tracker.
   */
  private synchronized az getTracker() {
    if (tracker == null) {
    	aj analytics = aj.a(context);
      tracker = analytics.a(trackingId, trackingId);
      tracker.a("&sf", "100.0");
    }
    return tracker;
  }

  public final void trackView(String viewName) {
    try {
    	az t = getTracker();
      // Set screen name.
      t.a("&cd", viewName);
      // Send a screen view.
      ah.a().a(ai.CONSTRUCT_APP_VIEW);
      ap appViewBuilder = new ap();
      appViewBuilder.a("&t", "appview");
      t.a(appViewBuilder.a());
      // Clear the screen name field when we're done.
      t.a("&cd", null);
    }
    catch (Exception e) {} // Do nothing
  }

  public final void trackEvent(String category, String action) {
    try {
    	az t = getTracker();
      // Send event.
      ah.a().a(ai.CONSTRUCT_EVENT);
      // Each event carries only a category and an action; the two remaining fields are set to null
      // on the builder.
      ap appEventBuilder = new ap();
      appEventBuilder.a("&t", "event");
      appEventBuilder.a("&ec", category);
      appEventBuilder.a("&ea", action);
      appEventBuilder.a("&el", null);
      appEventBuilder.a("&ev", null);
      t.a(appEventBuilder.a());
    }
    catch (Exception e) {} // Do nothing
    }
}
