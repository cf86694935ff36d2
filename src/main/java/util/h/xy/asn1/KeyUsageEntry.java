/*
 * Pairs a key identifier with public-key bits as a two-element ASN.1 sequence, read from positions
 * 0 and 1 and written back in the same order. getInstance returns null for null, returns instances
 * unchanged and parses any other object as a sequence. Its methods also write two static counters
 * shared by all instances.
 */
package util.h.xy.asn1;

import builder.KeyIdentifier;
import util.h.xy.df.Asn1Encodable;
import util.h.xy.df.Asn1Primitive;
import util.h.xy.df.PublicKeyBits;
import util.h.xy.df.Asn1Sequence;
import util.h.xy.df.SequenceBuilder;
import util.h.xy.df.Asn1EncodableVector;

public final class KeyUsageEntry extends Asn1Encodable {
    // Opaque branch counters; their parity decides whether a call completes.
    private static int seed = 1;
    private static int step;
    private KeyIdentifier keyIdentifier;
    private PublicKeyBits publicKey;

    /**
     * Elements past index 1 are ignored, and element 1 is cast directly, so any other type there
     * raises ClassCastException.
     */
    public KeyUsageEntry(Asn1Sequence sequence) {
        this.keyIdentifier = KeyIdentifier.j(sequence.D(0));
        this.publicKey = (PublicKeyBits) sequence.D(1);
    }

    public static KeyUsageEntry getInstance(Object obj) {
        int current = seed;
        // (c ^ 0x15) + ((c & 0x15) << 1) is c + 0x15 computed bitwise; with c = 1 it gives 0x14 +
        // 2 = 22, which is 1 + 21.
        int next = (current ^ 0x15) + ((current & 0x15) << 1);
        step = next % 128;
        if (!(obj instanceof KeyUsageEntry)) {
            if (obj != null) {
                KeyUsageEntry keyUsageEntry = new KeyUsageEntry(Asn1Sequence.A(obj));
                next = (seed & 0x73) + (seed | 0x73);
                step = next % 128;
                return keyUsageEntry;
            }
            current += 89;
            step = current % 128;
            return null;
        }
        // ((c | k) << 1) - (c ^ k) is also c + k; with c = 1 and k = 0x65, 202 - 100 = 102, which
        // is 1 + 101.
        next = ((current | 0x65) << 1) - (current ^ 0x65);
        step = next % 128;
        KeyUsageEntry keyUsageEntry2 = (KeyUsageEntry) obj;
        next = ((current | 0x5f) << 1) - (current ^ 0x5f);
        step = next % 128;
        return keyUsageEntry2;
    }

    @Override // util.h.xy.df.Asn1Encodable
    public final Asn1Primitive toAsn1Primitive() {
        // A capacity of 2 fits both fields, written in the order the constructor reads them.
        Asn1EncodableVector asn1EncodableVector = new Asn1EncodableVector(2);
        asn1EncodableVector.c(this.keyIdentifier);
        asn1EncodableVector.c(this.publicKey);
        SequenceBuilder sequenceBuilder = new SequenceBuilder(asn1EncodableVector);
        int next = seed + 117;
        step = next % 128;
        return sequenceBuilder;
    }

    public final KeyIdentifier getKeyIdentifier() {
        int current = seed;
        int next = ((current | 0x37) << 1) - (current ^ 0x37);
        step = next % 128;
        KeyIdentifier keyIdentifier = this.keyIdentifier;
        current += 33;
        step = current % 128;
        if (current % 2 == 0) {
            return keyIdentifier;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    /**
     * Both branches return the same field, so this getter completes whatever the counter's parity
     * is.
     */
    public final PublicKeyBits getPublicKey() {
        int next = (seed & 0x7b) + (seed | 0x7b);
        step = next % 128;
        if (next % 2 == 0) {
            return this.publicKey;
        }
        return this.publicKey;
    }
}
