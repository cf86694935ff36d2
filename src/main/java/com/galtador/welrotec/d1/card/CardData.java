package com.galtador.welrotec.d1.card;

/**
 * The card SDK's type of a card's data as the card SDK's session gives it, written from its callers:
 * {@code com.galtador.welrotec.payment.CardManager} only passes it on, and no member is called.
 */
public final class CardData {
}
