package com.galtador.tpcsdk.model;

/**
 * A card's payment brand as the tokenization SDK's model names it (the brands util/card/CardBrandMap
 * pairs with Samsung Pay's).
 */
public enum e_2 {
    MASTERCARD,
    VISA,
    AMEX,
    DISCOVER,
    PAGOBANCOMAT
}
