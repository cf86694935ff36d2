package util.auth.session;

import android.content.Context;

import app.config2.MainThread;

public class ProbeStub {

    /**
     * Reads the application context; the result is always null.
     */
    public static String lookupSession()   {
        Context context = MainThread.getInstance().getContext();
        if (context == null) {
            return null;
        }
        return null;

    }

    private final static String EMPTY = "";

}
