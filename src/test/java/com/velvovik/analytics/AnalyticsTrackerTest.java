/*
 * Checks that the map screen's analytics calls turn into hits by reading what the tracker writes
 * to the log under the tag Analytics. Opening the screen sends an app view, the menu key sends a
 * drawer event, and a drawer tap sends a hit with its own screen name. Each assertion reads only
 * the newest hit, so the steps must run in this order.
 */
package com.velvovik.analytics;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.widget.ListView;

import com.velvovik.planimeterguide.MapAreaMeterActivity;
import com.velvovik.planimeterguide.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {
  /**
   * Returns the newest hit logged so far, and fails the test if none was logged. A hit is one log
   * line holding all its fields, such as &t=event.
   */
  private static String lastHit() {
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Analytics");
    assertFalse(logs.isEmpty());
    return logs.get(logs.size() - 1).msg;
  }

  @Test
  public void screenViewsAndEventsReachTheAnalyticsLibrary() {
    MapAreaMeterActivity activity = Robolectric.setupActivity(MapAreaMeterActivity.class);
    String view = lastHit();
    assertTrue(view, view.contains("&t=appview"));
    assertTrue(view, view.contains("&cd=Planimeter Guide Activity"));
    // The tracking id is among the tracker's own fields, so every hit carries it, not just this
    // one.
    assertTrue(view, view.contains("&tid=UA-00000000-0"));

    activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
    String event = lastHit();
    assertTrue(event, event.contains("&t=event"));
    assertTrue(event, event.contains("&ec=Planimeter Guide Drawer"));
    assertTrue(event, event.contains("&ea=MENU BUTTON"));
    // The screen name of the view before is cleared once it is sent.
    assertFalse(event, event.contains("&cd="));

    ((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, 3, 3);
    // The drawer item at position 3 sets a screen name of its own.
    assertTrue(lastHit().contains("&cd=Planimeter Guide: FB"));
  }
}
