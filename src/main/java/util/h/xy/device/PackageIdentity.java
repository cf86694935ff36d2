package util.h.xy.device;

import seed.IdentitySource;
import app.config2.MainThread;

/**
 * {@link IdentitySource} built from the application package name.
 */
public final class PackageIdentity implements IdentitySource {

    private static PackageIdentity instance;

    /** Returns (and lazily creates) the process-wide {@link PackageIdentity}. */
    public static synchronized PackageIdentity getInstance() {
        if (instance == null) {
            instance = new PackageIdentity();
        }
        return instance;
    }

    /** Returns the bytes of the application package name. */
    @Override
    public final byte[] getIdentity() {
        return getPackageNameBytes();
    }

    private byte[] getPackageNameBytes() {
        return MainThread.getInstance().getContext().getPackageName().getBytes();
    }
}
