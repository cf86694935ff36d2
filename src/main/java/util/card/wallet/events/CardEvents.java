package util.card.wallet.events;

/**
 * Tells that the cards changed after a removal, written from its caller {@code util.card.session.RemoteGateway}.
 * No file registers a listener for it, so nothing is told.
 */
public final class CardEvents {
    private CardEvents() {
    }

    public static void notifyChanged() {
    }
}
