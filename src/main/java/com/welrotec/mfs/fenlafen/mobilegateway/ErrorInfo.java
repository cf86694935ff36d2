/*
 * A read-only view of a failure: its exception, error code, message, status and enrollment error
 * response.
 */
package com.welrotec.mfs.fenlafen.mobilegateway;

import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentError;

public interface ErrorInfo
{
    
    Exception getException();
    
    int getErrorCode();
    
    String getMessage();
    
    int getStatus();
    
    EnrollmentError getResponse();
}
