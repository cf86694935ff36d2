package com.welrotec.mfs.fenlafen.mobilegateway;

/**
 * The mobile gateway's card component (shrunk name), as {@code util.enrollment.data.ComponentFactory.createCardComponent} hands one out;
 * no caller calls a member of it.
 */
public interface c_2 {
}
