// Stand-in for the analytics library's usage names (obfuscated name ai, served by no registry).
package com.google.analytics.tracking.android;

public enum ai {
  CONSTRUCT_APP_VIEW,
  CONSTRUCT_EVENT
}
