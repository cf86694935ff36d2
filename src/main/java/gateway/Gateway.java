package gateway;

import com.welrotec.mfs.fenlafen.sdkconfig.b_2;

/**
 * The SDK's entry point as its callers reach it, written from them ({@code util.enrollment2.EnrollmentManager2}
 * reads the current SDK component from it). No file creates or registers an SDK component, so there is none:
 * {@link #current} is null.
 */
public final class Gateway {

    private Gateway() {
    }

    public static b_2 current() {
        return null;
    }
}
