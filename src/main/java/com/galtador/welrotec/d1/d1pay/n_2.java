package com.galtador.welrotec.d1.d1pay;

/**
 * The card SDK's payment record, written from its callers, as a card's list holds it:
 * its reference, kind and outcome, amount and currency, and the texts the app hands in with it
 * (members that `util.cdcvm2.PaymentInfo` implements and `PaymentService` names).
 */
public interface n_2 {

    /** The payment's outcome (the app names four). */
    enum a_2 {
        b,
        c,
        d,
        e
    }

    /** The payment's kind (the app names five). */
    enum b_2 {
        b,
        c,
        d,
        e,
        f
    }

    /** The currency's numeric code. */
    int c();

    /** The amount. */
    double d();

    /** The currency code. */
    String e();

    String f();

    /** The payment's reference. */
    String g();

    a_2 getStatus();

    String a();

    b_2 getType();

    String h();

    String i();

    String j();
}
