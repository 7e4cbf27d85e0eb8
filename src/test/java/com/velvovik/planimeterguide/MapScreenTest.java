package com.velvovik.planimeterguide;

import static org.junit.Assert.*;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {
  @Test
  public void startsMapScreen() {
    MapAreaMeterActivity activity = Robolectric.setupActivity(MapAreaMeterActivity.class);
    ListView list = activity.findViewById(R.id.left_drawer);
    assertEquals(7, list.getAdapter().getCount());
  }
}
