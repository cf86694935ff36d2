/*
 * Holds a byte array and an int version and converts them to and from a DerSequence. The data is
 * the first element and the version an optional second one, left out when it equals 12.
 * getInstance passes an existing SealedPayload through, returns null for null, and builds any
 * other object through Asn1Sequence.A and the private constructor. getInstance, getVersion and
 * getData also update the shared static counters.
 */
package crypto.payload;

import util.h.xy.df.d2;
import util.h.xy.df.d3_2;
import util.h.xy.df.Asn1Primitive;
import util.h.xy.df.j0_2;
import util.h.xy.df.m0_2;
import util.h.xy.df.Asn1Sequence;
import util.h.xy.df.DerSequence;
import util.h.xy.df.Asn1EncodableVector;
import util.bytes.ByteUtils;

public final class SealedPayload extends d2 {
    // Counters updated on every call; some branches depend on their parity.
    private static int savedIndex;
    private static int nextIndex;
    private byte[] data;
    private int version;

    static {
        nextIndex = 1;
    }

    private SealedPayload(Asn1Sequence sequence) {
        this.data = m0_2.w(sequence.D(0)).s();
        // When F() is not 2 the version defaults to 12. This matches b(), which writes no version
        // for 12, so a payload built with version 12 reads back as 12.
        this.version = (sequence.F() == 2) ? j0_2.v(sequence.D(1)).t() : 12;
    }

    public SealedPayload(final byte[] data, final int version) {
        // Keeps the result of ByteUtils.copy(data) rather than the caller's array.
        this.data = ByteUtils.copy(data);
        this.version = version;
    }

    public static SealedPayload getInstance(final Object o) {
        final int current = nextIndex;
        final int sum = ((current | 0x5B) << 1) - (current ^ 0x5B);
        final int index = sum % 128;
        savedIndex = index;
        // An existing SealedPayload is returned itself, a null argument gives null, and any other
        // object is parsed.
        if (!(o instanceof SealedPayload)) {
            if (o != null) {
                final SealedPayload sealedPayload = new SealedPayload(Asn1Sequence.A(o));
                final int next = savedIndex + 94 - 1;
                nextIndex = next % 128;
                return sealedPayload;
            }
            final int next = (index ^ 0x77) + ((index & 0x77) << 1);
            nextIndex = next % 128;
            return null;
        }
        final int next = current + 10 - 1;
        savedIndex = next % 128;
        return (SealedPayload)o;
    }

    @Override
    public final Asn1Primitive b() {
        final Asn1EncodableVector collection = new Asn1EncodableVector(2);
        collection.c(new d3_2(this.data));
        // Only a non-default version is appended, so the encoding has one element for version 12
        // and two otherwise.
        if (this.version != 12) {
            collection.c(new j0_2(this.version));
            final int current = savedIndex;
            final int sum = (current & 0x23) + (current | 0x23);
            nextIndex = sum % 128;
        }
        return new DerSequence(collection);
    }

    public final int getVersion() {
        final int sum = nextIndex + 112 - 1;
        final int index = sum % 128;
        savedIndex = index;
        final int version = this.version;
        final int next = (index ^ 0x17) + ((index & 0x17) << 1);
        nextIndex = next % 128;
        return version;
    }

    /**
     * Returns the result of ByteUtils.copy on the stored array, not the array itself.
     */
    public final byte[] getData() {
        final int sum = nextIndex + 59;
        savedIndex = sum % 128;
        if (sum % 2 == 0) {
            final byte[] copy = ByteUtils.copy(this.data);
            final int current = nextIndex;
            final int next = (current ^ 0x35) + ((current & 0x35) << 1);
            savedIndex = next % 128;
            return copy;
        }
        ByteUtils.copy(this.data);
        throw null;
    }
}
