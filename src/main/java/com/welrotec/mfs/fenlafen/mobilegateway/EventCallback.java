/*
 * Receives status-change notices carrying three strings and a StatusCallback.
 */
package com.welrotec.mfs.fenlafen.mobilegateway;

import callbacks.StatusCallback;

public interface EventCallback
{
    
    void onStatusChanged(final String p0, final String p1, final String p2, final StatusCallback p3);
}
