package util.h.xy.mode;

/**
 * How the device is unlocked: by default, PIN, password, pattern or biometrics.
 */
public enum Mode {
    DEFAULT,
    PIN,
    PASSWORD,
    PATTERN,
    BIOMETRIC
}
