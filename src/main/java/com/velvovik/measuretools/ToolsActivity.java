/*
 * Fills the shared ToolRegistry from two parallel resource arrays, one of icons and one of names,
 * then shows the tools in a ListView through ToolAdapter. The adapter gets only each position as a
 * string, so it looks the tool up again by index.
 */
package com.velvovik.measuretools;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.ListView;

import com.velvovik.resources.ArrayRes;
import com.velvovik.resources.IdRes;
import com.velvovik.resources.LayoutRes;
import com.velvovik.resources.StringRes;

import java.util.ArrayList;

/**
 * Lists the tools read from the resource arrays.
 */
public class ToolsActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.tools_activity);
		this.setTitle(StringRes.title_measurement_tools_activity);

		// Replaces any list from an earlier creation, so the registry holds exactly one entry per
		// icon.
		ToolRegistry.tools = new ArrayList<ToolItem>();

		TypedArray iconArray = this.getResources().obtainTypedArray(ArrayRes.listArray_AppIco);
		String[] appNames = this.getResources().getStringArray(ArrayRes.listArray_AppName);

		// Loops over the icon array, so the names array must be at least as long or appNames[i]
		// throws; getResourceId yields -1 for an entry that is not a resource.
		for (int i = 0; i < iconArray.length(); i++)
		{
			int id = iconArray.getResourceId(i, -1);
			String name = appNames[i];
			ToolRegistry.tools.add(new ToolItem(i, id, name));
		}
		// The TypedArray must not be read after recycle.
		iconArray.recycle();

		ListView listView = (ListView) this.findViewById(IdRes.listView);
		String[] stringData = new String[ToolRegistry.tools.size()];

		// Item i is the string of i, equal to the ToolItem index set above; three tools give "0",
		// "1", "2".
		for (int i=0; i < stringData.length; i++) {

			stringData[i] = Integer.toString(i);
		}

		ToolAdapter toolAdapter = new ToolAdapter(this, LayoutRes.tools_list_row, stringData);
		listView.setAdapter(toolAdapter);
		listView.setOnItemClickListener(new ToolItemClickListener(this));
	}
}
