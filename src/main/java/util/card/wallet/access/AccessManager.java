package util.card.wallet.access;

/**
 * Whether the card session may remove cards, written from its caller {@code util.card.session.RemoteGateway}.
 * No file grants the access, so it stays refused and a removal reports completion without removing anything.
 */
public final class AccessManager {
    private static final AccessManager INSTANCE = new AccessManager();

    private AccessManager() {
    }

    public static AccessManager getInstance() {
        return INSTANCE;
    }

    public boolean isGranted() {
        return false;
    }
}
