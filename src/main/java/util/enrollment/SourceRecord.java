/*
 * Holds token, alias and source strings behind the b_2 accessors: a returns alias, b returns token
 * and getSource returns source. Each call also updates the static counters mutator and
 * sequenceTracker modulo 128, and these counters are shared by every instance. Each bit expression
 * used in those updates equals plain addition of its two operands.
 */
package util.enrollment;

import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.b_2;

public final class SourceRecord implements b_2 {

    private static int mutator;
    private static int sequenceTracker = 0x01;
    private String token;
    private String alias;
    private String source;

    @Override
    public final String a() {
        int next = sequenceTracker + 0x3d;
        int reduced = next % 128;
        mutator = reduced;
        int parity = next % 2;
        final String str = this.alias;
        // This equals reduced + 5. Starting from sequenceTracker 1, next is 62, so mutator is 62,
        // and sequenceTracker becomes 67.
        int next2 = (reduced ^ 5) + ((reduced & 5) << 1);
        sequenceTracker = next2 % 128;
        int parity2 = next2 % 2;
        return str;
    }

    @Override
    public final String b() {
        int current = mutator;
        int next = ((current | 0x57) << 1) - (current ^ 0x57);
        sequenceTracker = next % 128;
        if (next % 2 == 0) {
        }
        // Null until setToken has been called.
        return this.token;
    }

    public final void setSource(final String source) {
        int current = mutator;
        int next = (current & 0x21) + (current | 0x21);
        sequenceTracker = next % 128;
        if (next % 2 == 0) {
        }
        // Stored as given, with no copy or check, like the other setters.
        this.source = source;
    }

    public final void setToken(final String token) {
        int current = mutator;
        int next = (current ^ 0x6b) + ((current & 0x6b) << 1);
        int reduced = sequenceTracker = next % 128;
        int parity = next % 2;
        this.token = token;
        int next2 = reduced + 0x3b;
        mutator = next2 % 128;
        int parity2 = next2 % 2;
    }

    public final void setAlias(final String alias) {
        int current = sequenceTracker;
        int next = (current ^ 0x57) + ((current & 0x57) << 1);
        mutator = next % 128;
        if (next % 2 != 0) {
        }
        this.alias = alias;
    }

    @Override
    public final String getSource() {
        int current = sequenceTracker;
        int next = ((current | 0x49) << 1) - (current ^ 0x49);
        mutator = next % 128;
        if (next % 2 != 0) {
        }
        final String str = this.source;
        // Adding 0x74 and then subtracting 1 advances the value read by 115, so from 67 mutator
        // becomes 182 mod 128, which is 54.
        current += 0x74;
        int next2 = current - 1;
        mutator = next2 % 128;
        int parity = next2 % 2;
        return str;
    }
}
