package com.welrotec.mfs.fenlafen.cdcvm;

import com.welrotec.mfs.fenlafen.sdkconfig.SdkResult;

/**
 * Listener of a cardholder verification (CDCVM): its error result, its success, its failure and a
 * help message with its code. Written from its implementers (util.cdcvm2's CdcvmListener and
 * PaymentController) and util.h.xy.auth.PaymentController, which tells it the outcome.
 */
public interface h_2 {
    void a(SdkResult<Integer> result);

    void b();

    void c();

    void d(int code, CharSequence message);
}
