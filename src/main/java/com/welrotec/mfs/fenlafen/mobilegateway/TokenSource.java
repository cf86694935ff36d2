/*
 * Supplies an application id as a string.
 */
package com.welrotec.mfs.fenlafen.mobilegateway;

public interface TokenSource {
    String getAppId();
}
