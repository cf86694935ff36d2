package com.google.android.gms.tapandpay.issuer;

/** Stand-in for TapAndPay's token status (the TapAndPay library is not served). */
public final class TokenStatus {

    private final int tokenState;
    private final boolean selected;

    public TokenStatus(int tokenState, boolean selected) {
        this.tokenState = tokenState;
        this.selected = selected;
    }

    public int getTokenState() {
        return tokenState;
    }

    public boolean isSelected() {
        return selected;
    }
}
