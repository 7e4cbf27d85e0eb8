/*
 * Tests the map screen's navigation drawer: its list rows, what each item starts, and how the menu
 * and back keys open and close it along with the drawer handle. The drawer slides open and closed,
 * so each state change is followed by settle before the drawer's state is read.
 */
package com.velvovik.planimeterguide;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvovik.resources.IdRes;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {
  private MapAreaMeterActivity activity;
  private DrawerLayout drawer;
  /**
   * The drawer's sliding panel, the view that the open and visible checks are about.
   */
  private View drawerPanel;
  /**
   * The handle image, shown only while the drawer is closed.
   */
  private View handle;

  @Before
  public void start() {
    activity = Robolectric.setupActivity(MapAreaMeterActivity.class);
    drawer = activity.findViewById(R.id.drawer_layout);
    drawerPanel = activity.findViewById(R.id.rlDrawer);
    handle = activity.findViewById(R.id.ivDrawerHandle);
  }

  /** Lets the drawer's slide run: nothing draws here, so computeScroll is called by hand. */
  static void settle(DrawerLayout drawer) {
    // 200 steps of 16 ms give the slide 3.2 s of main-looper time, and each step moves the
    // drawer's scroll forward once.
    for (int i = 0; i < 200; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      drawer.computeScroll();
    }
  }

  private boolean key(int keyCode) {
    // Sends only a down event, straight to onKeyDown, and returns whether the activity handled it.
    return activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
  }

  @Test
  public void startsMapScreen() {
    assertTrue(activity.getApplication() instanceof MapAreaMeterApplication);
    assertNotNull(activity.findViewById(R.id.mapView));
    assertFalse(drawer.isDrawerOpen(drawerPanel));
    assertEquals(View.VISIBLE, handle.getVisibility());

    ListView list = activity.findViewById(R.id.left_drawer);
    String[] titles = activity.getResources().getStringArray(R.array.drawer_titles_array);
    assertEquals(7, list.getAdapter().getCount());
    for (int i = 0; i < 7; i++) {
      View row = list.getAdapter().getView(i, null, list);
      // Titles are HTML: the markup is rendered, not shown.
      assertEquals(titles[i].replaceAll("<[^>]*>", ""),
          ((TextView) row.findViewById(IdRes.tvTitle)).getText().toString());
      // Each row's icon must be a bitmap drawable, not missing.
      assertTrue(((ImageView) row.findViewById(IdRes.ivIcon)).getDrawable() instanceof BitmapDrawable);
    }
  }

  @Test
  public void drawerItemsOpenTheirPagesAndCloseTheDrawer() {
    ListView list = activity.findViewById(R.id.left_drawer);
    // The URLs of the first five items, by position. Items 5 and 6 are checked on their own below.
    int[] urls = {R.string.media_blog_url, R.string.media_googleplay_vtp_url,
        R.string.media_google_plus_url, R.string.media_facebook_url, R.string.media_youtube_url};
    for (int i = 0; i < 7; i++) {
      // The drawer closes after each tap, so MENU reopens it before every item.
      key(KeyEvent.KEYCODE_MENU);
      settle(drawer);
      assertTrue(drawer.isDrawerOpen(drawerPanel));

      list.performItemClick(null, i, i);
      Intent started = shadowOf(activity).getNextStartedActivity();
      // Items 0 to 4 open a page by URL, item 5 sends mail through a chooser, and item 6 opens the
      // app's market page.
      if (i < 5) {
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(activity.getString(urls[i]), started.getDataString());
      } else if (i == 5) {
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        assertEquals(activity.getString(R.string.media_email), started.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getScheme());
        // For a mailto link, the address is the scheme-specific part, everything after "mailto:".
        assertEquals(activity.getString(R.string.media_email_url), mail.getData().getSchemeSpecificPart());
        assertEquals(activity.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
      } else {
        assertEquals("market://details?id=com.velvovik.planimeter", started.getDataString());
      }
      settle(drawer);
      // isDrawerVisible is used rather than isDrawerOpen, so a drawer still partly shown also
      // fails the check.
      assertFalse(drawer.isDrawerVisible(drawerPanel));
    }
  }

  @Test
  public void menuTogglesTheDrawerAndBackClosesIt() {
    // MENU is handled both when it opens the drawer and when it closes it.
    assertTrue(key(KeyEvent.KEYCODE_MENU));
    settle(drawer);
    assertTrue(drawer.isDrawerOpen(drawerPanel));
    // The handle hides while the drawer is open.
    assertEquals(View.GONE, handle.getVisibility());

    assertTrue(key(KeyEvent.KEYCODE_MENU));
    settle(drawer);
    assertFalse(drawer.isDrawerVisible(drawerPanel));
    assertEquals(View.VISIBLE, handle.getVisibility());

    key(KeyEvent.KEYCODE_MENU);
    settle(drawer);
    // While the drawer is open, BACK is handled by closing it. It must not finish the activity.
    assertTrue(key(KeyEvent.KEYCODE_BACK));
    settle(drawer);
    assertFalse(drawer.isDrawerVisible(drawerPanel));
    assertEquals(View.VISIBLE, handle.getVisibility());
    assertFalse(activity.isFinishing());

    // With the drawer closed, BACK goes to the activity, which finishes.
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    // Both down and up go through dispatch, because the platform's own back handling acts on the
    // key up after tracking the down.
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    assertTrue(activity.isFinishing());
  }
}
