package com.qualevik.trustsdk;

public final class BuildConfig {
  public static final Integer version = 1;
  public static final boolean DEBUGGING_ENABLED = false;
}
