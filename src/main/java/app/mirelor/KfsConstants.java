/*
 * Build constants: a package name plus a deprecated field holding the same value, release build
 * type, debugging off, an empty string, and a version name and code.
 */
package app.mirelor;

public final class KfsConstants {

    public static final String KFS_PACKAGE = "com.huawei.wisesecurity.kfs";
    @Deprecated public static final String KFS_PACKAGE_DEPRECATED = "com.huawei.wisesecurity.kfs";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String EMPTY = "";
    public static final String VERSION_NAME = "1.0.0.348";
    public static final int VERSION_CODE = 10000348;

}
