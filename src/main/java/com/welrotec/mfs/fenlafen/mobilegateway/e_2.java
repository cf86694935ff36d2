package com.welrotec.mfs.fenlafen.mobilegateway;

/**
 * The mobile gateway's logo component (shrunk name), as {@code util.enrollment.data.ComponentFactory.createLogoComponent} hands one out;
 * no caller calls a member of it.
 */
public interface e_2 {
}
