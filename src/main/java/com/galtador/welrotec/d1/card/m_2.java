package com.galtador.welrotec.d1.card;

/** The card SDK's card attribute, written from its callers: a key and its value. */
public final class m_2 {

    private final String key;
    private final String value;

    public m_2(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String a() {
        return key;
    }

    public String b() {
        return value;
    }
}
