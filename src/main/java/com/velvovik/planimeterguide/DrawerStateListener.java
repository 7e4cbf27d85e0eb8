/*
 * Keeps the map and the drawer handle in step with the drawer. Every drawer callback sends a
 * cancel event to the map view, so a gesture begun there stops. The handle image is shown only
 * while no part of the drawer is visible.
 */
package com.velvovik.planimeterguide;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.velvovik.analytics.AnalyticsTracker;

final class DrawerStateListener implements DrawerLayout.DrawerListener
{
	final MapAreaMeterActivity activity;

	DrawerStateListener(MapAreaMeterActivity act)
	{
		activity = act;
	}

	@Override
	public final void onDrawerClosed(View view)
	{
		MapAreaMeterActivity.cancelTouch(activity.mapView);
		activity.drawerHandle.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onDrawerOpened(View drawerView)
	{
		AnalyticsTracker.getInstance().trackEvent("Planimeter Guide Drawer", "Drawer Opened");
		MapAreaMeterActivity.cancelTouch(activity.mapView);
		activity.drawerHandle.setVisibility(View.GONE);
	}

	@Override
	public final void onDrawerSlide(View drawerView, float slideOffset)
	{
		MapAreaMeterActivity.cancelTouch(activity.mapView);

		// isDrawerVisible is true for a drawer that is only partly open, so the handle hides as
		// soon as sliding starts.
		if(activity.drawerLayout.isDrawerVisible(activity.drawerContainer))
		{
			activity.drawerHandle.setVisibility(View.GONE);
		}
		else
		{
			activity.drawerHandle.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onDrawerStateChanged(int newState)
	{
		MapAreaMeterActivity.cancelTouch(activity.mapView);

		if(activity.drawerLayout.isDrawerVisible(activity.drawerContainer))
		{
			activity.drawerHandle.setVisibility(View.GONE);
		}
		else
		{
			activity.drawerHandle.setVisibility(View.VISIBLE);
		}
	}
}
