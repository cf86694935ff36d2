package com.welrotec.mfs.fenlafen.mobilegateway;

import com.welrotec.mfs.fenlafen.mobilegateway.utils.ResponseStatus;
import com.welrotec.mfs.fenlafen.mobilegateway.utils.TransactionType;

/**
 * A transaction record of the mobile gateway (shrunk name), an interface: {@code app.gateway.DeviceInfo} implements it
 * and {@code util.cdcvm2.PaymentService} reads a gateway's list of them. Only the members they override or call.
 * Its shape is {@link TransactionInfo2}'s (ten text or number values, a status, a type), but the shrunk names don't
 * show which getter each letter is, so the two are not joined.
 */
public interface l_2 {
    String b();

    String c();

    double d();

    String f();

    String getTransactionId();

    String h();

    String i();

    String j();

    ResponseStatus k();

    TransactionType l();

    String m();
}
