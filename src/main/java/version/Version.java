/*
 * Holds the version constant, the version number prefixed with v.
 */
package version;

/**
 * 版本号定义，格式：v[main].[iterator].[patch]
 */
public abstract class Version {
    public static final String version = String.format("v%s", "9.2.0");
}
