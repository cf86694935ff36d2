package util.enrollment.data;

/**
 * Finds a service of the enrolment by its name, written from its caller ({@code util.enrollment.ServerFetchTask},
 * which looks up the layout it sends). Nothing registers a service in any file, so {@link #lookup} finds none.
 */
public final class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public Object lookup(String name) {
        return null;
    }
}
