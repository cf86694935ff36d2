/*
 * Declares the gateway operations an implementation provides: activation, status and configuration
 * requests, enrollment and digitization submission, OTP request and verification, card-data
 * sending, card lookup and eligibility, and the session id. getCardInfo, getSessionId and
 * isCardEligible return their results directly, and requestActivation returns a String while also
 * taking a callback. The other methods return nothing and report only through the callback they
 * are passed.
 */
package com.welrotec.mfs.fenlafen.mobilegateway;

import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.CardInfo;
import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.Challenge;
import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentMode;
import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentPayload;
import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.EnrollmentRequest;
import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.ProvisioningConfig;
import callbacks.ConfigCallback;
import callbacks.EnrollmentCallback;
import callbacks.OtpCallback;
import callbacks.RequestCallback;
import callbacks.ResultCallback;

public interface GatewayApi {
    
    String requestActivation(final String p0, final String p1, final String p2, final String p3, final Challenge p4, final byte[] p5, final byte[] p6, final EnrollmentCallback p7);
    
    void requestStatus(final String p0, final RequestCallback p1);
    
    void submitEnrollment(final byte[] p0, final EnrollmentMode p1, final String p2, final ResultCallback p3, final String p4);
    
    void fetchConfig(final String p0, final ConfigCallback p1);
    
    CardInfo getCardInfo(final String p0);
    
    /**
     * Requesting and verifying an OTP both report through an OtpCallback; verifyOtp takes one more
     * string than requestOtp.
     */
    void requestOtp(final String p0, final String p1, final String p2, final OtpCallback p3);
    
    void verifyOtp(final String p0, final String p1, final String p2, final String p3, final OtpCallback p4);
    
    /**
     * sendCardData and requestActivation both take a Challenge and report through an
     * EnrollmentCallback.
     */
    void sendCardData(final Challenge p0, final byte[] p1, final EnrollmentCallback p2);
    
    void registerCallbacks(final EnrollmentRequest p0, final EnrollmentPayload p1, final ResultCallback p2);
    
    String getSessionId();
    
    /**
     * submitDigitization takes the same arguments as submitEnrollment, plus a ProvisioningConfig.
     */
    void submitDigitization(final byte[] p0, final EnrollmentMode p1, final String p2, final ProvisioningConfig p3, final ResultCallback p4, final String p5);
    
    boolean isCardEligible(final String p0);
}
