/*
 * Shared keys and codes for the activation plugin; SERVER_URL_KEY names the preference that
 * pluginInitialize reads as the activation-code prefix.
 */
package com.seldafen.plugins.detectid;

public class DetectIdConstants {
    public static final String SERVER_URL_KEY = "DETECT_ID_SERVER_URL";
    public static final String PREFERENCES_NAME = "preferences";
    public static final String SUCCESS_CODE = "200";
    public static final String ERROR_CODE_1020 = "1020";
    public static final String CURRENT_FINGERPRINT_SDK_KEY = "current_fingerprint_sdk";
}
