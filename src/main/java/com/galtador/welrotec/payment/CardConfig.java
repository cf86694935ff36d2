package com.galtador.welrotec.payment;

/**
 * The card SDK's type of a card's configuration, registered with a card, written from its callers:
 * {@link CardManager} only passes it on to the card session, and no member is called.
 */
public final class CardConfig {
}
