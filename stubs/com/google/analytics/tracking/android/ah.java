// Stand-in for the analytics library's usage recorder (obfuscated name ah, served by no registry).
package com.google.analytics.tracking.android;

import java.util.EnumSet;
import java.util.Set;

public class ah {
  private static final ah instance = new ah();
  private final Set<ai> used = EnumSet.noneOf(ai.class);

  public static ah a() {
    return instance;
  }

  /** Records that a part of the library was used. */
  public synchronized void a(ai usage) {
    used.add(usage);
  }
}
