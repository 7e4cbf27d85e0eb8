// Stand-in for the maps add-on's MapController: the map renderer and its service are not rebuilt here.
// It keeps the zoom level it is given.
package com.google.android.maps;

public class MapController
{
	int zoom;

	public void setZoom(int zoomLevel)
	{
		zoom = zoomLevel;
	}
}
