/*
 * Tests the tutorial overlay on the map screen. The overlay is found by its tag in the content
 * frame, and touches go to that frame as swipes or taps to move the tutorial forward, back, around
 * the end, or straight to a step. Each check reads the description from whichever description
 * frame, bottom or top, holds a child. The install button's visibility shows whether the last step
 * is on screen.
 */
package com.velvovik.tutorial;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovik.planimeterguide.MapAreaMeterActivity;
import com.velvovik.planimeterguide.R;
import com.velvovik.resources.IdRes;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
  private MapAreaMeterActivity activity;
  private ViewGroup container;
  private ViewGroup overlay;
  /**
   * Event time in ms. Each touch adds 10, so a swipe's six events span 50 ms from down to up.
   */
  private long time = 1000;

  @Before
  public void start() {
    activity = Robolectric.setupActivity(MapAreaMeterActivity.class);
    container = activity.findViewById(R.id.content_frame);
    overlay = container.findViewWithTag("TUTORIAL_OVERLAY");
    // Runs work posted during startup before the first check.
    idle();
  }

  private void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
  }

  private void touch(int action, float x, float y) {
    // The down time stays 1000 for every gesture; only the event time grows.
    MotionEvent event = MotionEvent.obtain(1000, time, action, x, y, 0);
    container.dispatchTouchEvent(event);
    event.recycle();
    time += 10;
  }

  private void swipe(float fromX, float toX) {
    // Down, then four evenly spaced moves, then up, all at y 150. For a swipe from 250 to 50 the
    // moves land at 200, 150, 100 and 50.
    touch(MotionEvent.ACTION_DOWN, fromX, 150);
    for (int i = 1; i <= 4; i++) {
      touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, 150);
    }
    touch(MotionEvent.ACTION_UP, toX, 150);
    // Idles so that any step change posted by the gesture runs before the next check.
    idle();
  }

  private void next() {
    // A right-to-left swipe moves forward a step.
    swipe(250, 50);
  }

  private void previous() {
    // A left-to-right swipe moves back a step.
    swipe(50, 250);
  }

  private void tap(View view) {
    int[] at = new int[2];
    int[] origin = new int[2];
    view.getLocationOnScreen(at);
    container.getLocationOnScreen(origin);
    // The view's centre in the frame's coordinates: its screen position minus the frame's, plus
    // half its size.
    float x = at[0] - origin[0] + view.getWidth() / 2f;
    float y = at[1] - origin[1] + view.getHeight() / 2f;
    touch(MotionEvent.ACTION_DOWN, x, y);
    touch(MotionEvent.ACTION_UP, x, y);
    idle();
  }

  /** The description that the overlay shows. */
  private String text() {
    FrameLayout bottom = overlay.findViewById(IdRes.flTutorialDescriptionBottom);
    FrameLayout top = overlay.findViewById(IdRes.flTutorialDescriptionTop);
    // When both frames hold a child, the bottom frame is the one read.
    View shown = bottom.getChildCount() > 0 ? bottom.getChildAt(0) : top.getChildAt(0);
    return ((TextView) shown).getText().toString();
  }

  private void assertText(int stringId) {
    assertEquals(activity.getString(stringId), text());
  }

  private View installButton() {
    return activity.findViewById(IdRes.btnGetApp);
  }

  @Test
  public void startsAtTheFirstStepUnderTheGetAppBlock() {
    assertNotNull(overlay);
    // The overlay is second from last and the get-app block, found by its store icon, is last, so
    // the block draws above the overlay.
    assertSame(overlay, container.getChildAt(container.getChildCount() - 2));
    assertNotNull(container.getChildAt(container.getChildCount() - 1).findViewById(IdRes.ivGetOnGP));
    assertText(R.string.tutorial_swipe);
    FrameLayout top = overlay.findViewById(IdRes.flTutorialDescriptionTop);
    // On the first step the top frame holds an image, so the text is read from the bottom frame.
    assertTrue(top.getChildAt(0) instanceof ImageView);
    assertEquals(View.GONE, installButton().getVisibility());
  }

  @Test
  public void swipesGoThroughStepsAndSubStepsAndWrap() {
    next();
    assertText(R.string.tutorial_drawer_handle);
    next();
    assertText(R.string.tutorial_tools);
    next();
    assertText(R.string.tutorial_planimeter);
    next();
    assertText(R.string.tutorial_camera_measure);
    next();
    // The step after the camera text shows the install button and an empty description.
    assertEquals(View.VISIBLE, installButton().getVisibility());
    assertEquals("", text());
    next();
    // One more forward swipe wraps to the first step and hides the button again.
    assertText(R.string.tutorial_swipe);
    assertEquals(View.GONE, installButton().getVisibility());

    previous();
    assertEquals(View.VISIBLE, installButton().getVisibility());
    // Entered backwards, the layout step opens at its last sub-step.
    previous();
    assertText(R.string.tutorial_camera_measure);
    previous();
    assertText(R.string.tutorial_planimeter);
    previous();
    assertText(R.string.tutorial_tools);
    previous();
    assertText(R.string.tutorial_drawer_handle);
    previous();
    assertText(R.string.tutorial_swipe);
  }

  @Test
  public void stepsWithHiddenViewsAreSkipped() {
    // With the handle hidden, its step is skipped both forward and back.
    activity.findViewById(R.id.ivDrawerHandle).setVisibility(View.GONE);
    next();
    assertText(R.string.tutorial_tools);
    previous();
    assertText(R.string.tutorial_swipe);
  }

  @Test
  public void tapOnHighlightedViewJumpsToItsStep() {
    // A tap at the handle's centre jumps straight to its step.
    tap(activity.findViewById(R.id.ivDrawerHandle));
    assertText(R.string.tutorial_drawer_handle);
  }

  @Test
  public void getAppIconAndInstallButtonOpenTheStore() {
    tap(activity.findViewById(IdRes.ivGetOnGP));
    assertEquals("market://details?id=com.velvovik.planimeter",
        shadowOf(activity).getNextStartedActivity().getDataString());
    // Going back from the first step wraps to the last one, where the install button is shown.
    previous();
    installButton().performClick();
    assertEquals("market://details?id=com.velvovik.planimeter",
        shadowOf(activity).getNextStartedActivity().getDataString());
  }
}
