/*
 * Supplies a device id and an enrollment-data object of type l_2.
 */
package com.welrotec.mfs.fenlafen.mobilegateway;

import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.l_2;

public interface SessionProvider {
    String getDeviceId();
    
    l_2 getEnrollmentData();
}
