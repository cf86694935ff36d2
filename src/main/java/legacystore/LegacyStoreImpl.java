package legacystore;

import android.content.Context;

/**
 * {@link LegacyStore} of this app's context.
 */
public class LegacyStoreImpl implements LegacyStore {
    private final Context context;

    public LegacyStoreImpl(Context context) {
        this.context = context;
    }
}
