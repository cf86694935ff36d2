package com.welrotec.mfs.fenlafen.mobilegateway;

/**
 * The mobile gateway's bank component (shrunk name), as {@code util.enrollment.data.ComponentFactory.createBankComponent} hands one out;
 * no caller calls a member of it.
 */
public interface b_2 {
}
