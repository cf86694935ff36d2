package util.h.xy.auth;

import com.welrotec.mfs.fenlafen.payment.engine.k_2;

/**
 * The transaction data of a card response ({@link TransactionResponse#l()}); its callers call no
 * member of it, so it keeps the response only.
 */
final class TransactionData implements k_2 {
    private final byte[] response;

    TransactionData(byte[] response) {
        this.response = response;
    }
}
