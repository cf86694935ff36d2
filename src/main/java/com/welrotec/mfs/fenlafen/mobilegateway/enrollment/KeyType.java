package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * The kind of an {@link EnrollmentPayload}: raw bytes or structured details.
 */
public enum KeyType {
    RAW,
    STRUCTURED
}
