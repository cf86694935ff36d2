package util.sdk.core.store;

/**
 * The wallet modes that {@code util.wallet.CardEnrollment} sets on {@link ControlHub}, with the constant it names.
 */
public enum FeatureFlags {
    ENROLLED
}
