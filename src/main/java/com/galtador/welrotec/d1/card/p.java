package com.galtador.welrotec.d1.card;

import java.util.List;

/**
 * The card SDK's card as the issuer's back end lists it, written from its callers: its id, name, card
 * art and attributes.
 */
public final class p {

    private final String cardId;
    private final String name;
    private final List<a_2> images;
    private final List<m_2> attributes;

    public p(String cardId, String name, List<a_2> images, List<m_2> attributes) {
        this.cardId = cardId;
        this.name = name;
        this.images = images;
        this.attributes = attributes;
    }

    public String a() {
        return cardId;
    }

    public String b() {
        return name;
    }

    public List<a_2> c() {
        return images;
    }

    public List<m_2> d() {
        return attributes;
    }
}
