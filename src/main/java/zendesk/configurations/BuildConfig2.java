/*
 * Fixed identifiers for a non-debug release build of this package.
 */
package zendesk.configurations;

public final class BuildConfig2 {
    public static final String APPLICATION_ID = "zendesk.configurations";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
