package com.welrotec.mfs.fenlafen.payment.chverification;

import com.welrotec.mfs.fenlafen.payment.AuthenticationMethod;

import util.mobile.wallet.session.AuthSessionManager;

/**
 * The cardholder verification method that a verification session starts with
 * (util.h.xy.auth.ChVerifier reads {@code a_2.b.b().getResult()}): the wallet's authentication
 * method ({@link AuthSessionManager}; no file chooses one, so none).
 */
public final class a_2 {
    public static final a_2 b = new a_2();

    private a_2() {
    }

    public b_2<AuthenticationMethod> b() {
        final AuthenticationMethod method = AuthSessionManager.instance.getAuthenticationMethod();
        return new b_2<AuthenticationMethod>() {
            @Override
            public String a() {
                return null;
            }

            @Override
            public AuthenticationMethod getResult() {
                return method;
            }

            @Override
            public boolean isSuccessful() {
                return true;
            }
        };
    }
}
