// Stand-in for the analytics library's entry point (obfuscated name aj, served by no registry).
// No network: the trackers it gives write their hits to the Android log.
package com.google.analytics.tracking.android;

import android.content.Context;

public class aj {
  private static aj instance;

  private aj() {}

  /** The library's one instance. */
  public static synchronized aj a(Context context) {
    if (instance == null) {
      instance = new aj();
    }
    return instance;
  }

  /** A new tracker that sends to the given tracking id. */
  public az a(String trackingId, String name) {
    return new az(trackingId);
  }
}
