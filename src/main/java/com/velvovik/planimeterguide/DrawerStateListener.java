package com.velvovik.planimeterguide;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.velvovik.analytics.AnalyticsTracker;

/**
 * Cancels any map gesture on each drawer callback and hides the handle while any part of the
 * drawer shows.
 */
final class DrawerStateListener implements DrawerLayout.DrawerListener
{
	final MapAreaMeterActivity $;

	DrawerStateListener(MapAreaMeterActivity act)
	{
		$ = act;
	}

	@Override
	public final void onDrawerClosed(View view)
	{
		MapAreaMeterActivity.cancelTouch($.mapView);
		$.drawerHandle.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onDrawerOpened(View drawerView)
	{
		AnalyticsTracker.getInstance().trackEvent("Planimeter Guide Drawer", "Drawer Opened");
		MapAreaMeterActivity.cancelTouch($.mapView);
		$.drawerHandle.setVisibility(View.GONE);
	}

	@Override
	public final void onDrawerSlide(View drawerView, float slideOffset)
	{
		MapAreaMeterActivity.cancelTouch($.mapView);

		// isDrawerVisible is true for a partly open drawer, so the handle hides once sliding
		// begins.
		if($.drawerLayout.isDrawerVisible($.drawerContainer))
		{
			$.drawerHandle.setVisibility(View.GONE);
		}
		else
		{
			$.drawerHandle.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onDrawerStateChanged(int newState)
	{
		MapAreaMeterActivity.cancelTouch($.mapView);

		if($.drawerLayout.isDrawerVisible($.drawerContainer))
		{
			$.drawerHandle.setVisibility(View.GONE);
		}
		else
		{
			$.drawerHandle.setVisibility(View.VISIBLE);
		}
	}
}
