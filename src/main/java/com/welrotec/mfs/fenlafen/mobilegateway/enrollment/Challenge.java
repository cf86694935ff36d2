package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * Challenge is a base interface for all challenges.
 */
public interface Challenge {
}
