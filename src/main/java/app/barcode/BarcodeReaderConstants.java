/*
 * Fixed build constants for the barcode reader plugin: package name, release build type, and
 * debugging turned off.
 */
package app.barcode;

public final class BarcodeReaderConstants {
    public static final String PACKAGE_NAME = "com.example.plugins.barcodereader";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
