package com.welrotec.mfs.fenlafen.mobilegateway.enrollment;

import util.codec2.HexCodec2;

public enum EnrollmentState {
    /**
     * Represents identity verification method is not selected.
     */
    IDV_METHOD_NOT_SELECTED (HexCodec2.textG),
    /**
     * Represents user needs to provide an One Time Password.
     */
    OTP_NEEDED (HexCodec2.textH),
    /**
     * Represents step up needed to do a 3DS authentication.
     */
    WEB_3DS_NEEDED (HexCodec2.textI),
    /**
     * Represents step up needed to do an authentication using an app.
     */
    APP2APP_NEEDED (HexCodec2.textJ)
    ;

    private String displayName;

    /**
     * displayName comes from HexCodec2 and is what toString() returns, so code that compares or
     * stores the string depends on those constants and not on name().
     */
    EnrollmentState(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Get the string representation of a given enum.
     *
     * @return string representation of enum.
     */
    @Override
    public final String toString () {
        return displayName;
    }
}
