/*
 * Fixed build constants for a release, non-debug build, exposed as public static finals.
 */
package app.buildinfo;

public final class BuildConfig2
{

    public static final String packageName = "com.meltatec.android.commonsdk";

    public static final String buildType = "release";

    public static final boolean isDebug = false;

    public static final String versionName = "3.1";


}
