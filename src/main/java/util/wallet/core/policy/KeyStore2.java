package util.wallet.core.policy;

import com.welrotec.mfs.fenlafen.payment.AuthenticationMethod;

import util.h.xy.signature.CardStatus;
import util.payment.auth.AuthMethodProvider;
import util.payment.store.RecordStore;

/**
 * The card's status and its verification method, as {@code util.payment.logging.PaymentFlow} reads them; written
 * from that caller over the stores that {@code util.payment.secure.PaymentSession} reads them from
 * ({@link RecordStore}, {@link AuthMethodProvider}).
 */
public final class KeyStore2 {
    public static final KeyStore2 INSTANCE = new KeyStore2();

    private KeyStore2() {
    }

    public CardStatus getCardStatus() {
        return RecordStore.instance.getCardStatus();
    }

    public AuthenticationMethod getAuthenticationMethod() {
        return AuthMethodProvider.instance.getMethod();
    }
}
