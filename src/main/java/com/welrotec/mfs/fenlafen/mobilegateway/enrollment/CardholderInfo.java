package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * This interface holds specific cardholder information.
 */
public interface CardholderInfo {

    /**
     * Get cardholder name.
     *
     * @return cardholder name.
     */
    String getName ();

    /**
     * Get cardholder address.
     * @return cardholder address.
     */
    String getAddress();

    /**
     * Get Cardholder's phone number.
     * @return Cardholder's phone number.
     */
    String getPhoneNumber();
    /**
     * Get cardholder's email.
     * @return Cardholder's email.
     */
    String getEmail();
}
