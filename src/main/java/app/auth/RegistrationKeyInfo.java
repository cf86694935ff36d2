/*
 * Holds a three-part sequence: an identifier, a key element and optional options. The private
 * constructor reads them from a c2_2 sequence, and b() writes them back in the same order.
 * getInstance returns an existing instance unchanged, parses any other non-null object through
 * c2_2.u, and maps null to null. The static counters scratchState and scratchIndex are shared by
 * all instances and advanced by the accessors.
 */
package app.auth;

import android.widget.ExpandableListView;

import bd.b_2;

import util.bytes3.a2_2;
import util.bytes3.c2_2;
import util.bytes3.d_2;
import util.bytes3.f_2;
import util.bytes3.k1_2;
import util.bytes3.m_2;
import util.bytes3.p1_2;
import util.bytes3.t1_2;
import util.bytes3.v1_2;

import crypto2.CharPermuter;

/**
 * Sequence of an object identifier, a second element and an optional
 * implicitly tagged [0] element.
 */
public final class RegistrationKeyInfo extends p1_2 {
    /**
     * Mixed into every decoded character by decryptString. The field is public and mutable, so
     * changing it changes every message decoded afterwards.
     */
    public static long stringKey = 5342621396009309933L;

    private static int scratchIndex;
    private static int scratchState = 1;
    private v1_2 identifier;
    private b_2 key;
    /**
     * Optional element 2. It stays null when the sequence has exactly two elements, and b() then
     * writes no third element.
     */
    private t1_2 options;

    /**
     * Writes the decoded text to out[0]. substituteChars first transforms the characters using
     * stringKey and seed. Each character from position 4 onward is then XORed with the character
     * at position % 4 and with (position - 4) * stringKey narrowed to a char. The loop index lives
     * in the shared static fields offsetA and offsetB, so the whole pass holds CharPermuter.lock.
     */
    private static void decryptString(String encoded, int seed, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (CharPermuter.lock) {
            char[] decoded = CharPermuter.substituteChars(stringKey, chars, seed);
            CharPermuter.offsetA = 4;
            while (true) {
                int index = CharPermuter.offsetA;
                if (index >= decoded.length) {
                    break;
                }
                index -= 4;
                CharPermuter.offsetB = index;
                int position = CharPermuter.offsetA;
                decoded[position] = (char) (decoded[position] ^ decoded[position % 4] ^ CharPermuter.offsetB * stringKey);
                CharPermuter.offsetA++;
            }
            // The first four decoded characters serve only as a repeating key, so the result is
            // four characters shorter than the decoded array.
            result = new String(decoded, 4, decoded.length - 4);
        }
        out[0] = result;
    }

    private RegistrationKeyInfo(c2_2 sequence) {
        // Fewer than two elements falls through to the exception below. Elements past the third
        // are ignored.
        if (sequence.t() >= 2) {
            this.identifier = (v1_2) sequence.q(0);
            this.key = b_2.h(sequence.q(1));
            if (sequence.t() > 2) {
                // The cast requires the third element to be a d_2; any other type throws
                // ClassCastException.
                this.options = t1_2.r((d_2) sequence.q(2), false);
            }
            return;
        }
        int seed = ExpandableListView.getPackedPositionType(0L) + 1;
        Object[] out = new Object[1];
        decryptString("", seed, out);
        String message = ((String) out[0]).intern();
        throw new IllegalArgumentException(message);
    }

    public RegistrationKeyInfo(v1_2 identifier, b_2 key, t1_2 options) {
        this.identifier = identifier;
        this.key = key;
        this.options = options;
    }

    /**
     * Both arms of the condition below reduce to obj instanceof RegistrationKeyInfo, so the
     * counter parity only picks which form of the same test runs.
     */
    public static RegistrationKeyInfo getInstance(Object obj) {
        int counter = scratchState + 89;
        int next = counter % 128;
        scratchIndex = next;
        if ((counter % 2 != 0 ? 1 : 0) != 1 ? (obj instanceof RegistrationKeyInfo ? 77 : 91) == 77 : obj instanceof RegistrationKeyInfo) {
            RegistrationKeyInfo info = (RegistrationKeyInfo) obj;
            next += 63;
            scratchState = next % 128;
            int parity = next % 2;
            return info;
        }
        if (obj != null) {
            return new RegistrationKeyInfo(c2_2.u(obj));
        }
        return null;
    }

    /**
     * Writes the elements in the order the parsing constructor reads them. An instance parsed from
     * two elements therefore encodes back to two.
     */
    @Override
    public final a2_2 b() {
        k1_2 vector = new k1_2(3);
        vector.h(this.identifier);
        vector.h(this.key);
        if (this.options != null) {
            vector.h(new m_2(false, 0, this.options));
        }
        f_2 sequence = new f_2(vector);
        int counter = scratchIndex + 101;
        scratchState = counter % 128;
        int parity = counter % 2;
        return sequence;
    }

    public final t1_2 getOptions() {
        int state = scratchState;
        int counter = state + 65;
        scratchIndex = counter % 128;
        if ((counter % 2 != 0 ? 0 : 1) == 1) {
            t1_2 value = this.options;
            state += 115;
            scratchIndex = state % 128;
            int parity = state % 2;
            return value;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final v1_2 getIdentifier() {
        int counter = scratchState + 59;
        int next = scratchIndex = counter % 128;
        int parity = counter % 2;
        v1_2 value = this.identifier;
        int nextCounter = next + 27;
        scratchState = nextCounter % 128;
        int nextParity = nextCounter % 2;
        return value;
    }

    public final b_2 getKey() {
        int counter = scratchState + 115;
        scratchIndex = counter % 128;
        // Both branches return the same field; only scratchIndex changes.
        if ((counter % 2 != 0 ? 23 : 77) != 23) {
            return this.key;
        }
        return this.key;
    }
}
