package com.welrotec.mfs.fenlafen.mobilegateway;

import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentData;

public interface SessionProvider {
    String getDeviceId();
    
    EnrollmentData getEnrollmentData();
}
