package util.sdk.core.wallet;

import com.welrotec.mfs.fenlafen.dcm.SyncCallback;

/**
 * The card controller's wallet manager, written from its caller {@code dcm.CardUtils} (members called only):
 * the current time as its timestamp, the card sync callback it is handed, and whether the service is enabled
 * (no file starts the service, so it is not).
 */
public final class WalletManager {
    private static final WalletManager INSTANCE = new WalletManager();

    private SyncCallback syncCallback;

    private WalletManager() {
    }

    public static WalletManager getInstance() {
        return INSTANCE;
    }

    public long getTimestamp() {
        return System.currentTimeMillis();
    }

    public void registerSyncCallback(SyncCallback callback) {
        syncCallback = callback;
    }

    public boolean isEnabled() {
        return false;
    }
}
