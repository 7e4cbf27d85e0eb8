/*
 * Checks the segmented control widgets with real native drawing. A radio group gives each child a
 * background by its position and checked state. The image button draws its icon scaled to its
 * height and centred. The text button draws a bordered gradient that changes when checked or
 * labelled. Colours are read from pixel (0, 0) of a background's bitmap, or from a bitmap the
 * whole view is drawn into.
 */
package com.velvovik.planimeterguide;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Canvas drawing produce real pixels, which the bitmap assertions
 * depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SegmentedControlTest {
  private Activity context;
  private AttributeSet noAttrs;

  @Before
  public void setUp() {
    context = Robolectric.setupActivity(Activity.class);
    // An empty attribute set, so every widget falls back to its defaults.
    noAttrs = Robolectric.buildAttributeSet().build();
  }

  /** Builds a group as the layout inflater does: constructor, XML children, onFinishInflate. */
  private SegmentedControlRadioGroup group(int children) {
    SegmentedControlRadioGroup group = new SegmentedControlRadioGroup(context, noAttrs);
    for (int i = 0; i < children; i++) {
      RadioButton child = new SegmentedControlButton(context, noAttrs);
      // Each child gets a distinct id so that the group can check it by id.
      child.setId(View.generateViewId());
      group.addView(child);
    }
    // Backgrounds are read only after this call, in the same order that inflation follows.
    group.onFinishInflate();
    return group;
  }

  private static int backgroundColor(View view) {
    // getCurrent picks the layer of a state-list background that matches the view's state, so
    // checking a child changes the colour read here.
    return ((BitmapDrawable) view.getBackground().getCurrent()).getBitmap().getPixel(0, 0);
  }

  private static Bitmap draw(View view, int width, int height) {
    view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, width, height);
    // ARGB_8888 starts fully transparent, so any pixel the view leaves undrawn reads as 0.
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap;
  }

  @Test
  public void childrenGetTheirPositionsBackgrounds() {
    // A lone child gets a colour that differs from both ends of a longer group.
    assertEquals(0xffc5cae9, backgroundColor(group(1).getChildAt(0)));

    SegmentedControlRadioGroup two = group(2);
    assertEquals(0xffbbdefb, backgroundColor(two.getChildAt(0)));
    assertEquals(0xffe3f2fd, backgroundColor(two.getChildAt(1)));

    SegmentedControlRadioGroup three = group(3);
    assertEquals(0xffbbdefb, backgroundColor(three.getChildAt(0)));
    // A middle child has a colour of its own, between the colours of the two ends.
    assertEquals(0xffcfe3f7, backgroundColor(three.getChildAt(1)));
    assertEquals(0xffe3f2fd, backgroundColor(three.getChildAt(2)));
    three.check(three.getChildAt(1).getId());
    // Once checked, the middle child shows the checked state's colour instead.
    assertEquals(0xff1565c0, backgroundColor(three.getChildAt(1)));
  }

  @Test
  public void imageButtonDrawsItsIconScaledDownAndCentred() {
    AttributeSet attrs = Robolectric.buildAttributeSet()
        .addAttribute(android.R.attr.button, "@drawable/ic_planimeter").build();
    Bitmap bitmap = draw(new SegmentedControlRadioImageButton(context, attrs), 96, 24);
    // The 48x48 icon shrinks to 24x24 in the middle of the 96x24 button.
    assertEquals(0xff009688, bitmap.getPixel(37, 12));
    // A centred 24-wide icon in a 96-wide button spans x 36 to 59, since (96 - 24) / 2 = 36.
    // Pixels 37 and 58 are inside it, and 34 and 61 lie outside.
    assertEquals(0xff009688, bitmap.getPixel(58, 12));
    assertNotEquals(0xff009688, bitmap.getPixel(34, 12));
    assertNotEquals(0xff009688, bitmap.getPixel(61, 12));
    // Without the attribute it draws no icon, not the theme's radio mark either; the second
    // button finds that mark already loaded.
    new SegmentedControlRadioImageButton(context, noAttrs);
    Bitmap plain = draw(new SegmentedControlRadioImageButton(context, noAttrs), 96, 24);
    // The drawing must match a bitmap that has never been drawn on, so every pixel stays
    // transparent.
    assertTrue(plain.sameAs(Bitmap.createBitmap(96, 24, Bitmap.Config.ARGB_8888)));
  }

  @Test
  public void buttonDrawsLabelBorderAndCheckedLook() {
    SegmentedControlButton button = new SegmentedControlButton(context, noAttrs);
    Bitmap unchecked = draw(button, 120, 40);
    button.setChecked(true);
    Bitmap checked = draw(button, 120, 40);
    button.setText("Area");
    Bitmap labelled = draw(button, 120, 40);

    // The black border darkens the edges of the gradient.
    assertTrue(Color.red(unchecked.getPixel(0, 20)) < Color.red(unchecked.getPixel(1, 20)));
    assertTrue(Color.red(checked.getPixel(119, 20)) < Color.red(checked.getPixel(118, 20)));
    // Checking the button changes a pixel near the top edge at mid-width.
    assertNotEquals(unchecked.getPixel(60, 2), checked.getPixel(60, 2));
    // Adding a label changes the drawing as well.
    assertFalse(checked.sameAs(labelled));
  }
}
