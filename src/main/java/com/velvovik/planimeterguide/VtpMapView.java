/*
 * MapView subclass inflated from XML; MapAreaMeterActivity casts its map view to this type, so the
 * layout must declare it.
 */
package com.velvovik.planimeterguide;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.maps.MapView;

public class VtpMapView extends MapView
{

	private	int				zoomLevel				= -1;	// private


	public VtpMapView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
