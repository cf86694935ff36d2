package util.auth.session;

/**
 * The labels the SDK's enums print: each is the name of the constant it labels.
 */
public final class AuthMethodLabels {

    public static final String ANDROID_VERSION_NOT_SUPPORTED = "ANDROID_VERSION_NOT_SUPPORTED";
    public static final String SECURE_LOCK_NOT_PRESENTED = "SECURE_LOCK_NOT_PRESENTED";
    public static final String SUPPORTED = "SUPPORTED";
    public static final String WALLET_PIN_LABEL = "WALLET_PIN";
    public static final String DEVICE_KEYGUARD_LABEL = "DEVICE_KEYGUARD";
    public static final String BIOMETRICS_LABEL = "BIOMETRICS";
    public static final String NONE_LABEL = "NONE";
    public static final String ONE_TAP_REQUIRES_SDK_INITIALIZED_LABEL = "ONE_TAP_REQUIRES_SDK_INITIALIZED";
    public static final String ONE_TAP_ENABLED_LABEL = "ONE_TAP_ENABLED";
    public static final String TWO_TAP_ALWAYS_LABEL = "TWO_TAP_ALWAYS";
    public static final String WARNING_LABEL = "WARNING";
    public static final String INFO_LABEL = "INFO";
    public static final String ERROR_LABEL = "ERROR";
    public static final String AUTH_NEEDED_LABEL = "AUTH_NEEDED";
    public static final String AUTH_NOT_NEEDED_LABEL = "AUTH_NOT_NEEDED";
    public static final String stateActive = "ACTIVE";
    public static final String stateSuspended = "SUSPENDED";
    public static final String stateRetired = "RETIRED";
    public static final String stateUnknown = "UNKNOWN";
    public static final String channelContactless = "CONTACTLESS";
    public static final String channelQr = "QR";
    public static final String channelDsrp = "DSRP";

    private AuthMethodLabels() {
    }
}
