/*
 * Drives ZoomImageView and MeasureView with made-up touch streams and checks the image matrix that
 * results: the fit, drag limits, pinch limits and the double-tap toggle, plus MeasureView's point
 * count and which point a touch selects. One helper builds every event, stamping it 50 ms after
 * the one before so each sequence arrives as a gesture. The fields time and touchY are shared by
 * all gestures in a test, and selectedAt changes touchY for the rest of its test.
 */
package com.velvovik.camerameasure;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Both views show the 96x48 image fitted into 192x192: scale 2, shifted 48 down. */
@RunWith(RobolectricTestRunner.class)
public class ZoomViewsTest {
  private Activity context;
  private AttributeSet attrs;
  /**
   * Event time in ms. Each touch adds 50, so the two taps of a double tap come 50 ms apart.
   */
  private long time = 1000;
  /**
   * The y of every pointer. selectedAt sets it to 96 and it stays there for any later touch in the
   * same test.
   */
  private float touchY = 150;

  @Before
  public void setUp() {
    context = Robolectric.setupActivity(Activity.class);
    // The scale type is matrix, so getImageMatrix returns the matrix the view sets itself.
    attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.src, "@drawable/tutorial_swipe")
        .addAttribute(android.R.attr.scaleType, "matrix").build();
  }

  /**
   * Exact 192x192 measure and layout, so the view has a size for its fit before the test reads the
   * matrix.
   */
  private static <T extends ImageView> T laidOut(T view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(192, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(192, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 192, 192);
    return view;
  }

  /**
   * The 3x3 image matrix in row-major order, indexed with the Matrix.M* constants.
   */
  private static float[] matrix(ImageView view) {
    float[] values = new float[9];
    view.getImageMatrix().getValues(values);
    return values;
  }

  /**
   * Zoom is taken to be uniform, so the X scale stands for both axes.
   */
  private static float scale(ImageView view) {
    return matrix(view)[Matrix.MSCALE_X];
  }

  /** Sends one event with a pointer at each x, all at touchY. */
  private void touch(View view, int action, float... xs) {
    MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
    MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
    for (int i = 0; i < xs.length; i++) {
      props[i] = new MotionEvent.PointerProperties();
      props[i].id = i;
      coords[i] = new MotionEvent.PointerCoords();
      coords[i].x = xs[i];
      coords[i].y = touchY;
    }
    // The down time stays 1000 for every gesture while the event time grows. The zeros and ones
    // are meta and button state, x and y precision 1, and device, edge flags, source and flags 0.
    MotionEvent event = MotionEvent.obtain(1000, time, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
    time += 50;
  }

  private void doubleTap(View view) {
    touch(view, MotionEvent.ACTION_DOWN, 96);
    touch(view, MotionEvent.ACTION_UP, 96);
    touch(view, MotionEvent.ACTION_DOWN, 96);
    touch(view, MotionEvent.ACTION_UP, 96);
  }

  private void drag(View view, float toX) {
    touch(view, MotionEvent.ACTION_DOWN, 96);
    touch(view, MotionEvent.ACTION_MOVE, toX);
    touch(view, MotionEvent.ACTION_UP, toX);
  }

  /**
   * Two pointers sit symmetrically about x 96. They start startSpacing apart and end endSpacing
   * apart, asking for a zoom of endSpacing / startSpacing about the centre.
   */
  private void pinch(View view, float startSpacing, float endSpacing) {
    touch(view, MotionEvent.ACTION_DOWN, 96 - startSpacing / 2);
    // Pointer index 1 in the action bits marks the second pointer as the one going down, and below
    // as the one going up.
    touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
        96 - startSpacing / 2, 96 + startSpacing / 2);
    touch(view, MotionEvent.ACTION_MOVE, 96 - endSpacing / 2, 96 + endSpacing / 2);
    touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
        96 - endSpacing / 2, 96 + endSpacing / 2);
    touch(view, MotionEvent.ACTION_UP, 96 - endSpacing / 2);
  }

  private void assertPansZoomsAndToggles(ImageView view) {
    assertEquals(2f, scale(view), 0.001f);
    assertEquals(48f, matrix(view)[Matrix.MTRANS_Y], 0.001f);

    // The fitted image does not move.
    drag(view, 150);
    assertEquals(0f, matrix(view)[Matrix.MTRANS_X], 0.001f);

    // A pinch zooms at most to 5x and at least to 1x of the fit.
    pinch(view, 20, 60);
    // The spacing goes from 20 to 60, asking for 3x: 2 * 3 = 6.
    assertEquals(6f, scale(view), 0.001f);
    pinch(view, 20, 190);
    // From 20 to 190 asks for 9.5x: 6 * 9.5 = 57, held at 10, which is five times the fit's 2.
    assertEquals(10f, scale(view), 0.001f);
    pinch(view, 100, 20);
    // From 100 to 20 asks for 0.2x: 10 * 0.2 = 2, exactly the lower bound.
    assertEquals(2f, scale(view), 0.001f);

    doubleTap(view);
    // A double tap from the fit gives scale 5, below the pinch cap of 10.
    assertEquals(5f, scale(view), 0.001f);
    // A drag pans only as far as the image's edges.
    drag(view, 1000);
    assertEquals(0f, matrix(view)[Matrix.MTRANS_X], 0.001f);
    drag(view, -1000);
    // At scale 5 the image is 96 * 5 = 480 wide, so the furthest left it can go with its right
    // edge at 192 is 192 - 480 = -288.
    assertEquals(192f - 96 * 5, matrix(view)[Matrix.MTRANS_X], 0.001f);

    doubleTap(view);
    // A second double tap returns to the fit. There the image is 192 wide, so its x shift is 0
    // again.
    assertEquals(2f, scale(view), 0.001f);
    assertEquals(0f, matrix(view)[Matrix.MTRANS_X], 0.001f);
  }

  @Test
  public void zoomImageViewPansZoomsAndToggles() {
    assertPansZoomsAndToggles(laidOut(new ZoomImageView(context, attrs)));
  }

  @Test
  public void measureViewPansZoomsAndToggles() {
    assertPansZoomsAndToggles(laidOut(new MeasureView(context, attrs)));
  }

  /** The point that a touch at x on the image's midline selects. */
  private int selectedAt(MeasureView view, float x) {
    // 96 is the image's midline at the fit: the 48 shift plus half of its 96 scaled height.
    touchY = 96;
    touch(view, MotionEvent.ACTION_DOWN, x);
    int selected = view.selectedIndex;
    touch(view, MotionEvent.ACTION_UP, x);
    // Past the double-tap timeout, so the next touch is a new tap.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    return selected;
  }

  @Test
  public void measureViewPlacesPointsAndSelectsTheTouchedOne() {
    MeasureView view = laidOut(new MeasureView(context, attrs));
    // A new MeasureView starts with 8 points.
    assertEquals(8, view.getPointsNumber());
    // Points lie 10 image px apart on the midline: 20 px on screen, the first at x 20.
    assertEquals(1, selectedAt(view, 41));

    view.setPointsNumber(3);
    assertEquals(3, view.getPointsNumber());
    // Now at 48, 96 and 144.
    assertEquals(-1, selectedAt(view, 72));
    // 95 is 1 px from the middle point at 96.
    assertEquals(1, selectedAt(view, 95));
  }
}
