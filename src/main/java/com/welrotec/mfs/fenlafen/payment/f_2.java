package com.welrotec.mfs.fenlafen.payment;

/**
 * A transaction that a cardholder verification session is told of ({@code util.ui.AuthSession2.onTransaction});
 * {@code a()} is its record, which the session keeps in {@code util.sdk.core.control.ControlHub.RecordStore}.
 */
public interface f_2 {
    Object a();
}
