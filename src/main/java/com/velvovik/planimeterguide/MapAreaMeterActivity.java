/*
 * Sets up the map screen. It fills the shared ItemRegistry from the drawer icon and title arrays
 * and wires up the drawer list and listeners. It then configures the map view, builds the tutorial
 * overlay and attaches it to the content frame at step 0. The drawer fields are package-visible
 * because DrawerItemClickListener and DrawerStateListener read them directly. onKeyDown lets the
 * back and menu keys close or toggle the drawer.
 */
package com.velvovik.planimeterguide;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.velvovik.analytics.AnalyticsTracker;
import com.velvovik.items.GuideItem;
import com.velvovik.items.GuideItemAdapter;
import com.velvovik.items.ItemRegistry;
import com.velvovik.resources.LayoutRes;
import com.velvovik.tutorial.TutorialOverlay;
import com.velvovik.tutorial.TutorialStep;
import com.velvovik.tutorial.TutorialSteps;

import java.util.ArrayList;

/**
 * Map screen with a side drawer menu and a first-run tutorial.
 */
@SuppressLint("NewApi")
public class MapAreaMeterActivity extends MapActivity
{
	/**
	 * MapActivity requires this method; false reports that no route is shown on the map.
	 */
	protected boolean isRouteDisplayed()
	{
		return false;
	}

	VtpMapView mapView;
	MapController mapController;

	/*-------------------------------------------- drawer menu related fields*/
	DrawerLayout drawerLayout;
	/**
	 * The drawer panel itself; every open, close and visibility check uses it rather than the list
	 * inside it.
	 */
	RelativeLayout drawerContainer;
	ImageView drawerHandle;
	private ListView drawerList;
	private boolean drawerReady = false;

	/*------------------------------------------------ Tutorial related fields*/
	private TutorialOverlay tutorialOverlay;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_w_menudrawer_header);

		drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
		drawerContainer = (RelativeLayout) this.findViewById(R.id.rlDrawer);
		drawerList = (ListView) this.findViewById(R.id.left_drawer);
		drawerHandle = (ImageView) this.findViewById(R.id.ivDrawerHandle);

		/*-------------------------------------------- drawer menu control init*/
		{
			/* drawer items */
			{
				ItemRegistry.items = new ArrayList<GuideItem>();

				TypedArray iconArray = getResources().obtainTypedArray(R.array.drawer_icon_array);
				String[] appNames = getResources().getStringArray(R.array.drawer_titles_array);

				// Builds one GuideItem per icon, so the titles array must be at least as long as
				// the icons array.
				for (int i = 0; i < iconArray.length(); i++)
				{
					int id = iconArray.getResourceId(i, -1);
					String name = appNames[i];
					ItemRegistry.items.add(new GuideItem(i, id, name));
				}
				iconArray.recycle();

				// The adapter gets only positions as strings, "0" to "n-1", matching the GuideItem
				// indices.
				String[] stringData = new String[ItemRegistry.items.size()];

				for (int i = 0; i < stringData.length; i++)
				{

					stringData[i] = Integer.toString(i);
				}

				GuideItemAdapter itemAdapter = new GuideItemAdapter(this, LayoutRes.menudrawer_list_item, stringData);

				if (drawerList != null)
				{
					drawerList.setAdapter(itemAdapter);
				}

				drawerList.setOnItemClickListener(new DrawerItemClickListener(this));

				drawerLayout.setDrawerListener(new DrawerStateListener(this));

				drawerReady = true;
			}
		}

		mapView = (VtpMapView) findViewById(R.id.mapView);
		// The software layer type is set only on API 11 and later, where setLayerType exists.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			mapView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		mapView.setSatellite(false); // map view, not satellite
		mapController = mapView.getController();
		mapController.setZoom(10);
		mapView.invalidate();

		FrameLayout container = (FrameLayout) findViewById(R.id.content_frame);

		// The field is null on every fresh instance, so the steps are loaded and the overlay is
		// built each time the activity is created.
		if (tutorialOverlay == null) {

			TutorialSteps.loadSteps(this);
			tutorialOverlay = new TutorialOverlay(this, container);
		}

		// Show the tutorial unless its overlay is already attached
		boolean hasContainer = tutorialOverlay.container != null;
		boolean hasOverlay = tutorialOverlay.container.findViewWithTag("TUTORIAL_OVERLAY") != null;

		// Attaches the overlay only when the content frame does not already contain a view tagged
		// as the tutorial overlay.
		if (!(hasContainer && hasOverlay))
		{
			if (tutorialOverlay.overlay != null)
			{
				// The pre-draw listener is registered before the overlay is added, so it is in
				// place before the overlay is first drawn.
				tutorialOverlay.overlay.getViewTreeObserver().addOnPreDrawListener(tutorialOverlay.preDrawListener);

				if (tutorialOverlay.container != null)
				{
					// Restarts at the first step; showStep below gets the step at stepIndex from
					// TutorialSteps.steps.
					tutorialOverlay.stepIndex = 0;
					tutorialOverlay.container.addView(tutorialOverlay.overlay);

					// bring the front view back on top of the overlay
					if (tutorialOverlay.isGuideApp)
					{
						tutorialOverlay.container.removeView(tutorialOverlay.getAppLayout);
						tutorialOverlay.container.addView(tutorialOverlay.getAppLayout);
					}

					tutorialOverlay.showStep(tutorialOverlay.container, tutorialOverlay.overlay, (TutorialStep) TutorialSteps.steps.get(tutorialOverlay.stepIndex));
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Starts true, so the back and menu cases consume the key unless they defer to super.
		boolean handled = true;

		switch (keyCode)
		{
			default:
			{
				handled = super.onKeyDown(keyCode, event);
				break;
			}

			// Back closes an open drawer and consumes the key; with the drawer closed it defers to
			// the default key handling.
			case KeyEvent.KEYCODE_BACK:
			{
				if (drawerLayout.isDrawerOpen(drawerContainer))
				{
					drawerLayout.closeDrawer(drawerContainer);
				}
				else
				{
					handled = super.onKeyDown(keyCode, event);
				}
				break;
			}

			// Menu toggles the drawer and always reports the key as handled.
			case KeyEvent.KEYCODE_MENU:
			{
				AnalyticsTracker.getInstance().trackEvent("Planimeter Guide Drawer", "MENU BUTTON");

				if (!drawerLayout.isDrawerOpen(drawerContainer))
				{
					drawerLayout.openDrawer(drawerContainer);
				}
				else
				{
					drawerLayout.closeDrawer(drawerContainer);
				}

				break;
			}
		}

		return handled;
	}

	/*-----------------------------------------------Life cycle handling---*/

	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on every return to the foreground, so each resume logs one view.
		AnalyticsTracker.getInstance().trackView("Planimeter Guide Activity");
	}

	/*------------------------------------------------- helper methods start---*/

	static void cancelTouch(View v)
	{
		// Builds an ACTION_CANCEL stamped now at point (0, 0) and dispatches it to v, which ends
		// any gesture v is tracking.
		long now = SystemClock.uptimeMillis();
		MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
		v.dispatchTouchEvent(cancel);
	}
}
