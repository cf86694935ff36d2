/*
 * Maps a raw status string to a CardState by comparing it, ignoring case, with the toString form
 * of ACTIVE, SUSPENDED and RETIRED in that order, and returns null when none matches. Static
 * counters cursor and lastIndex advance modulo 128, and for null or empty input the parity of
 * lastIndex decides the outcome.
 */
package util.card.support;

import android.text.TextUtils;

import com.welrotec.mfs.fenlafen.dcm.CardState;

public final class CardStatusResolver {
    private static int cursor;
    private static int lastIndex = 1;

    public static CardState resolve(String raw) {
        // Since (a & b) + (a | b) equals a + b, this is (cursor + 113) % 128; with cursor 0 it
        // gives 113.
        lastIndex = ((cursor & 113) + (cursor | 113)) % 128;
        if (raw == null || TextUtils.isEmpty(raw)) {
            lastIndex = ((cursor & 95) + (cursor | 95)) % 128;
            // An even counter value takes the throwing path.
            if (lastIndex % 2 == 0) {
                throw null;
            }
            return null;
        }
        CardState state = null;
        if (raw.equalsIgnoreCase(CardState.ACTIVE.toString())) {
            lastIndex = ((cursor ^ 3) + ((cursor & 3) << 1)) % 128;
            state = CardState.ACTIVE;
        } else if (raw.equalsIgnoreCase(CardState.SUSPENDED.toString())) {
            lastIndex = ((cursor ^ 119) + ((cursor & 119) << 1)) % 128;
            state = CardState.SUSPENDED;
        } else if (raw.equalsIgnoreCase(CardState.RETIRED.toString())) {
            lastIndex = ((cursor ^ 15) + ((cursor & 15) << 1)) % 128;
            state = CardState.RETIRED;
        }
        // Runs for unmatched input too, so cursor advances even when null is returned.
        cursor = (lastIndex + 17) % 128;
        return state;
    }
}
