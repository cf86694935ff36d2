package appinfo;

/**
 * Facts about the host app that the SDK's notifications need: the small icon to show.
 */
public interface AppInfoProvider {
    /**
     * The given icon resource, or the app's own icon when it is 0 (none stored).
     */
    int resolve(int iconResource);
}
