package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * An ongoing enrolment, as {@link EnrollmentController#getSession()} hands it out. Nothing implements the controller
 * or calls a member of the session, so it has none.
 */
public interface EnrollmentSession {
}
