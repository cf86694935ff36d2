package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

import java.util.HashMap;

/**
 * Enrolment details (shrunk name): fifteen text values and a header map ({@code k}), as its
 * implementer {@code util.enrollment.EnrollmentSettings} gives them.
 */
public interface h_2 {
    String a();

    String b();

    String c();

    String d();

    String e();

    String f();

    String g();

    String h();

    String i();

    String j();

    HashMap<String, String> k();

    String l();

    String m();

    String n();

    String o();

    String p();
}
