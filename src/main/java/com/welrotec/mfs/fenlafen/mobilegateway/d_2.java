package com.welrotec.mfs.fenlafen.mobilegateway;

import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.j_2;

/**
 * A stored enrolment (shrunk name), as its implementer {@code util.enrollment.data.RequestConfig} gives it:
 * its state ({@code a}) and its name ({@code b}).
 */
public interface d_2 {
    j_2 a();

    String b();
}
