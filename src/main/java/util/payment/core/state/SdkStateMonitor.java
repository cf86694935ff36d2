package util.payment.core.state;

import app.config2.ChangeNotifier;

import com.welrotec.mfs.fenlafen.sdkconfig.SdkState;
import com.welrotec.mfs.fenlafen.sdkconfig.c_2;

/**
 * Tells its observers and its listener when the SDK's state ({@link c_2#d()}) has changed; written from its
 * caller ({@code util.payment.channel.PaymentMessageHandler}, which waits through it for the SDK to start).
 * {@link #refresh} reads the state again and notifies only when it differs from the last one read.
 */
public final class SdkStateMonitor extends ChangeNotifier {
    private static final SdkStateMonitor INSTANCE = new SdkStateMonitor();

    private SdkState lastState = c_2.c().d();

    private SdkStateMonitor() {
    }

    public static SdkStateMonitor getInstance() {
        return INSTANCE;
    }

    public void addListener(ChangeListener listener) {
        setListener(listener);
    }

    public void refresh() {
        SdkState state = c_2.c().d();
        boolean changed;
        synchronized (this) {
            changed = state != lastState;
            lastState = state;
        }
        if (changed) {
            notifyChanged();
        }
    }
}
