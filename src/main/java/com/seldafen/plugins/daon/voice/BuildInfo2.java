/*
 * Fixed build constants: debug off, release build type, and package name.
 */
package com.seldafen.plugins.daon.voice;

public final class BuildInfo2 {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.seldafen.plugins.daon.voice";
  public static final String BUILD_TYPE = "release";
}
