package util.h.xy.loader;

import android.content.Context;

/**
 * Loader of a resource by its flags, written from its one caller ({@code util.crypto.SecurityCheck.isEnabled}),
 * which reads a {@link RequestSpec} from it. No file shows what it loads or from where: nothing is registered,
 * so {@link #loadSimple} fails with a {@link LoadException}, which that caller reads as "not enabled".
 */
public class ResourceLoader {

    public Object loadSimple(Context context, int flags) throws LoadException {
        throw new LoadException("nothing to load for flags " + flags);
    }
}
