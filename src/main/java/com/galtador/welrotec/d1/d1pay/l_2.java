package com.galtador.welrotec.d1.d1pay;

import com.galtador.welrotec.d1.card.n_2;

/**
 * The card SDK's transaction data, written from its callers, the members that the app's
 * {@code util.cdcvm2.TransactionData} implements: scheme, currency code and name, amount, data, kind, and the
 * card's result code and flag; {@code a} clears amount and kind.
 */
public interface l_2 {

    /** A transaction's kind. */
    enum a_2 {
        b,
        c,
        e,
        g,
        k,
        l;

        /**
         * The kind of an EMV transaction type (tag 9C): purchase 0x00, cash 0x01, purchase with cashback 0x09,
         * refund 0x20; any other is {@code l}.
         */
        public static a_2 c(byte type) {
            switch (type) {
                case 0x00:
                    return b;
                case 0x01:
                    return c;
                case 0x09:
                    return e;
                case 0x20:
                    return g;
                default:
                    return l;
            }
        }
    }

    void a();

    n_2 b();

    int c();

    double d();

    String e();

    String g();

    a_2 getType();

    Integer h();

    Boolean i();
}
