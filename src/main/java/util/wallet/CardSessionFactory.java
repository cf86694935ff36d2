/*
 * Returns a card session service that KeyProvider builds from the context of the shared
 * main-thread instance.
 */
package util.wallet;

import app.config2.MainThread;
import util.card.session.CardService;
import util.sdk.core.keys.KeyProvider;

/**
 * Factory for SDK session service instances.
 */
public final class CardSessionFactory {

    private static int counterState;
    private static int counter = 1;

    /**
     * Gets the application context from MainThread.getInstance() on each call and passes it to
     * KeyProvider.getCardService.
     */
    public static CardService getSession() {
        int current = counter;
        int i = ((current | 7) << 1) - (current ^ 7);
        counterState = i % 128;
        int i1 = i % 2;
        CardService provider = KeyProvider.getCardService(MainThread.getInstance().getContext());
        int state = counterState;
        int i2 = ((state | 45) << 1) - (state ^ 45);
        counter = i2 % 128;
        int i3 = i2 % 2;
        return provider;
    }
}
