/*
 * Starts the about screen with a chosen intent and reads its text views back. The about text and
 * the website come from the intent's extras. The footer name with its version is the same whether
 * or not any extras are given.
 */
package com.velvovik.about;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import com.velvovik.resources.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
  /**
   * setup runs the activity's whole startup (create, start, resume and being made visible) with
   * this intent, so the views are filled before the test reads them.
   */
  private AboutActivity start(Intent intent) {
    return Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
  }

  /**
   * The id must name a TextView in the activity's layout, or the cast fails.
   */
  private String text(AboutActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void showsTextWebsiteAndNameWithVersion() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)
        .putExtra("about_text", "Measures areas.")
        .putExtra("about_website", "https://www.example.com");
    AboutActivity activity = start(intent);
    assertEquals("Measures areas.", text(activity, IdRes.tvAboutText));
    assertEquals("https://www.example.com", text(activity, IdRes.tvAboutFooterWebsite));
    assertEquals("Planimeter Guide 1.0", text(activity, IdRes.tvAboutFooterName));
  }

  @Test
  public void missingExtrasShowEmpty() {
    // With no extras at all, both fields show empty text rather than failing.
    AboutActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
    assertEquals("", text(activity, IdRes.tvAboutText));
    assertEquals("", text(activity, IdRes.tvAboutFooterWebsite));
    assertEquals("Planimeter Guide 1.0", text(activity, IdRes.tvAboutFooterName));
  }
}
