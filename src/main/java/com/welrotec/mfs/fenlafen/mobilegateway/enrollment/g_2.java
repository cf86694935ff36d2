package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * A named blob of enrolment data with its size (shrunk name), as its implementer
 * {@code util.enrollment.EnrollmentRequest} gives it: name ({@code a}), data ({@code b}) and size.
 */
public interface g_2 {
    String a();

    byte[] b();

    e_2 getSize();
}
