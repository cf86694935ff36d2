package util.h.xy.enums;

/**
 * The keys of the payment features and channels in {@link ControlHub#store}, as
 * {@code util.h.xy.signature.ModeChecker} names them; each key is the name of its constant.
 */
public final class FeatureFlags {

    public static final String CONTACTLESS_MODE = "CONTACTLESS_MODE";
    public static final String QR_MODE = "QR_MODE";
    public static final String DSRP_MODE = "DSRP_MODE";
    public static final String CONTACTLESS_CHANNEL = "CONTACTLESS_CHANNEL";
    public static final String QR_CHANNEL = "QR_CHANNEL";
    public static final String DSRP_CHANNEL = "DSRP_CHANNEL";
    public static final String SIGNATURE = "SIGNATURE";
    public static final String PRIMARY_FEATURE = "PRIMARY_FEATURE";
    public static final String SECONDARY_FEATURE = "SECONDARY_FEATURE";
    public static final String TERTIARY_FEATURE = "TERTIARY_FEATURE";
    public static final String QUATERNARY_FEATURE = "QUATERNARY_FEATURE";

    private FeatureFlags() {
    }
}
