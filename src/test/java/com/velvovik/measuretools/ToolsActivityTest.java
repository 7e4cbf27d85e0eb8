/*
 * Starts the tools screen and checks its title and, for each list row, the name and the icon's
 * colour. It then taps rows and inspects the intent the activity started. The first tap runs with
 * Robolectric starting any intent, so the market link is used. The second runs with Robolectric
 * told to check that some activity resolves the intent, so only the web link is started.
 */
package com.velvovik.measuretools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvovik.resources.IdRes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsActivityTest {
  private ToolsActivity activity;
  private ListView list;

  @Before
  public void start() {
    activity = Robolectric.setupActivity(ToolsActivity.class);
    list = activity.findViewById(IdRes.listView);
  }

  @Test
  public void listsTheToolsUnderItsTitle() {
    assertEquals("Measurement Tools", activity.getTitle().toString());
    String[] names = {"Planimeter", "Camera Measure"};
    // The ARGB value each row's icon must have at pixel (0, 0), in row order.
    int[] colors = {0xff009688, 0xfffbc02d};
    assertEquals(2, list.getAdapter().getCount());
    for (int i = 0; i < 2; i++) {
      // A row built fresh by the adapter for position i, not one taken from the screen.
      View row = list.getAdapter().getView(i, null, list);
      assertEquals(names[i], ((TextView) row.findViewById(IdRes.textView)).getText().toString());
      ImageView icon = row.findViewById(IdRes.imageView);
      Bitmap bitmap = ((BitmapDrawable) icon.getDrawable()).getBitmap();
      assertEquals(colors[i], bitmap.getPixel(0, 0));
    }
  }

  @Test
  public void tapOpensTheMarketPage() {
    // Row 1 is the camera tool. By default Robolectric lets any intent start, so the market link
    // opens with no fallback.
    list.performItemClick(null, 1, 1);
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    assertEquals("market://details?id=com.velvovik.camerameasure", started.getDataString());
  }

  @Test
  public void tapOpensTheWebPageWhenNoAppTakesTheMarketOne() {
    String web = "https://play.google.com/store/apps/details?id=com.velvovik.planimeter";
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new ActivityInfo();
    browser.activityInfo.packageName = "browser";
    browser.activityInfo.name = "browser.Main";
    // Only the web link resolves to an activity. The market link has nothing that takes it.
    shadowOf(activity.getPackageManager())
        .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
    // From here on, starting an intent that nothing resolves throws ActivityNotFoundException.
    // That is what makes the listener fall back to the web array.
    shadowOf(activity.getApplication()).checkActivities(true);

    // Row 0 is the planimeter, whose web link was registered above.
    list.performItemClick(null, 0, 0);
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    assertEquals(web, started.getDataString());
  }
}
