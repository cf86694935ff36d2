package util.h.xy.app;

import android.content.Context;

import app.config2.MainThread;

/**
 * The application context as {@code util.h.xy.device.DeviceIdProvider} reads it: the one
 * {@link MainThread} keeps, handed on.
 */
public final class ContextHolder {

    private static final ContextHolder INSTANCE = new ContextHolder();

    private ContextHolder() {
    }

    public static ContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return MainThread.getInstance().getContext();
    }
}
