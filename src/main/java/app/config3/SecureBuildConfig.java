/*
 * Holds compile-time build constants: a release build type with DEBUG off, empty flavor strings, a
 * numeric version code, and one package name stored in two fields, one of them deprecated.
 */
package app.config3;

public final class SecureBuildConfig {
    public static final boolean DEBUG = false;
    public static final String ENCRYPT_PACKAGE = "com.huawei.secure.android.common.encrypt";
    @Deprecated
    public static final String ENCRYPT_PACKAGE_DEPRECATED = "com.huawei.secure.android.common.encrypt";
    public static final String BUILD_TYPE = "release";
    public static final String EMPTY_FLAVOR = "";
    public static final int VERSION_CODE = 10200303;
    public static final String FLAVOR = "";
}
