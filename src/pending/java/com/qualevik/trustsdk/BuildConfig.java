package com.qualevik.trustsdk;

public final class BuildConfig {
  public static final Integer version = 1;
}
