package com.galtador.welrotec.d1.card;

/**
 * Stand-in for the card SDK's type of a change to a card that the card SDK's session applies (the card SDK is not served):
 * {@code com.galtador.welrotec.payment.CardManager} only passes it on, and no member is called.
 */
public final class CardUpdate {
}
