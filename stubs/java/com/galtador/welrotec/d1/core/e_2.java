// Stand-in for the card SDK's context accessor (com.galtador.welrotec.d1.core.e_2; the SDK is not served):
// c() gives the application context the host handed the SDK (ConfigStore.setContext).
package com.galtador.welrotec.d1.core;

import android.content.Context;

public final class e_2 {

    private e_2() {
    }

    public static Context c() {
        return ConfigStore.getContext();
    }
}
