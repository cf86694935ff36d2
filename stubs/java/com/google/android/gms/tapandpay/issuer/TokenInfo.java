package com.google.android.gms.tapandpay.issuer;

import com.google.android.gms.tapandpay.TapAndPay;

/** Stand-in for TapAndPay's token record (the TapAndPay library is not served). */
public final class TokenInfo {

    private final String issuerTokenId;
    private final int tokenServiceProvider;
    private final int network;
    private final String issuerName;
    private final String fpanLastFour;
    private final String dpanLastFour;
    private final int tokenState = TapAndPay.TOKEN_STATE_ACTIVE;

    public TokenInfo(String issuerTokenId, int tokenServiceProvider, int network, String issuerName,
                     String fpanLastFour, String dpanLastFour) {
        this.issuerTokenId = issuerTokenId;
        this.tokenServiceProvider = tokenServiceProvider;
        this.network = network;
        this.issuerName = issuerName;
        this.fpanLastFour = fpanLastFour;
        this.dpanLastFour = dpanLastFour;
    }

    public String getIssuerTokenId() {
        return issuerTokenId;
    }

    public int getTokenServiceProvider() {
        return tokenServiceProvider;
    }

    public int getNetwork() {
        return network;
    }

    public String getIssuerName() {
        return issuerName;
    }

    public String getFpanLastFour() {
        return fpanLastFour;
    }

    public String getDpanLastFour() {
        return dpanLastFour;
    }

    public int getTokenState() {
        return tokenState;
    }

    public boolean isDefaultToken() {
        return false;
    }
}
