package com.welrotec.mfs.fenlafen.dcm;

import java.util.List;

/**
 * A digital card's settings as the card manager reads them (shrunk name), written from its implementer
 * {@code util.card.session.PaymentSettings} and its callers: the AID ({@code a}), the label ({@code b}), the
 * PIN limit ({@code c}), the payment channels ({@code d}, {@code e}), values read from the card's key and
 * configuration ({@code f}, {@code k}, {@code m}, {@link #getValue}), whether the key is recent ({@code g}) and
 * configured ({@code i}), the PAN's last digits ({@code h}), the retry count ({@code j}) and the token list
 * ({@code l}). It has the shape of {@link CardInfo}, but which shrunk name is which of CardInfo's is not shown.
 */
public interface g_2 {
    String a();

    String b();

    int c();

    PaymentChannel[] d();

    boolean e(PaymentChannel paymentChannel);

    String f();

    boolean g();

    String getValue(String key);

    String h();

    boolean i();

    int j();

    String k();

    List<String> l();

    String m();
}
