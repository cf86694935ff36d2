package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * The enrolment that a credential belongs to (shrunk name); {@code util.enrollment.CredentialHolder}
 * holds one and hands it on, no caller reads a member of it.
 */
public interface d_2 {
}
