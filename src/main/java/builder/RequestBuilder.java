/*
 * Accumulates EntryGroups in insertion order and turns them into a KeyIdentifier together with a
 * RequestSource. Each add method appends one group and returns this for chaining. The name-based
 * methods first have the source convert each name into a value with parseValue. build copies the
 * list into a fresh array, so later additions do not reach an identifier already built.
 */
package builder;

import java.util.Vector;

import util.h.xy.df.g0_2;
import util.h.xy.df.y0_2;

/**
 * Request builder.
 *
 */
public final class RequestBuilder {

    // Counters that drive the obfuscated branch checks.
    private static int primaryCounter;
    private static int secondaryCounter = 1;
    /**
     * Holds only EntryGroup objects; build casts every element to that type.
     */
    private Vector entries;
    private RequestSource source;

    public RequestBuilder() {
        this(util.h.xy.ds.c_2.X);
    }

    public RequestBuilder(RequestSource source) {
        this.entries = new Vector();
        this.source = source;
    }

    public final KeyIdentifier build() {
        primaryCounter = (secondaryCounter + 3) % 128;

        EntryGroup[] entryGroups = new EntryGroup[this.entries.size()];

        primaryCounter = (secondaryCounter + 0x19) % 128;

        for (int i = 0; i != entryGroups.length; i++) {
            primaryCounter = (secondaryCounter + 0x5b) % 128;

            entryGroups[i] = (EntryGroup) this.entries.elementAt(i);
            primaryCounter = (secondaryCounter + 0x59) % 128;
        }
        KeyIdentifier kp = new KeyIdentifier(this.source, entryGroups);
        primaryCounter = (secondaryCounter + 107) % 128;

        return kp;
    }

    /**
     * names[i] pairs with algorithmIds[i], so both arrays must have the same length: a shorter
     * algorithmIds fails here and a longer one fails in withValues.
     */
    public final RequestBuilder withNames(y0_2[] algorithmIds, String[] names) {
        secondaryCounter = (primaryCounter + 69) % 128;

        g0_2[] values = new g0_2[names.length];
        int i = 0;
        while (i != values.length) {
            int check = primaryCounter + 27;
            secondaryCounter = check % 128;
            if (check % 2 == 0) {
                values[i] = this.source.parseValue(algorithmIds[i], names[i]);
                i += 64;
                continue;
            }
            values[i] = this.source.parseValue(algorithmIds[i], names[i]);
            i++;
        }

        RequestBuilder sb = this.withValues(algorithmIds, values);
        secondaryCounter = (primaryCounter + 0x57) % 128;

        return sb;
    }

    /**
     * Builds one Entry per algorithm id from the value at the same index and adds them all as a
     * single group; values needs at least algorithmIds.length elements.
     */
    public final RequestBuilder withValues(y0_2[] algorithmIds, g0_2[] values) {
        primaryCounter = (secondaryCounter + 99) % 128;

        Entry[] kps = new Entry[algorithmIds.length];
        int i = 0;
        primaryCounter = (secondaryCounter + 33) % 128;
        while (i != algorithmIds.length) {
            kps[i] = new Entry(algorithmIds[i], values[i]);
            i++;
            primaryCounter = (secondaryCounter + 77) % 128;
        }

        return this.addGroup(kps);
    }

    public final RequestBuilder addGroup(Entry[] items) {
        this.entries.addElement(new EntryGroup(items));
        primaryCounter = (secondaryCounter + 109) % 128;

        return this;
    }


    /**
     * Adds a group built from one algorithm id and value pair.
     */
    public final RequestBuilder addPair(y0_2 algorithmIdentifier, g0_2 entity) {
        this.entries.addElement(new EntryGroup(algorithmIdentifier, entity));
        secondaryCounter = (primaryCounter + 0x65) % 128;

        return this;
    }



    /**
     * The pair is added before the parity test. When primaryCounter + 105 is even, the group is
     * already in the list as NullPointerException is thrown; when it is odd, this is returned.
     */
    public final RequestBuilder addNamed(y0_2 algorithmIdentifier, String name) {
        int check = primaryCounter + 105;
        secondaryCounter = check % 128;

        if (check % 2 != 0) {
            this.addPair(algorithmIdentifier, this.source.parseValue(algorithmIdentifier, name));
            secondaryCounter = (primaryCounter + 0x37) % 128;
            return this;
        }
        this.addPair(algorithmIdentifier, this.source.parseValue(algorithmIdentifier, name));
        throw new NullPointerException();
    }
}
