package auth;

/**
 * The authentication factors of a service definition, by the id the server gives them (the ids
 * AccountBuilder reads: 1 push, 2 QR code, 3 mobile token, 4 push alert).
 */
public enum AuthFactorType {
    PUSH(1, "PUSH"),
    QR_CODE(2, "QR_CODE"),
    MOBILE_TOKEN(3, "MOBILE_TOKEN"),
    PUSH_ALERT(4, "PUSH_ALERT"),
    MOBILE_CHALLENGE_TOKEN(5, "MOBILE_CHALLENGE_TOKEN");

    private final int code;
    private final String value;

    AuthFactorType(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
