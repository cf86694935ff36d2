package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * A named blob of enrolment data (shrunk name), as its implementer {@code util.enrollment.EnrollmentBlob} gives it.
 */
public interface w_2 {
    byte[] getData();

    String getName();
}
