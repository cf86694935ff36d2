package com.welrotec.mfs.fenlafen.mobilegateway;

import provider.RandomProvider;

/**
 * The mobile gateway (shrunk name), as its implementer {@code app.gateway.MobileGatewayClient}
 * gives it: a request over two names and a value, answered through the provider handed in.
 */
public interface k_2 {
    void a(String group, String key, String value, RandomProvider provider) throws IllegalArgumentException, IllegalStateException;
}
