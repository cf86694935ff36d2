package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * A session reference of the enrolment (shrunk name), as its implementer
 * {@code util.enrollment.SessionToken} gives it: its tag ({@code a}) and reference ({@code b}).
 */
public interface z_2 {
    String a();

    String b();
}
