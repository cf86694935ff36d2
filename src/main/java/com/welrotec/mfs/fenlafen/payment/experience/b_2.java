package com.welrotec.mfs.fenlafen.payment.experience;

import android.content.Context;

/**
 * The payment experience the app chooses (shrunk name), as {@code util.cdcvm2.CdcvmManager} sets it; written from
 * that caller: it keeps the choice (nothing in the tree reads it).
 */
public final class b_2 {

    private static volatile PaymentExperience experience;

    private b_2() {
    }

    public static void d(Context context, PaymentExperience value) {
        experience = value;
    }
}
