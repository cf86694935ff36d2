/* Written from its callers (builder/EntryGroup, builder/RequestBuilder): a DER class by its shrunk name, over this package's DER values. */
package util.h.xy.df;

import java.io.ByteArrayOutputStream;

/** An OBJECT IDENTIFIER in dotted form; {@link #y(String)} gives a child arc. */
public class y0_2 extends Asn1Primitive {
    private final String identifier;

    public y0_2(String identifier) {
        this.identifier = identifier;
    }

    public y0_2 y(String branch) {
        return new y0_2(identifier + "." + branch);
    }

    @Override
    public String toString() {
        return identifier;
    }

    @Override
    int tag() {
        return 0x06;
    }

    /** The arcs base 128, the first two as one (40 times the first plus the second). */
    @Override
    byte[] contents() {
        String[] arcs = identifier.split("\\.");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeArc(out, Long.parseLong(arcs[0]) * 40 + Long.parseLong(arcs[1]));
        for (int i = 2; i < arcs.length; i++) {
            writeArc(out, Long.parseLong(arcs[i]));
        }
        return out.toByteArray();
    }

    private static void writeArc(ByteArrayOutputStream out, long arc) {
        int shift = 0;
        while ((arc >>> (shift + 7)) != 0) {
            shift += 7;
        }
        for (; shift > 0; shift -= 7) {
            out.write((int) (0x80 | (arc >>> shift) & 0x7F));
        }
        out.write((int) (arc & 0x7F));
    }
}
