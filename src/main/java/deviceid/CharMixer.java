package deviceid;

/**
 * The kind of device id behind a MobileIdentifier, stored by its code: 1 for a random id,
 * 2 for a device-bound id (DRM or ANDROID_ID).
 */
public enum CharMixer {
    RANDOM(1),
    DEVICE(2);

    private final int code;

    CharMixer(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static CharMixer fromCode(int code) {
        for (CharMixer type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        throw new IllegalArgumentException("Unknown device id type " + code);
    }
}
