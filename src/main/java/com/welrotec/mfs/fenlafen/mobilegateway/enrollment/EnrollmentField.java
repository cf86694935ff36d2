package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * EnrollmentField is an interface defining the properties of an enrollment field.
 */
public interface EnrollmentField {
    /**
     * Get element id
     * @return Element id string
     */
    String getId ();

    /**
     * Get type of the input
     * @return input type
     */
    String getType ();

    /**
     * Get current value of the input
     * @return Value of the input
     */
    String getValue ();

    /**
     * Returns whether a value is a valid value.
     * @return True if it is a valid value otherwise false.
     */
    boolean isValid();
}
