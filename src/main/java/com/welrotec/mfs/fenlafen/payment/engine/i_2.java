package com.welrotec.mfs.fenlafen.payment.engine;

/**
 * The card record of a transaction response (util.h.xy.auth.CardDataRecord): its type, channel,
 * status and category, its payload and its extra data.
 */
public interface i_2 {
    z_2 a();

    byte[] b();

    s_2 c();

    c_2 d();

    t_2 e();

    byte[] f();
}
