package com.galtador.tpcsdk.model;

/**
 * A card's art asset (shrunk name), as a wallet client's {@code tokenization.SessionInfo} hands a list of them to
 * its callback: the image data, its width, format and height, which {@code util.cache2.CardDigitizer} reads; no file
 * fills them (the client that would is not shown).
 */
public class j_2 {

    private String data;
    private int width;
    private String format;
    private int height;

    public String a() {
        return data;
    }

    public int b() {
        return width;
    }

    public String c() {
        return format;
    }

    public int d() {
        return height;
    }
}
