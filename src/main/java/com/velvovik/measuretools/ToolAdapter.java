/*
 * Turns the string items built by ToolsActivity into list rows. Each item is parsed back to a tool
 * index and looked up in the shared ToolRegistry list. That tool's icon and HTML-formatted name
 * are then put into a freshly inflated row. The registry must be filled before the list asks for
 * any view.
 */
package com.velvovik.measuretools;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovik.resources.IdRes;

/**
 * List adapter for ToolsActivity.
 */
public final class ToolAdapter extends ArrayAdapter
{
	private final Context context;
	private final String[] items;
	private final int rowLayout;


	public ToolAdapter(Context context, int rowResourceId, String[] values)
	{
		super(context, rowResourceId, values);
		this.context = context;
		this.items = values;
		this.rowLayout = rowResourceId;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing parent with attachToRoot false applies the parent's layout params without adding
		// the row, since the ListView adds the returned row itself.
		View rowView = inflater.inflate(rowLayout, parent, false);

		ImageView imageView = (ImageView) rowView.findViewById(IdRes.imageView);
		TextView textView = (TextView) rowView.findViewById(IdRes.textView);

		// Each item holds the tool index as a string
		String serial = items[position];

		// The item string must parse as an int and match a registered index, as the "0" to "n-1"
		// strings from ToolsActivity do; findTool scans the list from the start on each of the two
		// calls.
		int iconId = ToolRegistry.findTool(Integer.parseInt(serial)).iconId;
		// Html.fromHtml lets a tool name carry markup such as entities or bold tags.
		textView.setText(Html.fromHtml(ToolRegistry.findTool(Integer.parseInt(serial)).name));
		imageView.setImageDrawable(this.context.getResources().getDrawable(iconId));

		return rowView;
	}
}
