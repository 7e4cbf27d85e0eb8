/*
 * Handles taps on the tools list by reading the tapped row's link from a string array at the row's
 * position and starting a view intent for it. When no activity takes that link it retries once
 * with the same position in a second array.
 */
package com.velvovik.measuretools;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.velvovik.resources.ArrayRes;

/**
 * Opens the store page of the tapped tool; the web page when no app opens the market one.
 */
final class ToolItemClickListener implements AdapterView.OnItemClickListener
{
	final ToolsActivity activity;

	ToolItemClickListener(ToolsActivity act)
	{
		activity = act;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		try
		{
			open(ArrayRes.listArray_AppOnGooglePlay, position);
		}
		catch (ActivityNotFoundException e)
		{
			open(ArrayRes.listArray_AppOnGooglePlayWeb, position);
		}
	}

	/**
	 * Both arrays need an entry at every list position. An ActivityNotFoundException from the
	 * second array's link is not caught here.
	 */
	private void open(int arrayId, int position)
	{
		Uri link = Uri.parse(activity.getResources().getStringArray(arrayId)[position]);
		activity.startActivity(new Intent(Intent.ACTION_VIEW, link));
	}
}
