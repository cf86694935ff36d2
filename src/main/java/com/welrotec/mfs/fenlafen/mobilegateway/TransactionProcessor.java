/*
 * Declares the transaction and token operations. Each one takes a leading string and a
 * CardCallback. Eight of them return a String, and these also take a string and a list of
 * PlatformInfo. cancelTransaction, deleteToken and resetTransaction return nothing and take only
 * the first two arguments.
 */
package com.welrotec.mfs.fenlafen.mobilegateway;

import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.PlatformInfo;

import java.util.List;

import callbacks.CardCallback;

public interface TransactionProcessor {
    String processPayment(final String p0, final CardCallback p1, final String p2, final List<PlatformInfo> p3);
    
    String getPaymentStatus(final String p0, final CardCallback p1, final String p2, final List<PlatformInfo> p3);
    
    /**
     * signTransaction and generateCryptogram are the only methods here that take a byte array;
     * signTransaction also takes one trailing string.
     */
    String signTransaction(final String p0, final CardCallback p1, final String p2, final byte[] p3, final List<PlatformInfo> p4, final String p5);
    
    String authorizeTransaction(final String p0, final CardCallback p1, final String p2, final List<PlatformInfo> p3, final String p4);
    
    void cancelTransaction(final String p0, final CardCallback p1);
    
    String generateCryptogram(final String p0, final CardCallback p1, final String p2, final byte[] p3, final List<PlatformInfo> p4);
    
    String getTransactionToken(final String p0, final CardCallback p1, final String p2, final List<PlatformInfo> p3);
    
    /**
     * refreshToken, authorizeTransaction and processPaymentWithId each add one trailing string
     * after the PlatformInfo list.
     */
    String refreshToken(final String p0, final CardCallback p1, final String p2, final List<PlatformInfo> p3, final String p4);
    
    void deleteToken(final String p0, final CardCallback p1);
    
    String processPaymentWithId(final String p0, final CardCallback p1, final String p2, final List<PlatformInfo> p3, final String p4);
    
    void resetTransaction(final String p0, final CardCallback p1);
}
