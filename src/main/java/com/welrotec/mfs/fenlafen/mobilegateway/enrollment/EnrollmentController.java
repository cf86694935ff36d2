package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

import callbacks.EnrollmentCallback;

/**
 * Provides API's for interacting with an EnrollmentSession
 */
public interface EnrollmentController {
    /**
     * Submit data.
     *
     * @param data     The byte array of data to be submitted.
     *                 The {@link com.welrotec.mfs.fenlafen.mobilegateway.enrollment.VerificationMethod#getHint()}
     *                 method may give further information regarding the format of the data.
     * @param listener {@link EnrollmentCallback} listener to be notified.
     */
    void submitData (byte[] data, EnrollmentCallback listener);

    /**
     * Report error.
     *
     * @param errorCode       Error code to be reported.
     * @param errorListener   Error listener to be notified when error is reported.
     */
    void reportError (int errorCode, EnrollmentCallback errorListener);

    /**
     * Set {@link EnrollmentCallback} listener which will be notified upon
     * enrollment success or failure.
     *
     * @param listener {@link EnrollmentCallback} listener to be notified when
     *                 enrollment is complete.
     */
    void setCallback (EnrollmentCallback listener);

    /**
     * Set listener which will be notified upon enrollment failure.
     *
     * @param listener Listener to be notified when enrollment fails.
     */
    void setFailureCallback (EnrollmentCallback listener);

    /**
     * Get {@link VerificationMethod} for requested enrollment.
     *
     * @return Instance of {@link VerificationMethod}.
     */
    VerificationMethod getVerification ();

    /**
     * Get {@link EnrollmentSession} for ongoing enrollment.
     *
     * @return Enrollment session
     */
    EnrollmentSession getSession ();
    
    /**
     * Get {@link ChallengeSource} callback holding the challenge.
     *
     * @return ChallengeSource instance
     */
    ChallengeSource getChallenge ();

    /**
     * Get {@link EnrollmentState} for ongoing enrollment.
     *
     * @return {@link EnrollmentState}
     */
    EnrollmentState getState ();
}
