/*
 * Stores a byte array and an int version in the same DerSequence layout as SealedPayload. The data
 * comes first, and the version second unless it equals 12, which is also the value assumed when
 * F() is not 2. getInstance, b(), getData() and getVersion() each update the shared static
 * counters as well as doing their work.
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

public final class SealedRecord extends d2 {
    // Counters updated on every call; some branches depend on their parity.
    private static int savedIndex;
    private static int nextIndex;
    private byte[] data;
    private int version;

    static {
        nextIndex = 1;
    }

    private SealedRecord(final Asn1Sequence sequence) {
        this.data = m0_2.w(sequence.D(0)).s();
        // Any F() other than 2 gives the default version 12, the value b() omits, so a record
        // encoded with version 12 decodes to 12 again.
        this.version = (sequence.F() == 2) ? j0_2.v(sequence.D(1)).t() : 12;
    }

    public SealedRecord(final byte[] data, final int version) {
        // Stores the result of ByteUtils.copy(data) rather than the caller's array, as
        // SealedPayload does.
        this.data = ByteUtils.copy(data);
        this.version = version;
    }

    public static SealedRecord getInstance(final Object o) {
        final int current = nextIndex;
        final int sum = (current & 0x1D) + (current | 0x1D);
        int index = sum % 128;
        savedIndex = index;
        if (sum % 2 == 0) {
            // On this branch an existing SealedRecord is returned itself, any other non-null
            // object is parsed through Asn1Sequence.A, and null gives null.
            if (o instanceof SealedRecord) {
                index += 47;
                final int next = index % 128;
                nextIndex = next;
                final SealedRecord sealedRecord = (SealedRecord)o;
                final int following = (next ^ 0x11) + ((next & 0x11) << 1);
                savedIndex = following % 128;
                return sealedRecord;
            }
            if (o != null) {
                final SealedRecord sealedRecord = new SealedRecord(Asn1Sequence.A(o));
                final int next = nextIndex + 34 - 1;
                savedIndex = next % 128;
                return sealedRecord;
            }
            return null;
        }
        throw null;
    }

    @Override
    public final Asn1Primitive b() {
        final Asn1EncodableVector collection = new Asn1EncodableVector(2);
        collection.c(new d3_2(this.data));
        // The version element is appended only when it differs from 12, giving a one-element
        // sequence for the default.
        if (this.version != 12) {
            collection.c(new j0_2(this.version));
            final int next = savedIndex + 11;
            nextIndex = next % 128;
        }
        final DerSequence sequence = new DerSequence(collection);
        final int next = savedIndex + 18 - 1;
        nextIndex = next % 128;
        if (next % 2 != 0) {
            return sequence;
        }
        throw null;
    }

    /**
     * Hands back the result of ByteUtils.copy on the stored array, not the array itself.
     */
    public final byte[] getData() {
        final int current = savedIndex;
        final int sum = (current & 0x47) + (current | 0x47);
        nextIndex = sum % 128;
        if (sum % 2 != 0) {
            final byte[] copy = ByteUtils.copy(this.data);
            final int latest = savedIndex;
            final int next = (latest ^ 0x65) + ((latest & 0x65) << 1);
            nextIndex = next % 128;
            return copy;
        }
        ByteUtils.copy(this.data);
        throw null;
    }

    /**
     * Returns the stored version; the counter updates around it do not change the result.
     */
    public final int getVersion() {
        final int sum = savedIndex + 48 - 1;
        final int index = sum % 128;
        nextIndex = index;
        final int version = this.version;
        final int next = (index & 0x3) + (index | 0x3);
        savedIndex = next % 128;
        return version;
    }
}
