package com.welrotec.mfs.fenlafen.exception;

import com.welrotec.mfs.fenlafen.sdkconfig.SdkErrorCode;

import java.util.Map;

/**
 * A failed SDK start: its {@link SdkErrorCode}, message and details, as {@code util.cdcvm2.CdcvmManager} and
 * {@code ErrorMapper} read them. Written from those callers.
 */
public class d_2 extends Exception {

    private final SdkErrorCode code;
    private final Map<String, Object> details;

    public d_2(SdkErrorCode code, String message, Map<String, Object> details) {
        super(message);
        this.code = code;
        this.details = details;
    }

    public SdkErrorCode c() {
        return code;
    }

    public String d() {
        return getMessage();
    }

    public Map<String, Object> a() {
        return details;
    }
}
