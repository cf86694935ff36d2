/*
 * Wraps a p0_2 sequence of Entry elements. The sequence is built from an Entry array or from an
 * algorithm-id and key pair, or from() converts another object into it. size, hasMultiple, getItem
 * and getItems read that sequence, converting raw elements with Entry.from, and b() exposes the
 * sequence itself. The two static counters hold no group data and are shared by every instance.
 */
package builder;

import util.h.xy.df.d2;
import util.h.xy.df.d_2;
import util.h.xy.df.Asn1Primitive;
import util.h.xy.df.g0_2;
import util.h.xy.df.p0_2;
import util.h.xy.df.DerSequence;
import util.h.xy.df.Asn1EncodableVector;
import util.h.xy.df.y0_2;

/**
 * Entry group.
 *
 */
public final class EntryGroup extends d2 {

    // Counters that drive the obfuscated branch checks.
    private static int primaryCounter;
    private static int secondaryCounter = 1;

    /**
     * Set once by a constructor and never reassigned; every reader uses it directly.
     */
    private p0_2 items;

    private EntryGroup(p0_2 seq) {
        this.items = seq;
    }

    /**
     * Packs algId, then key, in that order into one DerSequence before wrapping it.
     */
    public EntryGroup(y0_2 algId, g0_2 key) {
        Asn1EncodableVector v = new Asn1EncodableVector(2);

        v.c(algId);
        v.c(key);

        this.items = new d_2(new DerSequence(v));
    }

    public EntryGroup(Entry[] ids) {
        this.items = new d_2(ids);
    }

    /**
     * Returns the same object when it is already an EntryGroup, null for null, and otherwise a new
     * group around p0_2.x(o).
     */
    public static EntryGroup from(Object o) {
        int check = primaryCounter + 0x3f;
        secondaryCounter = check % 128;
        if ((!(o instanceof EntryGroup))) {
            if (o != null) {
                EntryGroup epg = new EntryGroup(p0_2.x(o));
                secondaryCounter = (primaryCounter + 0x57) % 128;

                return epg;
            }
            primaryCounter = (secondaryCounter + 0x5f) % 128;

            return null;
        } else {
            secondaryCounter = (primaryCounter + 97) % 128;
            return (EntryGroup) o;
        }
    }

    @Override
    public final Asn1Primitive b() {
        secondaryCounter = (primaryCounter + 121) % 128;
        p0_2 asn1Object = this.items;
        secondaryCounter = (primaryCounter + 0x15) % 128;

        return asn1Object;
    }


    public final int size() {
        primaryCounter = (secondaryCounter + 0x79) % 128;

        int size = this.items.d();
        primaryCounter = (secondaryCounter + 65) % 128;
        return size;
    }

    public final Entry getItem() {
        primaryCounter = (secondaryCounter + 0x71) % 128;

        // For an empty group the outcome depends on secondaryCounter + 27: an even sum returns
        // null and an odd sum throws NullPointerException. Otherwise the first element is
        // returned.
        if (this.items.d() == 0) {
            int check = secondaryCounter + 27;
            primaryCounter = check % 128;
            if (check % 2 == 0) {
                return null;
            }
            throw new NullPointerException();
        }
        return Entry.from(this.items.A(0));
    }

    public final boolean hasMultiple() {
        secondaryCounter = (primaryCounter + 117) % 128;
        boolean multiple;
        if (this.items.d() <= 1) {
            secondaryCounter = (primaryCounter + 53) % 128;
            multiple = false;
        } else {
            secondaryCounter = (primaryCounter + 0x63) % 128;
            multiple = true;
        }
        // The answer is returned only when secondaryCounter + 13 is even; an odd sum throws
        // NullPointerException. For example, secondaryCounter 1 gives 14 and returns.
        int check = secondaryCounter + 13;
        primaryCounter = check % 128;
        if (check % 2 == 0) {
            return multiple;
        }
        throw new NullPointerException();
    }

    public final Entry[] getItems() {
        secondaryCounter = (primaryCounter + 0x1d) % 128;

        // The array length is fixed by d(), and the array is then filled in sequence order.
        Entry[] kps = new Entry[this.items.d()];
        primaryCounter = (secondaryCounter + 0x6b) % 128;

        for (int i = 0; i != kps.length; i++) {
            secondaryCounter = (primaryCounter + 95) % 128;
            kps[i] = Entry.from(this.items.A(i));
            primaryCounter = (secondaryCounter + 99) % 128;
        }
        primaryCounter = (secondaryCounter + 9) % 128;

        return kps;
    }
}
