package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * The cardholder of an enrolment (shrunk name), as its implementer
 * {@code util.enrollment.CardholderProfile} gives it: two texts, name and phone number.
 */
public interface q_2 {
    String a();

    String b();

    String getName();

    String getPhoneNumber();
}
