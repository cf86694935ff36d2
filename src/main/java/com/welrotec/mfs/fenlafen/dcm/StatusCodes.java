/*
 * Holds integer status codes as constants: -1 for unknown and 1011 to 1017 for errors, with 1014
 * unassigned; the private constructor prevents instantiation.
 */
package com.welrotec.mfs.fenlafen.dcm;

/**
 * The StatusCodes class defines status codes.
 */
public final class StatusCodes {
    public static final int UNKNOWN = -1;
    public static final int ERROR_INVALID_INPUT = 1011;
    public static final int ERROR_TIMEOUT = 1012;
    public static final int ERROR_NOT_FOUND = 1013;

    public static final int ERROR_DENIED = 1015;
    public static final int ERROR_BUSY = 1016;
    public static final int ERROR_CANCELLED = 1017;
    private StatusCodes() {}


}
