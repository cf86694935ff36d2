/*
 * Holds a byte array built from a string plus four ints for an h_2 subtype, with one accessor per
 * value; e() returns a copy of the bytes. The accessors share the state and step counters. f() and
 * h() return only when their sum has the required parity, so the history of calls decides whether
 * they throw. getThird and getFourth delegate to g and h.
 */
package util.enrollment.data;

import com.welrotec.mfs.fenlafen.mobilegateway.h_2;

public final class LayoutSpec extends h_2 {
    // Counters driving the opaque branch checks.
    private static int state;
    private static int step = 1;
    private final byte[] bytes;
    private final int first;
    private final int second;
    private final int third;
    private final int fourth;

    public LayoutSpec(String bytes, int first, int second, int third, int fourth) {
        this.bytes = bytes.getBytes();
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public final int d() {
        int current = LayoutSpec.step;
        int next = (current ^ 0x13) + ((current & 0x13) << 1);
        state = next % 128;
        if (next % 2 != 0) {}
        return this.first;
    }

    public final byte[] e() {
        int current = LayoutSpec.state;
        int next = ((current | 0x29) << 1) - (current ^ 0x29);
        step = next % 128;
        // Both branches clone, so the parity has no effect on the result.
        byte[] copy = next % 2 == 0 ? bytes.clone() : bytes.clone();
        int after = LayoutSpec.state + 89;
        step = after % 128;
        int afterParity = after % 2;
        return copy;
    }

    public final int f() {
        int current = LayoutSpec.state;
        int next = (current ^ 0x73) + ((current & 0x73) << 1);
        int stepValue = next % 128;
        step = stepValue;
        int parity = next % 2;
        int second = this.second;
        // Equals stepValue + 115; from state 0 this gives 115 and then 230, which is even, so
        // second is returned.
        int after = (stepValue & 0x73) + (stepValue | 0x73);
        LayoutSpec.state = after % 128;
        if (after % 2 == 0) {
            return second;
        }
        throw null;
    }

    public final int g() {
        int current = LayoutSpec.step;
        int next = (current & 0xd) + (current | 0xd);
        state = next % 128;
        // Both branches return third; the method only moves state to (step + 13) % 128.
        if (next % 2 == 0) {
            return third;
        }
        return third;
    }

    public final int h() {
        int current = LayoutSpec.state;
        // Equals state + 7, so fourth is returned only while state is even (7 from state 0); an
        // odd state leads to a NullPointerException.
        int next = ((current | 7) << 1) - (current ^ 7);
        step = next % 128;
        if (next % 2 != 0) {
            return fourth;
        }
        throw null;
    }

    /** The third value as the requesters read it (their retries): {@link #g()}. */
    public final int getThird() {
        return g();
    }

    /** The fourth value as the requesters read it (their pause): {@link #h()}. */
    public final int getFourth() {
        return h();
    }
}
