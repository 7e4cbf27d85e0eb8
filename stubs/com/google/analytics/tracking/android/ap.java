// Stand-in for the analytics library's hit builder (obfuscated name ap, served by no registry).
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class ap {
  private final Map<String, String> fields = new HashMap<String, String>();

  /** Adds a field to the hit; a null value adds nothing. */
  public ap a(String key, String value) {
    if (value != null) {
      fields.put(key, value);
    }
    return this;
  }

  /** The hit's fields. */
  public Map<String, String> a() {
    return new HashMap<String, String>(fields);
  }
}
