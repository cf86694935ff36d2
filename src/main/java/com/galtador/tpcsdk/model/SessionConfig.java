package com.galtador.tpcsdk.model;

/**
 * @file SessionConfig.java
 */
public class SessionConfig extends SdkBaseModel {
    // Rolling state mixed on every access; some parities end in a NullPointerException.
    private static int tick;
    /**
     * tick and tock are static, so every instance and thread shares them with no synchronization.
     * Each accessor reads one, mixes it with a constant and stores the result % 128 into one of
     * them. A call's outcome can therefore depend on calls made earlier on any SessionConfig.
     */
    private static int tock = 1;
    private String userId;
    private String deviceId;
    private String token;
    private CustomerProfile credentials;
    private String sessionId;
    private String appName;
    private String endpoint;

    public String getUserId() {
        int current = tick;
        tock = (current + 7) % 128;
        try {
            return userId;
        } finally {
            int mixed = (current ^ 0x78) + ((current & 0x78) << 1);
            int adjusted = (mixed & ~0) + (mixed | 0xffffffff);
            tock = adjusted % 128;
        }
    }

    public String getSessionId() {
        int current = tock;
        int low = current & 0x1b;
        int high = -(-(current ^ 0x1b | low));
        int sum = ((low | high) << 1) - (high ^ low);
        int next = sum % 128;
        tick = next;
        try {
            return sessionId;
        } finally {
            int part = next & 0x5f;
            int mixed = next ^ 0x5f | part;
            int total = (part & mixed) + (mixed | part);
            tock = total % 128;
        }
    }

    public String getEndpoint() {
        int current = tock;
        int sum = (current ^ 0x59) + ((current & 0x59) << 1);
        int next = sum % 128;
        tick = next;
        try {
            return endpoint;
        } finally {
            int part = next & 0x79;
            int shifted = (next ^ 0x79 | part) << 1;
            int negated = -((next | 0x79) & ~part);
            int total = ((shifted | negated) << 1) - (negated ^ shifted);
            tock = total % 128;
        }
    }

    public String getToken() {
        int current = tock;
        int low = current & 0x3f;
        int high = current | 0x3f;
        int sum = ((low | high) << 1) - (low ^ high);
        tick = sum % 128;
        // The two masked halves add back to current + 63. With tock = 1 that is 64, which is even,
        // so the token is returned. An even tock gives an odd sum and reaches the throw below.
        if (sum % 2 == 0) {
            String result = token;
            int next = (current & 2) + (current | 2) + 0 - 1;
            tick = next % 128;
            return result;
        }
        // `throw null` raises a NullPointerException, so callers of getToken can see an NPE even
        // when token itself is set.
        throw null;
    }

    public String getDeviceId() {
        int current = tick;
        int sum = ((current | 0x17) << 1) - (current ^ 0x17);
        int next = sum % 128;
        tock = next;
        try {
            return deviceId;
        } finally {
            int mixed = (next ^ 0x32) + ((next & 0x32) << 1);
            int total = ~mixed + ((mixed & ~0) << 1);
            tick = total % 128;
        }
    }

    public String getAppName() {
        int sum = tick + 36 - 1;
        int next = sum % 128;
        tock = next;
        try {
            return appName;
        } finally {
            int shifted = (next ^ 0x31 | next & 0x31) << 1;
            int negated = -(~next & 0x31 | next & ~0x31);
            int total = (shifted ^ negated) + ((negated & shifted) << 1);
            tick = total % 128;
        }
    }

    public CustomerProfile getCredentials() {
        int current = tick;
        int sum = (current ^ 0x71) + ((current & 0x71) << 1);
        tock = sum % 128;
        return credentials;
    }

    public void setUserId(String userId) {
        int current = tick;
        int part = current & 0x61;
        int sum = part - ~(current ^ 0x61 | part) - 1;
        tock = sum % 128;
        this.userId = userId;
    }

    public void setSessionId(String sessionId) {
        int current = tick;
        int sum = (current ^ 0x5b) + ((current & 0x5b) << 1);
        tock = sum % 128;
        this.sessionId = sessionId;
        // This is current + 103, so next is odd exactly when tick was even. With tick = 0, next is
        // 103 and the method returns normally.
        int next = (current & ~0x67 | ~current & 0x67) + ((current & 0x67) << 1);
        tock = next % 128;
        if (next % 2 != 0) {
            return;
        }
        // sessionId has already been assigned at this point, so the NPE comes after the new value
        // is stored.
        throw null;
    }

    public void setEndpoint(String endpoint) {
        int sum = tock + 69 - 1;
        int adjusted = (sum & ~0) + (sum | 0xffffffff);
        int next = adjusted % 128;
        tick = next;
        this.endpoint = endpoint;
        int low = next & 0x4f;
        int high = next | 0x4f;
        int total = (low & high) + (low | high);
        tock = total % 128;
    }

    public void setToken(String token) {
        int current = tick;
        int sum = ((current | 0x1e) << 1) - (current ^ 0x1e) - 1;
        tock = sum % 128;
        this.token = token;
    }

    public void setDeviceId(String deviceId) {
        int current = tick;
        int mixed = current & ~0x6f | ~current & 0x6f;
        int carry = -(-((current & 0x6f) << 1));
        int sum = ((mixed | carry) << 1) - (carry ^ mixed);
        tock = sum % 128;
        this.deviceId = deviceId;
    }

    public void setAppName(String appName) {
        int current = tock;
        int mixed = current | 0x61;
        // This works out to current + 97. With tock = 1, sum is 98, which is even and takes the
        // normal path. An even tock gives an odd sum and skips to the throw.
        int sum = (mixed << 1) - (mixed & ~(current & 0x61));
        tick = sum % 128;
        boolean even = sum % 2 == 0;
        // The field is written before the parity branch, so appName is replaced even when the
        // method then throws.
        this.appName = appName;
        if (even) {
            int shifted = (current | 0xf) << 1;
            int negated = -(~current & 0xf | current & ~0xf);
            int total = (shifted & negated) + (shifted | negated);
            tick = total % 128;
            return;
        }
        throw null;
    }

    public void setCredentials(CustomerProfile credentials) {
        int current = tick;
        int mixed = current ^ 0x2f;
        int shifted = (current & 0x2f | mixed) << 1;
        int negated = -mixed;
        int sum = (shifted ^ negated) + ((negated & shifted) << 1);
        tock = sum % 128;
        this.credentials = credentials;
        int next = ((current | 0xf) << 1) - (current ^ 0xf);
        tock = next % 128;
    }

    // The card being added to a wallet: its scheme, last digits and cardholder.
    private String scheme;
    private String lastDigits;
    private Cardholder cardholder;

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getLastDigits() {
        return lastDigits;
    }

    public void setLastDigits(String lastDigits) {
        this.lastDigits = lastDigits;
    }

    public Cardholder getCardholder() {
        return cardholder;
    }

    public void setCardholder(Cardholder cardholder) {
        this.cardholder = cardholder;
    }

    // The card data and the cardholder's details as the wallet code's requests carry them (util.cache2).
    private String payload;
    private String userInfo;

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }
}
