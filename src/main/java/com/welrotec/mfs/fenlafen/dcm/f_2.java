package com.welrotec.mfs.fenlafen.dcm;

/**
 * A store of named keys (shrunk name): {@code a} the names it holds, {@code b} the bytes of one. Written from its
 * caller ({@code util.payment.logging.SecureKeyLoader}).
 */
public interface f_2 {
    String[] a();

    byte[] b(String name);
}
