/*
 * Renders a list of item codes, held as strings, as rows showing each registered item's icon and
 * HTML-formatted label.
 */
package com.velvovik.items;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovik.resources.IdRes;

public final class GuideItemAdapter extends ArrayAdapter {
  private final Context context;
  private final String[] entries;
  private final int layoutId;
  
  public GuideItemAdapter(Context context, int layoutId, String[] entries) {
     super(context, layoutId, entries);
     this.context = context;
     this.entries = entries;
     this.layoutId = layoutId;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
     // A new row is inflated on every call rather than reusing convertView; passing false sizes it
     // from parent without attaching it.
     View itemView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layoutId, parent, false);
     ImageView iconView = (ImageView)itemView.findViewById(IdRes.ivIcon);
     TextView titleView = (TextView)itemView.findViewById(IdRes.tvTitle);
     // each entry holds the numeric code of a registered item
     int code = Integer.parseInt(this.entries[position]);
     // Each findItem call scans ItemRegistry.items linearly; the code must be registered, since
     // the returned item is dereferenced directly.
     int iconRes = ItemRegistry.findItem(code).iconRes;
     String label = ItemRegistry.findItem(code).label;
     // The label is parsed as HTML, so tags in it render as styled text.
     titleView.setText(Html.fromHtml(label));
     iconView.setImageDrawable(this.context.getResources().getDrawable(iconRes));
   return itemView;
  }
}
