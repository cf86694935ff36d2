package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * The source of enrolled card data (shrunk name), as its implementer {@code util.enrollment.SourceRecord}
 * gives it: alias ({@code a}), token ({@code b}) and source.
 */
public interface b_2 {
    String a();

    String b();

    String getSource();
}
