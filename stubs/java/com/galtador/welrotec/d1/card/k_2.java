package com.galtador.welrotec.d1.card;

/** Stand-in for the card SDK's push-service kind (the card SDK is not served): d is Firebase. */
public enum k_2 {
    d
}
