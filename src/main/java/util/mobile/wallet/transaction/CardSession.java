package util.mobile.wallet.transaction;

import android.os.Bundle;

import util.apdu.ApduSessionState;

/**
 * The message processor of util.apdu.AbstractResponseHandler over the session state it is given.
 * No file shows what it answers or does: it answers nothing (null) and its other steps do nothing.
 */
public final class CardSession {
    public ApduSessionState session;

    public CardSession(ApduSessionState session) {
        this.session = session;
    }

    public void processCommand(byte[] data, Bundle info, byte[] input) {
    }

    public void buildResponse(byte[] data, Bundle info) {
    }

    public byte[] handleError(byte[] data, Bundle info) {
        return null;
    }

    public void handleStatus(byte[] response) {
    }

    public void clearCard() {
    }
}
