package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * An enrolment payload (shrunk name), as its implementer {@code util.enrollment.SecurePayload} gives it:
 * the session key's blob ({@code a}) and the payload text ({@code b}).
 */
public interface x_2 {
    w_2 a();

    String b();
}
