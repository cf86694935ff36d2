package util.card.wallet.factory;

import com.welrotec.mfs.fenlafen.dcm.WalletService;

/**
 * The wallet services by their identifier, written from its caller {@code util.card.session.RemoteGateway}.
 * No file registers a service, so none is found.
 */
public final class CardRegistry {
    public static final CardRegistry INSTANCE = new CardRegistry();

    private CardRegistry() {
    }

    public WalletService find(String serviceId) {
        return null;
    }
}
