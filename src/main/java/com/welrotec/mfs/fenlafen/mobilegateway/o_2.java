package com.welrotec.mfs.fenlafen.mobilegateway;

import android.content.Context;

import com.welrotec.mfs.fenlafen.mobilegateway.exception.GatewayException;

/**
 * The mobile gateway (shrunk name), one instance ({@code e}), as {@code util.cdcvm2} calls it: its configuration
 * state, its configuration from the app's context (also on each change {@link MGConfigurationChangeService} hands
 * on), its enrolment component and its transaction processor. Written from those callers. No file shows the
 * gateway's configuration, so configuring fails (with a {@link GatewayException}) and the state stays
 * {@link ConfigState#NOT_CONFIGURED}; the enrolment component is the plain {@link b_2} (its calls report an internal
 * error), and no transaction processor is implemented (none). Its gateway ({@code h()}) is the app's
 * {@link app.gateway.MobileGatewayClient}, the one implementation of {@link k_2}.
 */
public enum o_2 {
    e;

    private static final b_2 COMPONENT = new b_2() {
    };

    private k_2 gateway;

    public ConfigState g() {
        return ConfigState.NOT_CONFIGURED;
    }

    public void a(Context context) throws GatewayException {
        throw new GatewayException("The mobile gateway has no configuration");
    }

    public b_2 d() {
        return COMPONENT;
    }

    public TransactionProcessor e() {
        return null;
    }

    public synchronized k_2 h() {
        if (gateway == null) {
            gateway = new app.gateway.MobileGatewayClient();
        }
        return gateway;
    }
}
