package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * This interface holds user authentication information.
 */
public interface AuthenticationCredentials {

    /**
     * Get user name.
     *
     * @return user name.
     */
    String getUsername ();

    /**
     * Get password.
     *
     * @return password.
     */
    String getPassword();
}
