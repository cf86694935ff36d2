package com.galtador.welrotec.d1.card;

import java.util.List;

/**
 * The card SDK's digital card, written from its callers: one wallet's token of a
 * card, as the issuer's back end lists it, with its card art ({@code util.cache2.CardDigitizer} gives it).
 */
public final class j_2 {
    private final String cardId;
    private final o_2 state;
    private final n_2 scheme;
    private final String last4;
    private final String expiry;
    private final String deviceName;
    private final String deviceId;
    private final String tokenId;
    private final String walletId;
    private final String walletName;
    private final List<a_2> images;

    public j_2(String cardId, o_2 state, n_2 scheme, String last4, String expiry, String deviceName,
            String deviceId, String tokenId, String walletId, String walletName, List<a_2> images) {
        this.cardId = cardId;
        this.state = state;
        this.scheme = scheme;
        this.last4 = last4;
        this.expiry = expiry;
        this.deviceName = deviceName;
        this.deviceId = deviceId;
        this.tokenId = tokenId;
        this.walletId = walletId;
        this.walletName = walletName;
        this.images = images;
    }

    public String a() {
        return cardId;
    }

    public n_2 g() {
        return scheme;
    }

    public o_2 h() {
        return state;
    }

    public String j() {
        return walletId;
    }

    public String k() {
        return walletName;
    }
}
