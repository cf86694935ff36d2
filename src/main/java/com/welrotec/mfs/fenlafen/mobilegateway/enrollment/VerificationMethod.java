package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * VerificationMethod is an interface that defines the card issuer verification method.
 */
public interface VerificationMethod {

    /**
     * Identity verification through One Time Password.
     */
    public static final int TYPE_OTP = 0;

    /**
     * Identity verification through web page.
     */
    public static final int TYPE_WEB_3DS = 1;

    /**
     * Identity verification through an app on the device.
     */
    public static final int TYPE_APP2APP = 2;

    /**
     * Get title for verification method.
     */
    String getTitle();

    /**
     * Get message for verification method.
     */
    String getMessage();

    /**
     * Get hint for verification useful for input method.
     */
    String getHint();
}
