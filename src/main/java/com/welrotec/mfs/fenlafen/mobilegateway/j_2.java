package com.welrotec.mfs.fenlafen.mobilegateway;

/**
 * The mobile gateway's byte value (shrunk name), as its implementer
 * {@code util.enrollment.data.ByteArrayHolder} gives it: a fresh copy of the bytes.
 */
public abstract class j_2 {
    public abstract byte[] d();
}
