// The card SDK's secure-log level, written from its callers: the levels the app names, each written to Android's
// log at its own priority.
package com.galtador.welrotec.securelog;

import android.util.Log;

public enum c_2 {
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    FATAL(Log.ASSERT);

    private final int priority;

    c_2(int priority) {
        this.priority = priority;
    }

    /** The android.util.Log priority records of this level are written at. */
    public int priority() {
        return priority;
    }
}
