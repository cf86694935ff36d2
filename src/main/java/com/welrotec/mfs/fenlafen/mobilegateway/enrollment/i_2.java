package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

import java.util.List;

/**
 * An enrolment credential (shrunk name), as its implementer {@code util.enrollment.CredentialHolder}
 * gives it: its texts, the enrolment it belongs to ({@code c}), an amount ({@code d}), a list of
 * numbers ({@code i}) and its session reference ({@code k}).
 */
public interface i_2 {
    String a();

    String b();

    d_2 c();

    double d();

    String e();

    String f();

    String g();

    String h();

    List<Integer> i();

    String j();

    z_2 k();
}
