/*
 * Build-time constants for the trust module: a release build with debugging off.
 */
package com.seldafen.plugins.daon.trust;

public final class DaonTrustConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.seldafen.plugins.daon.trust";
  public static final String BUILD_TYPE = "release";
}
