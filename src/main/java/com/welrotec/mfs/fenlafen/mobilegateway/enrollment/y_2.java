package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * Enrolment information (shrunk name), as its implementer {@code util.enrollment.EnrollmentInfo}
 * gives it: three texts.
 */
public interface y_2 {
    String a();

    String b();

    String c();
}
