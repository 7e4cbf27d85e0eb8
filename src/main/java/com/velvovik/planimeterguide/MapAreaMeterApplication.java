/*
 * Configures the shared AnalyticsTracker once per process with the application context and a
 * tracking id, before any activity is created. onTerminate only defers to the framework.
 */
package com.velvovik.planimeterguide;

import android.app.Application;

import com.velvovik.analytics.AnalyticsTracker;

/**
 * Provides initialization/termination control of MapAreaMeter runtime environment.
 */
public class MapAreaMeterApplication extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();

		AnalyticsTracker tracker = AnalyticsTracker.getInstance();

		tracker.context = this;

		tracker.trackingId = "UA-00000000-0";
	}

	@Override
	public void onTerminate()
	{
		super.onTerminate();
	}
}
