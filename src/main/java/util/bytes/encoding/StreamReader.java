/* Written from its callers (util.bytes2.Handshake, EnvelopeFactory): an ASN.1 value over Bouncy Castle's (bcprov). */
package util.bytes.encoding;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.BERTags;

import util.bytes3.ByteArrayContent;
import util.bytes3.Encodable;
import util.bytes3.NamedSource;

/** Reads the ASN.1 values of an encoding one after another ({@code null} at its end). */
public class StreamReader {
    private final ASN1InputStream input;

    public StreamReader(byte[] encoded) {
        input = new ASN1InputStream(encoded);
    }

    public Item readItem() throws IOException {
        ASN1Primitive value = input.readObject();
        return value == null ? null : toItem(value);
    }

    public void close() throws IOException {
        input.close();
    }

    /** The value as this package's type for it. */
    public static Encodable toItem(ASN1Primitive value) {
        if (value instanceof ASN1OctetString) {
            return new ByteArrayContent(((ASN1OctetString) value).getOctets());
        }
        if (value instanceof ASN1Integer) {
            return new Version(((ASN1Integer) value).getValue());
        }
        if (value instanceof ASN1String) {
            return new NamedSource(((ASN1String) value).getString());
        }
        if (value instanceof ASN1Sequence) {
            return new ItemSequence((ASN1Sequence) value);
        }
        if (value instanceof ASN1TaggedObject) {
            ASN1TaggedObject tagged = (ASN1TaggedObject) value;
            return tagged.getTagClass() == BERTags.APPLICATION ? new Frame(tagged) : new Block(tagged);
        }
        return new Other(value);
    }

    /** A value of another type, kept as it is. */
    static final class Other extends Encodable implements Extension {
        private final ASN1Primitive value;

        Other(ASN1Primitive value) {
            this.value = value;
        }

        @Override
        public ASN1Primitive toASN1Primitive() {
            return value;
        }
    }
}
