package util.sdk.core.enrollment;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The enrolment keys that {@code util.wallet.CardEnrollment} puts, kept in memory; written from that caller.
 */
public final class EnrollmentCache {
    public static final EnrollmentCache instance = new EnrollmentCache();

    private final Set<String> keys = new LinkedHashSet<>();

    private EnrollmentCache() {
    }

    public synchronized void put(String key) {
        keys.add(key);
    }
}
