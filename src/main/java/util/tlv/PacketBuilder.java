package util.tlv;

import util.bytes.ByteUtils;
import util.auth.session.ArrayJoiner;

/**
 * Builds a type/value packet from optional byte sections and a list of FrameBuilder segments;
 * setters store copies, getters return copies.
 */
public class PacketBuilder {

    private static final String logTag = "util.h.xy.m.a";

    private FrameBuilder[] segments;
    private byte[] metadata;
    /**
     * Counts each setter call that stored a non-empty value, not distinct sections; toBytes sizes
     * its type and value arrays from it.
     */
    private int sectionCount;

    public byte[] header, body, footer, prefix, signature, checksum;
    public byte[] version, padding, reserved, extension;
    public byte[] tail, nonce;

    // Encodes every segment with its 1-based position as tag and concatenates the results.
    public byte[] joinSegments() {
        // With no segments this yields an empty array rather than null.
        int actualSegments = segments != null ? segments.length : 0;
        byte[][] encodedSegments = new byte[actualSegments][];
        int totalLength = 0;

        for (int i = 0; i < actualSegments; i++) {
            // The tag is the 1-based index cast to a byte, so it wraps past 255: segment index 255
            // gets tag 0.
            encodedSegments[i] = segments[i].encodeFrame((byte) (i + 1));
            totalLength += encodedSegments[i].length;
        }

        // Segments are laid end to end in index order with no separator, so the total length is
        // the sum of the encoded lengths.
        byte[] result = new byte[totalLength];
        int offset = 0;
        for (int i = 0; i < actualSegments; i++) {
            byte[] seg = encodedSegments[i];
            System.arraycopy(seg, 0, result, offset, seg.length);
            offset += seg.length;
        }

        return result;
    }

    // Serializes all non-empty sections as type/value pairs; returns null when no section was set.
    public byte[] toBytes() {
        FrameBuilder frameBuilder;
        // index stays at or below sectionCount only because each non-empty field was counted by
        // its setter once.
        byte[][] types = new byte[sectionCount][];
        byte[][] values = new byte[sectionCount][];
        int index = 0;

        if (version != null && version.length > 0) {
            types[index] = new byte[]{1};
            values[index] = version;
            index++;
        }

        if (body != null && body.length > 0) {
            types[index] = new byte[]{2};
            values[index] = body;
            index++;
        }

        if (header != null && header.length > 0) {
            types[index] = new byte[]{4};
            values[index] = header;
            index++;
        }

        if (footer != null && footer.length > 0) {
            types[index] = new byte[]{6};
            values[index] = footer;
            index++;
        }

        if (prefix != null && prefix.length > 0) {
            types[index] = new byte[]{21};
            values[index] = prefix;
            index++;
        }

        if (signature != null && signature.length > 0) {
            types[index] = new byte[]{22};
            values[index] = signature;
            index++;
        }

        if (checksum != null && checksum.length > 0) {
            types[index] = new byte[]{23};
            values[index] = checksum;
            index++;
        }

        if (segments != null && segments.length > 0) {
            frameBuilder = segments[0];
            ByteUtils.wipe(frameBuilder.getPayload());
            types[index] = new byte[]{38};
            // All segments go into one value under tag 38; each gets its own positional tag inside
            // it.
            values[index] = joinSegments();
            index++;
        }

        if (metadata != null && metadata.length > 0) {
            types[index] = new byte[]{27};
            values[index] = metadata;
            index++;
        }

        // The output is null when no setter ever stored a non-empty value.
        byte[] output = sectionCount > 0 ? ArrayJoiner.join(types, values) : null;

        return output;
    }

    public void setHeader(byte[] header) {
        if (header != null && header.length > 0) {
            this.header = header.clone();
            sectionCount++;
        } else {
            // Empty or null input clears the field to an empty array, not null, and leaves
            // sectionCount unchanged. The other byte setters behave the same way.
            this.header = new byte[0];
        }
    }

    public void setBody(byte[] body) {
        if (body != null && body.length > 0) {
            this.body = body.clone();
            sectionCount++;
        } else {
            this.body = new byte[0];
        }
    }

    public void setFooter(byte[] footer) {
        if (footer != null && footer.length > 0) {
            this.footer = footer.clone();
            sectionCount++;
        } else {
            this.footer = new byte[0];
        }
    }

    public void setPrefix(byte[] prefix) {
        if (prefix != null && prefix.length > 0) {
            this.prefix = prefix.clone();
            sectionCount++;
        } else {
            this.prefix = new byte[0];
        }
    }

    // A signature is only kept once a version has been set.
    public void setSignature(byte[] signature) {
        if (version != null && signature != null && signature.length > 0) {
            this.signature = signature.clone();
            sectionCount++;
        } else {
            this.signature = new byte[0];
        }
    }

    public void setChecksum(byte[] checksum) {
        if (checksum != null && checksum.length > 0) {
            this.checksum = checksum.clone();
            sectionCount++;
        } else {
            this.checksum = new byte[0];
        }
    }

    public void setSegments(FrameBuilder[] segments) {
        if (segments != null && segments.length > 0) {
            ByteUtils.wipe(segments[0].getPayload());
            // Only the array is cloned, so the FrameBuilder objects stay shared with the caller.
            this.segments = segments.clone();
            sectionCount++;
        } else {
            // Unlike the byte sections, an empty input leaves segments null, so getSegments
            // returns null.
            this.segments = null;
        }
    }

    public void setVersion(byte[] version) {
        if (version != null && version.length > 0) {
            this.version = version.clone();
            sectionCount++;
        } else {
            this.version = new byte[0];
        }
    }

    public void setMetadata(byte[] metadata) {
        if (metadata != null && metadata.length > 0) {
            this.metadata = metadata.clone();
            sectionCount++;
        } else {
            this.metadata = new byte[0];
        }
    }

    public FrameBuilder[] getSegments() {
        if (segments != null) {
            return this.segments.clone();
        } else {
            return null;
        }
    }

    /**
     * The getters return null only before the matching setter has run; after a setter they return
     * at least an empty array.
     */
    public byte[] getHeader() {
        if (header != null) {
            return this.header.clone();
        } else {
            return null;
        }
    }

    public byte[] getFooter() {
        if (footer != null) {
            return this.footer.clone();
        } else {
            return null;
        }
    }

    public byte[] getBody() {
        if (body != null) {
            return this.body.clone();
        } else {
            return null;
        }
    }

    public byte[] getPrefix() {
        if (prefix != null) {
            return this.prefix.clone();
        } else {
            return null;
        }
    }

    public byte[] getVersion() {
        if (version != null) {
            return this.version.clone();
        } else {
            return null;
        }
    }

    // The fields that no serialized section holds, as PaymentTemplate's setters hand them on (which setter
    // fills which field is not shown: each takes one of them); copies, as the other setters keep.
    public void setPayload(byte[] payload) {
        this.padding = ByteUtils.copy(payload);
    }

    public void applyExtra(byte[] extra) {
        this.extension = ByteUtils.copy(extra);
    }

    public void setData(byte[] data) {
        this.reserved = ByteUtils.copy(data);
    }

    public void setTrailer(byte[] trailer) {
        this.tail = ByteUtils.copy(trailer);
    }

    public byte[] getNonce() {
        return ByteUtils.copy(nonce);
    }
}
