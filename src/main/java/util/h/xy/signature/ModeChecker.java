/*
 * Decides whether payment modes and channels may be used by querying the shared ControlHub.store,
 * which offers both an isEnabled and an isSupported check per flag. allowsMode and
 * matchesCurrentMode turn a mode string into bytes and compare them with each PaymentMode
 * constant, and a combined mode needs every one of its component flags. canProcess chains the
 * channel, mode and numbered feature checks with the online state, and checkActive runs
 * Bootstrap.initialize before reading flags. Store failures surface as c_2, except in
 * matchesCurrentMode, which swallows them and reports false.
 */
package util.h.xy.signature;

import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.exception.c_2;

import java.util.Arrays;

import util.h.xy.enums.ControlHub;
import util.h.xy.enums.FeatureFlags;
import util.h.xy.registry.Bootstrap;
import util.wallet.ConfigLookup;
import util.bytes.ByteUtils;
import util.h.xy.codec.CharsetHolder;
import modes.PaymentMode;

/**
 * Evaluates payment mode availability and validation logic.
 */
public class ModeChecker {
    private static final String TAG = "util.h.xy.q.c";

    public static boolean allowsMode(String mode) {
        boolean available = false;
        PaymentMode contactless = PaymentMode.CONTACTLESS;

        // Only an exact byte match against one of the six PaymentMode constants can set available;
        // any other token leaves it false.
        byte[] token = ControlHub.store.getModeBytes(mode);
        // The return value is ignored, so only an in-place change to token affects the comparisons
        // below.
        ByteUtils.normalize(token);

        if (Arrays.equals(contactless.toBytes(), token)) {
            available = ControlHub.store.isEnabled(FeatureFlags.CONTACTLESS_MODE);
        } else if (Arrays.equals(PaymentMode.QR.toBytes(), token)) {
            available = ControlHub.store.isEnabled(FeatureFlags.QR_MODE);
        } else if (Arrays.equals(PaymentMode.DSRP.toBytes(), token)) {
            available = ControlHub.store.isEnabled(FeatureFlags.DSRP_MODE);
        } else if (Arrays.equals(PaymentMode.CONTACTLESS_AND_QR.toBytes(), token)) {
            available = (ControlHub.store.isEnabled(FeatureFlags.CONTACTLESS_MODE) && ControlHub.store.isEnabled(FeatureFlags.QR_MODE));
        } else if (Arrays.equals(PaymentMode.CONTACTLESS_AND_DSRP.toBytes(), token)) {
            available = (ControlHub.store.isEnabled(FeatureFlags.CONTACTLESS_MODE) && ControlHub.store.isEnabled(FeatureFlags.DSRP_MODE));
        } else if (Arrays.equals(PaymentMode.CONTACTLESS_AND_DSRP_AND_QR.toBytes(), token)) {
            available = (ControlHub.store.isEnabled(FeatureFlags.CONTACTLESS_MODE) &&
                    ControlHub.store.isEnabled(FeatureFlags.DSRP_MODE) &&
                    ControlHub.store.isEnabled(FeatureFlags.QR_MODE));
        }

        return available;
    }

    /**
     * Returns true only when all three channel flags are supported; there is no partial result for
     * one or two channels.
     */
    public static boolean checkActive() throws c_2 {
        boolean result = false;
        // Runs before any flag is read here, so these channel checks see the bootstrapped store.
        Bootstrap.initialize();

        if (ControlHub.store.isSupported(FeatureFlags.CONTACTLESS_CHANNEL) &&
                ControlHub.store.isSupported(FeatureFlags.QR_CHANNEL) &&
                ControlHub.store.isSupported(FeatureFlags.DSRP_CHANNEL)) {
            result = true;
        }

        return result;
    }

    /**
     * Any channel other than QR, CONTACTLESS or DSRP, including null, falls through every branch
     * and returns false.
     */
    public static boolean isModeAvailable(PaymentChannel channel) {
        boolean result = false;
        String key = "";

        if (channel == PaymentChannel.QR) {
            key = FeatureFlags.QR_CHANNEL;
            result = ControlHub.store.isEnabled(key);
        } else if (channel != PaymentChannel.CONTACTLESS) {
            if (channel == PaymentChannel.DSRP) {
                key = FeatureFlags.DSRP_CHANNEL;
                result = ControlHub.store.isEnabled(key);
            }
        } else {
            key = FeatureFlags.CONTACTLESS_CHANNEL;
            result = ControlHub.store.isEnabled(key);
        }

        return result;
    }

    /**
     * Calls run in a fixed order: hasContactlessFlag, checkActive, the primary, secondary,
     * tertiary and quaternary checks, then isOnline; a c_2 thrown by any of them propagates and
     * ends the evaluation.
     */
    public static boolean canProcess() throws c_2 {
        boolean result = false;
        boolean isContactless = hasContactlessFlag();

        // checkActive is still called here even when isContactless is already false, because it is
        // the left operand.
        if (checkActive() && isContactless) {
            result = true;
        }

        // every check is always evaluated; all of them must pass
        result = isPrimaryFeatureEnabled() && result;

        result = isSecondaryFeatureEnabled() && result;

        result = isTertiaryFeatureEnabled() && result;

        result = isQuaternaryFeatureEnabled() && result;

        result = isOnline() && result;

        return result;
    }

    /**
     * The signature is encoded with CharsetHolder.charset and the store compares those bytes with
     * its SIGNATURE value; a null signature throws NullPointerException from getBytes.
     */
    public static boolean verifySignature(String signature) throws c_2 {
        String key = FeatureFlags.SIGNATURE;
        byte[] bytes = signature.getBytes(CharsetHolder.charset);
        return ControlHub.store.matchesValue(key, bytes);
    }

    /**
     * Regardless of its name, this needs all three mode flags supported and stops at the first one
     * that is not, returning false.
     */
    public static boolean hasContactlessFlag() throws c_2 {
        String key = FeatureFlags.CONTACTLESS_MODE;
        if (ControlHub.store.isSupported(key)) {
            key = FeatureFlags.QR_MODE;
            if (ControlHub.store.isSupported(key)) {
                key = FeatureFlags.DSRP_MODE;
                return ControlHub.store.isSupported(key);
            }
        }
        return false;
    }

    /**
     * Each numbered feature check is a single isSupported lookup under its own key and may throw
     * c_2.
     */
    public static boolean isQuaternaryFeatureEnabled() throws c_2 {
        String key = FeatureFlags.QUATERNARY_FEATURE;
        return ControlHub.store.isSupported(key);
    }

    public static boolean isSecondaryFeatureEnabled() throws c_2 {
        String key = FeatureFlags.SECONDARY_FEATURE;
        return ControlHub.store.isSupported(key);
    }

    public static boolean isTertiaryFeatureEnabled() throws c_2 {
        String key = FeatureFlags.TERTIARY_FEATURE;
        return ControlHub.store.isSupported(key);
    }

    public static boolean isPrimaryFeatureEnabled() throws c_2 {
        String key = FeatureFlags.PRIMARY_FEATURE;
        return ControlHub.store.isSupported(key);
    }

    /**
     * Unlike the feature checks, this declares no c_2 and simply passes on the store's online
     * state.
     */
    public static boolean isOnline() {
        return ControlHub.store.isOnline();
    }

    /**
     * Three gates must pass in order: allowsMode on enabled flags, equality with the mode
     * configured for the contactless channel, then isSupported for each component of the requested
     * mode.
     */
    public static boolean matchesCurrentMode(String callerMode) {
        boolean result = false;

        if (allowsMode(callerMode)) {
            // A c_2 from ConfigLookup or the store is caught below, so result stays false instead
            // of the exception reaching the caller.
            try {
                String configuredMode = ConfigLookup.lookup(PaymentChannel.CONTACTLESS);
                // Comparison ignores case, so "qr" matches a configured "QR"; a null configured
                // mode gives false.
                if (configuredMode != null && configuredMode.equalsIgnoreCase(callerMode)) {
                    byte[] requested = ControlHub.store.getModeBytes(callerMode);

                    if (Arrays.equals(PaymentMode.QR.toBytes(), requested)) {
                        result = ControlHub.store.isSupported(FeatureFlags.QR_MODE);
                    } else if (Arrays.equals(PaymentMode.CONTACTLESS.toBytes(), requested)) {
                        result = ControlHub.store.isSupported(FeatureFlags.CONTACTLESS_MODE);
                    } else if (Arrays.equals(PaymentMode.DSRP.toBytes(), requested)) {
                        result = ControlHub.store.isSupported(FeatureFlags.DSRP_MODE);
                    } else if (Arrays.equals(PaymentMode.CONTACTLESS_AND_QR.toBytes(), requested)) {
                        result = (ControlHub.store.isSupported(FeatureFlags.CONTACTLESS_MODE) && ControlHub.store.isSupported(FeatureFlags.QR_MODE));
                    } else if (Arrays.equals(PaymentMode.CONTACTLESS_AND_DSRP.toBytes(), requested)) {
                        result = (ControlHub.store.isSupported(FeatureFlags.CONTACTLESS_MODE) && ControlHub.store.isSupported(FeatureFlags.DSRP_MODE));
                    } else if (Arrays.equals(PaymentMode.CONTACTLESS_AND_DSRP_AND_QR.toBytes(), requested)) {
                        result = (ControlHub.store.isSupported(FeatureFlags.CONTACTLESS_MODE) &&
                                ControlHub.store.isSupported(FeatureFlags.DSRP_MODE) &&
                                ControlHub.store.isSupported(FeatureFlags.QR_MODE));
                    }
                }
            } catch (c_2 e) {
                e.getMessage();
            }
        }

        return result;
    }
}
