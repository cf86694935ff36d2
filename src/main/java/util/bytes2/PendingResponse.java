/*
 * Carries a payload and the listener for a finished operation, exposing both through the
 * CryptoResult getters; the label is stored at construction but neither getter returns it.
 */
package util.bytes2;

import crypto3.CryptoResult;
import crypto3.ResultListener;

final class PendingResponse implements CryptoResult {
    private ResultListener callback;
    private byte[] payload;
    private String label;

    PendingResponse(ResultListener callback, String label, byte[] payload) {
        this.callback = callback;
        this.label = label;
        this.payload = payload;
    }

    @Override
    public final byte[] getPayload() {
        return payload;
    }

    @Override
    public final ResultListener onSuccess() {
        return callback;
    }
}
