package com.welrotec.mfs.fenlafen.mobilegateway;

/**
 * The mobile gateway's layout value (shrunk name), as its implementer
 * {@code util.enrollment.data.LayoutSpec} gives it: bytes ({@code e}) and four numbers.
 */
public abstract class h_2 {
    public abstract int d();

    public abstract byte[] e();

    public abstract int f();

    public abstract int g();

    public abstract int h();
}
