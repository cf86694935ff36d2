/*
 * Holds one enrolment's label, secret, token and byte payload, which setters fill and getters read
 * back. setPayload stores a copy of the caller's array, so later changes by the caller don't reach
 * it. getPayload returns the stored array itself. Each accessor also updates the static counters.
 */
package util.enrollment.data;

import java.util.Arrays;

public final class EnrollmentData {
    private static int counterB = 1;
    private static int counterA;
    private String label;
    private String secret;
    private byte[] payload;
    private String token;

    /**
     * Stores the reference as given; a null label is accepted.
     */
    public final void setLabel(String str) {
        int i = counterA;
        int i2 = i + 93;
        int i3 = i2 % 128;
        counterB = i3;
        int i4 = i2 % 2;
        this.label = str;
        counterA = (i3 + 109) % 128;
        int i5 = counterA % 2;
    }

    public final void setSecret(String str) {
        int i = counterB;
        int i3 = ((i | 15) << 1) - (i ^ 15);
        counterA = i3 % 128;
        boolean z = i3 % 2 == 0;
        this.secret = str;
        int i4 = (i + 92) - 1;
        counterA = i4 % 128;
        int i5 = i4 % 2;
    }

    public final void setToken(String str) {
        int i = counterA;
        counterB = (((i & 71) << 1) + (i ^ 71)) % 128;
        int i2 = counterB % 2;
        this.token = str;
        counterB = ((((i | 109) << 1) - (i ^ 109)) + 0) % 128;
    }

    public final void setPayload(byte[] bArr) {
        int i = counterB;
        int i2 = i + 82;
        int i3 = i2 - 1;
        counterA = i3 % 128;
        boolean z = i3 % 2 == 0;
        // Copies the array, so bArr must be non-null; a null array fails with NullPointerException
        // on bArr.length.
        this.payload = Arrays.copyOf(bArr, bArr.length);
        if (!z) {
            throw null;
        }
        int i4 = counterB;
        int i5 = ((i4 | 95) << 1) - (i4 ^ 95);
        counterA = i5 % 128;
        int i6 = i5 % 2;
    }

    public final String getLabel() {
        int i = counterA + 24;
        int i2 = i - 1;
        counterB = i2 % 128;
        boolean z = i2 % 2 == 0;
        String str = this.label;
        return str;
    }

    public final String getSecret() {
        int i = counterA;
        int i2 = (i + 92) - 1;
        counterB = i2 % 128;
        int i3 = i2 % 2;
        String str = this.secret;
        int i4 = (i & 57) + (i | 57);
        counterB = i4 % 128;
        int i5 = i4 % 2;
        return str;
    }

    /**
     * Returns the field as set, which is null until setToken has been called.
     */
    public final String getToken() {
        int i = counterB;
        int i2 = i ^ 57;
        int i3 = ((i & 57) << 1) + i2;
        counterA = i3 % 128;
        boolean z = i3 % 2 != 0;
        String str = this.token;
        int i4 = (i & 17) + (i | 17);
        counterA = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return str;
    }

    public final byte[] getPayload() {
        int i = counterB;
        int i2 = ((i & 35) << 1) + (i ^ 35);
        counterA = i2 % 128;
        boolean z = i2 % 2 != 0;
        // Returns the internal copy, not a fresh one, so a caller that modifies it changes this
        // object's payload.
        return this.payload;
    }
}
