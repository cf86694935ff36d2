package util.mobile.wallet.transaction;

import android.os.Bundle;

import util.apdu.ApduSessionState;
import util.apdu.EngineHolder;

/**
 * The message processor of util.apdu.AbstractResponseHandler over the session state it is given:
 * the commands it is asked to answer go to the engine the HCE service uses
 * ({@link EngineHolder#engine}). Its other steps show nothing for it to do.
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
        return EngineHolder.engine.handleCommand(data, info);
    }

    public void handleStatus(byte[] response) {
    }

    public void clearCard() {
    }
}
