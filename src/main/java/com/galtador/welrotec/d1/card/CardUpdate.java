package com.galtador.welrotec.d1.card;

/**
 * The card SDK's type of a change to a card that the card SDK's session applies, written from its callers:
 * {@code com.galtador.welrotec.payment.CardManager} only passes it on, and no member is called.
 */
public final class CardUpdate {
}
