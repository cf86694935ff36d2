package context;

import android.content.Context;

import app.config2.MainThread;

/** The application context, as the main thread holder keeps it. */
public final class AppContextProvider {
    private AppContextProvider() {
    }

    public static Context getContext() {
        return MainThread.getInstance().getContext();
    }
}
