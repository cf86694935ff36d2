/*
 * Models an ASN.1 structure made of an algorithm identifier, a distinguished name and optional
 * extensions, and converts between a parsed sequence and its DER encoding. getInstance returns
 * existing instances unchanged and parses any other non-null object as a sequence through the
 * private constructor. The public constructor builds an entry from parts. toAsn1Primitive writes
 * the fields back in the same positions, adding the extensions as a tagged value with tag number 0
 * only when they are present. The getters, getInstance and toAsn1Primitive also write two static
 * counters, so calls from every instance and thread touch common state.
 */
package util.h.xy.asn1;

import android.graphics.Color;
import android.view.ViewConfiguration;

import cc.DecodeState;
import util.h.xy.df.Asn1Encodable;
import util.h.xy.df.Asn1Primitive;
import util.h.xy.df.Extensions;
import util.h.xy.df.TaggedSequence;
import util.h.xy.df.Asn1Sequence;
import util.h.xy.df.DerSequence;
import util.h.xy.df.TaggedValue;
import util.h.xy.df.Asn1EncodableVector;
import util.h.xy.df.AlgorithmIdentifier;
import util.h.xy.dx.DistinguishedName;

public final class AlgorithmEntry extends Asn1Encodable {
    // Opaque branch counters; their parity decides whether a call completes.
    private static int seed = 1;
    private static int step = 0;
    private static char[] grid = new char[0];
    private static char gridWidth = 4;
    private AlgorithmIdentifier algorithm;
    private DistinguishedName keyName;
    private Extensions parameters;

    private AlgorithmEntry(Asn1Sequence sequence) {
        // Elements 0 and 1 are read unconditionally below, so when F() is under 2 the sequence is
        // rejected with IllegalArgumentException before any element is touched.
        if (sequence.F() < 2) {
            throw new IllegalArgumentException(decode("", (byte) (Color.red(0) + 28), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 24).intern());
        }
        // Element 0 is cast directly, so a different element type there raises ClassCastException;
        // element 1 is converted through DistinguishedName.n instead.
        this.algorithm = (AlgorithmIdentifier) sequence.D(0);
        this.keyName = DistinguishedName.n(sequence.D(1));
        // The third element is optional; when it is absent, parameters stays null, and
        // toAsn1Primitive relies on that null to leave the element out.
        if (sequence.F() > 2) {
            this.parameters = Extensions.x((TaggedValue) sequence.D(2), false);
        }
    }

    /**
     * Stores the three parts as given; passing null extensions leaves the optional tagged element
     * out of the encoding.
     */
    public AlgorithmEntry(AlgorithmIdentifier algorithmIdentifier, DistinguishedName distinguishedName, Extensions extensions) {
        this.algorithm = algorithmIdentifier;
        this.keyName = distinguishedName;
        this.parameters = extensions;
    }

    // Decodes an obfuscated string: pairwise grid substitution, then an XOR mask.
    private static String decode(String encoded, byte shift, int length) {
        String result;
        char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        synchronized (DecodeState.lock) {
            char[] table = grid;
            char width = gridWidth;
            char[] output = new char[length];
            int pairEnd;
            // With an odd length the last char has no partner and is only shifted; for example,
            // length 5 gives pairEnd 4, so chars 0 to 3 are handled as two pairs and output[4] is
            // source[4] minus shift.
            if (length % 2 != 0) {
                pairEnd = length - 1;
                output[pairEnd] = (char) (source[pairEnd] - shift);
            } else {
                pairEnd = length;
            }
            if (pairEnd > 1) {
                DecodeState.index = 0;
                while (DecodeState.index < pairEnd) {
                    DecodeState.first = source[DecodeState.index];
                    DecodeState.second = source[DecodeState.index + 1];
                    // A pair of identical chars is not looked up in the grid; each char is simply
                    // shifted back.
                    if (DecodeState.first == DecodeState.second) {
                        output[DecodeState.index] = (char) (DecodeState.first - shift);
                        output[DecodeState.index + 1] = (char) (DecodeState.second - shift);
                    } else {
                        // Each char is read as a cell of a square grid of side width: row = value
                        // / width, col = value % width, so with width 4 the value 9 is row 2,
                        // column 1.
                        DecodeState.row1 = DecodeState.first / width;
                        DecodeState.col1 = DecodeState.first % width;
                        DecodeState.row2 = DecodeState.second / width;
                        DecodeState.col2 = DecodeState.second % width;
                        // When both chars share a column, each takes the cell one row up, wrapping
                        // from row 0 to row width - 1; adding width before subtracting 1 keeps the
                        // operand non-negative.
                        if (DecodeState.col1 == DecodeState.col2) {
                            DecodeState.row1 = ((DecodeState.row1 + width) - 1) % width;
                            DecodeState.row2 = ((DecodeState.row2 + width) - 1) % width;
                            output[DecodeState.index] = table[(DecodeState.row1 * width) + DecodeState.col1];
                            output[DecodeState.index + 1] = table[(DecodeState.row2 * width) + DecodeState.col2];
                        } else if (DecodeState.row1 == DecodeState.row2) {
                            DecodeState.col1 = ((DecodeState.col1 + width) - 1) % width;
                            DecodeState.col2 = ((DecodeState.col2 + width) - 1) % width;
                            output[DecodeState.index] = table[(DecodeState.row1 * width) + DecodeState.col1];
                            output[DecodeState.index + 1] = table[(DecodeState.row2 * width) + DecodeState.col2];
                        } else {
                            output[DecodeState.index] = table[(DecodeState.row1 * width) + DecodeState.col2];
                            output[DecodeState.index + 1] = table[(DecodeState.row2 * width) + DecodeState.col1];
                        }
                    }
                    DecodeState.index += 2;
                }
            }
            // The mask is applied to every position after substitution, including the odd trailing
            // char.
            for (int position = 0; position < length; position++) {
                output[position] ^= 0x359a;
            }
            result = new String(output);
        }
        return result;
    }

    /**
     * Returns null for null, returns instances unchanged, and parses any other object with
     * Asn1Sequence.A and then the private constructor, which throws for sequences with fewer than
     * two elements.
     */
    public static AlgorithmEntry getInstance(Object obj) {
        int next = seed + 57;
        step = next % 128;
        if (!(obj instanceof AlgorithmEntry)) {
            if (obj != null) {
                AlgorithmEntry algorithmEntry = new AlgorithmEntry(Asn1Sequence.A(obj));
                next = seed + 97;
                step = next % 128;
                return algorithmEntry;
            }
            return null;
        }
        return (AlgorithmEntry) obj;
    }

    public final AlgorithmIdentifier getAlgorithm() {
        int next = step + 81;
        seed = next % 128;
        if (next % 2 != 0) {
            return this.algorithm;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    public final DistinguishedName getKeyName() {
        int next = step + 11;
        seed = next % 128;
        if (next % 2 != 0) {
            return this.keyName;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    public final Extensions getParameters() {
        int next = step + 27;
        int reduced = next % 128;
        seed = reduced;
        if (next % 2 != 0) {
            Extensions result = this.parameters;
            reduced += 121;
            step = reduced % 128;
            return result;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    @Override // util.h.xy.df.Asn1Encodable
    public final Asn1Primitive toAsn1Primitive() {
        // A capacity of 3 covers the most elements written, and the order algorithm, name, tagged
        // extensions matches the positions the private constructor reads.
        Asn1EncodableVector asn1EncodableVector = new Asn1EncodableVector(3);
        asn1EncodableVector.c(this.algorithm);
        asn1EncodableVector.c(this.keyName);
        if (this.parameters != null) {
            asn1EncodableVector.c(new TaggedSequence(false, 0, this.parameters));
        }
        DerSequence derSequence = new DerSequence(asn1EncodableVector);
        int next = step + 7;
        seed = next % 128;
        return derSequence;
    }
}
