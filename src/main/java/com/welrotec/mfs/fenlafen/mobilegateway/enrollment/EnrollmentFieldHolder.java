package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * EnrollmentFieldHolder is an interface providing access methods for
 * enrollment fields.
 */
public interface EnrollmentFieldHolder {

    /**
     * Set the provider ID.
     * @param providerId provider ID
     */
    void setName (String providerId);

    /**
     * Get an array of all fields
     * @return EnrollmentField[]
     */
    EnrollmentField[] getFields ();
}
