package com.welrotec.mfs.fenlafen.mobilegateway;

/**
 * The mobile gateway's pair of byte values (shrunk name), as its implementer
 * {@code util.enrollment.data.EncodedBytesPair} gives it: the first ({@code d}) and the optional
 * second ({@code e}).
 */
public abstract class m_2 {
    public abstract byte[] d();

    public abstract byte[] e();
}
