package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * The provisioning configuration an {@link EnrollmentRequest} may carry; no caller reads a member of
 * it yet.
 */
public class ProvisioningConfig {
}
