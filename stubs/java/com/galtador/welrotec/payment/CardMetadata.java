package com.galtador.welrotec.payment;

/**
 * Stand-in for the card SDK's type of a card's metadata, updated on a card (the card SDK is not served):
 * {@link CardManager} only passes it on to the card session, and no member is called.
 */
public final class CardMetadata {
}
