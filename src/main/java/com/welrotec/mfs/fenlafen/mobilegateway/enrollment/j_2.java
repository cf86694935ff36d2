package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

/**
 * An enrolment's state (shrunk name), with the values its callers name ({@code util.codec2.HexCodec2.toState},
 * the handler of {@code util.enrollment.data.RequestConfig}).
 */
public enum j_2 {
    ACTIVE,
    IDV_METHOD_NOT_SELECTED,
    OTP_NEEDED,
    WEB3DS_NEEDED,
    APP2APP_SELECTED
}
