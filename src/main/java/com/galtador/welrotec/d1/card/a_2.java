package com.galtador.welrotec.d1.card;

/**
 * The card SDK's card art, written from its callers: its format, its data as
 * text (an image in Base64), its width and its height.
 */
public final class a_2 {

    /** Formats of card art. */
    public enum a_3 {
        b,
        c,
        d
    }

    private final a_3 format;
    private final String data;
    private final int width;
    private final int height;

    public a_2(a_3 format, String data, int width, int height) {
        this.format = format;
        this.data = data;
        this.width = width;
        this.height = height;
    }

    /** The art's data. */
    public String a() {
        return data;
    }

    /** The art's height. */
    public int b() {
        return height;
    }

    /** The art's format. */
    public a_3 c() {
        return format;
    }

    /** The art's width. */
    public int d() {
        return width;
    }
}
