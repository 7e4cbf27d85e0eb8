// Stand-in for the analytics library's tracker (obfuscated name az, served by no registry).
// It keeps its fields and sends each hit, its fields and the hit's own, to the Android log.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class az {
  private final Map<String, String> fields = new HashMap<String, String>();

  az(String trackingId) {
    fields.put("&tid", trackingId);
  }

  /** Sets a field that every later hit carries; null clears it. */
  public void a(String key, String value) {
    if (value == null) {
      fields.remove(key);
    } else {
      fields.put(key, value);
    }
  }

  /** Sends one hit. */
  public void a(Map<String, String> params) {
    Map<String, String> hit = new TreeMap<String, String>(fields);
    hit.putAll(params);
    Log.i("Analytics", "hit " + hit);
  }
}
