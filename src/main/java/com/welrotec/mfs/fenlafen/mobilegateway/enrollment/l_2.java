package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * One item of enrolment data (shrunk name), as its implementer {@code util.enrollment.EnrollmentData}
 * gives it: id, type, value and whether it is active ({@code a}).
 */
public interface l_2 {
    String getId();

    String getType();

    String getValue();

    boolean a();
}
