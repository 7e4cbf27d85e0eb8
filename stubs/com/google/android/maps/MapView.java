// Stand-in for the maps add-on's MapView: the map renderer and its service are not rebuilt here.
// An empty view that keeps the satellite mode it is given and hands out its controller.
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout
{
	boolean satellite;
	private final MapController controller = new MapController();

	public MapView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setSatellite(boolean on)
	{
		satellite = on;
	}

	public MapController getController()
	{
		return controller;
	}
}
