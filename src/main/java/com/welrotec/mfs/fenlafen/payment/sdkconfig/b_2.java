package com.welrotec.mfs.fenlafen.payment.sdkconfig;

import android.content.Context;

import com.welrotec.mfs.fenlafen.exception.c_2;
import com.welrotec.mfs.fenlafen.exception.d_2;
import com.welrotec.mfs.fenlafen.payment.i_2;
import com.welrotec.mfs.fenlafen.sdkconfig.SdkErrorCode;

import util.h.xy.logging.SecureLoggerFactory;

/**
 * The payment SDK's start (shrunk name), one instance ({@code a}), as {@code util.cdcvm2.CdcvmManager} calls it:
 * its configuration, its start, and a secure logger from a log configuration. Written from that caller. No file
 * shows how the SDK starts from this configuration, so the start fails with {@link SdkErrorCode#SDK_INIT_FAILED};
 * the configuration is kept, and the logger is the one {@link SecureLoggerFactory} makes.
 */
public enum b_2 {
    a;

    private volatile i_2 configuration;

    public void c(Context context, i_2 config) throws c_2 {
        configuration = config;
    }

    public void g(Context context, i_2 config) throws d_2 {
        configuration = config;
        throw new d_2(SdkErrorCode.SDK_INIT_FAILED, "The payment SDK's start is not in the build", null);
    }

    public com.galtador.welrotec.securelog.a_2 d(com.galtador.welrotec.securelog.b_2 logConfiguration) {
        return SecureLoggerFactory.createLogger(logConfiguration);
    }
}
