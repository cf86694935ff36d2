/*
 * Singleton that stores an application Context in a static field and runs work on Android's main
 * thread. Before init succeeds, handlers fall back to the global main looper.
 */
package app.config2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    private static Context context;
    private static final MainThread INSTANCE = new MainThread();

    private MainThread() {
    }

    public static MainThread getInstance() {
        return INSTANCE;
    }

    public final Context getContext() {
        return context;
    }

    /**
     * Null input, or a context with no application context, leaves any previously stored context
     * as it was. Otherwise only the application context is stored, not the one passed in.
     */
    public final void init(Context c) {
        if (c == null) {
            return;
        }

        // keep the previous context when no application context is available
        if (c.getApplicationContext() == null) {
            return;
        }

        context = c.getApplicationContext();
    }

    public final boolean isInitialized() {
        return context != null;
    }

    /**
     * Returns a new Handler on every call.
     */
    public final Handler getMainHandler() {
        return isInitialized() ? new Handler(getContext().getMainLooper()) : new Handler(Looper.getMainLooper());
    }

    public final void runOnMain(Runnable r) {
        // Off the main thread the runnable is posted and runs later; on the main thread it runs
        // synchronously before this method returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            getMainHandler().post(r);
        } else {
            r.run();
        }
    }
}
