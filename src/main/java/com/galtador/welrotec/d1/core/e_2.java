// The card SDK's context accessor, written from its callers: c() gives the application context the host handed the
// SDK (ConfigStore.setContext).
package com.galtador.welrotec.d1.core;

import android.content.Context;

public final class e_2 {

    private e_2() {
    }

    public static Context c() {
        return ConfigStore.getContext();
    }
}
