package com.welrotec.mfs.fenlafen.mobilegateway.exception;

/**
 * The mobile gateway's storage error (shrunk name), as the enrolment store's methods declare it
 * ({@code util.enrollment.data.EnrollmentStore2}); no caller makes or reads one.
 */
public class b_2 extends Exception {
}
