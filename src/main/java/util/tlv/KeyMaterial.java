package util.tlv;

public final class KeyMaterial extends PacketFrame {
    private byte[] headerBytes;
    private byte[] footerBytes;
    private byte[] saltBytes;
    private byte[] ivBytes;
    private byte[] macBytes;
    private byte[] payloadBytes;
    private byte[] tagBytes;
    private byte[] paddingBytes;
    private byte[] checksumBytes;
    private byte[] trailerBytes;
    private byte[] bodyBytes;
    private byte[] keyBytes;

    /**
     * Set header bytes from a byte array (defensively copied). Null or empty becomes an empty array.
     * @param headerBytes
     */
    public final void setHeaderBytes(final byte[] headerBytes) {
        if (headerBytes == null || headerBytes.length == 0) {
            this.headerBytes = new byte[0];
        } else {
            this.headerBytes = headerBytes.clone();
        }
    }

    public final byte[] getHeaderBytes() {
        return this.headerBytes.clone();
    }

    /**
     * Set footer bytes from a byte array (defensively copied). Null or empty becomes an empty array.
     */
    public final void setFooterBytes(final byte[] footerBytes) {
        if (footerBytes == null) {
            this.footerBytes = new byte[0];
        } else if (footerBytes.length == 0) {
            this.footerBytes = new byte[0];
        } else {
            this.footerBytes = footerBytes.clone();
        }
    }

    public final byte[] getFooterBytes() {
        return this.footerBytes.clone();
    }

    /**
     * Set trailer bytes from a byte array (defensively copied). Null or empty becomes an empty array.
     */
    public final void setTrailerBytes(final byte[] trailerBytes) {
        if (trailerBytes == null || trailerBytes.length == 0) {
            this.trailerBytes = new byte[0];
        } else {
            this.trailerBytes = trailerBytes.clone();
        }
    }

    public final byte[] getTrailerBytes() {
        return this.trailerBytes.clone();
    }

    /**
     * Set body bytes from a byte array (defensively copied). Null or empty becomes an empty array.
     */
    public final void setBodyBytes(final byte[] bodyBytes) {
        if (bodyBytes == null || bodyBytes.length == 0) {
            this.bodyBytes = new byte[0];
        } else {
            this.bodyBytes = bodyBytes.clone();
        }
    }

    public final byte[] getBodyBytes() {
        return this.bodyBytes.clone();
    }

    /**
     * Set MAC bytes from a byte array (defensively copied). Null or empty becomes an empty array.
     */
    public final void setMacBytes(final byte[] macBytes) {
        if (macBytes == null || macBytes.length == 0) {
            this.macBytes = new byte[0];
        } else {
            this.macBytes = macBytes.clone();
        }
    }

    public final byte[] getMacBytes() {
        return this.macBytes.clone();
    }

    /**
     * Set key bytes from a byte array (defensively copied). Null or empty becomes an empty array.
     */
    public final void setKeyBytes(final byte[] keyBytes) {
        if (keyBytes == null || keyBytes.length == 0) {
            this.keyBytes = new byte[0];
        } else {
            this.keyBytes = keyBytes.clone();
        }
    }

    /**
     * Get key material bytes (defensively copied)
     * @return byte[] of key material
     */
    public final byte[] getKeyBytes() {
        return this.keyBytes.clone();
    }

    /**
     * Set IV bytes from a byte array (defensively copied). Null or empty becomes an empty array.
     */
    public final void setIvBytes(final byte[] ivBytes) {
        if (ivBytes == null || ivBytes.length == 0) {
            this.ivBytes = new byte[0];
        } else {
            this.ivBytes = ivBytes.clone();
        }
    }

    public final byte[] getIvBytes() {
        return this.ivBytes.clone();
    }

    /**
     * Set salt bytes from a byte array (defensively copied). Null or empty becomes an empty array.
     */
    public final void setSaltBytes(final byte[] saltBytes) {
        if (saltBytes == null || saltBytes.length == 0) {
            this.saltBytes = new byte[0];
        } else {
            this.saltBytes = saltBytes.clone();
        }
    }

    public final byte[] getSaltBytes() {
        return this.saltBytes.clone();
    }

    /**
     * Set tag bytes from a byte array (defensively copied). Null or empty becomes an empty array.
     */
    public final void setTagBytes(final byte[] tagBytes) {
        if (tagBytes == null || tagBytes.length == 0) {
            this.tagBytes = new byte[0];
        } else {
            this.tagBytes = tagBytes.clone();
        }
    }

    public final byte[] getTagBytes() {
        return this.tagBytes.clone();
    }

    /**
     * Get payload bytes (defensively copied)
     * @return byte[] of payload bytes
     */
    public final byte[] getPayloadBytes() {
        return this.payloadBytes.clone();
    }

    /**
     * Set payload bytes from a byte array (defensively copied). Null or empty becomes an empty array.
     */
    public final void setPayloadBytes(final byte[] payloadBytes) {
        if (payloadBytes == null || payloadBytes.length == 0) {
            this.payloadBytes = new byte[0];
        } else {
            this.payloadBytes = payloadBytes.clone();
        }
    }

    /**
     * Set padding bytes from a byte array (defensively copied). Null or empty becomes an empty array.
     */
    public final void setPaddingBytes(final byte[] paddingBytes) {
        if (paddingBytes == null || paddingBytes.length == 0) {
            this.paddingBytes = new byte[0];
        } else {
            this.paddingBytes = paddingBytes.clone();
        }
    }

    public final byte[] getPaddingBytes() {
        return this.paddingBytes.clone();
    }

    /**
     * Set checksum bytes from a byte array (defensively copied). Null or empty becomes an empty array.
     */
    public final void setChecksumBytes(final byte[] checksumBytes) {
        if (checksumBytes == null || checksumBytes.length == 0) {
            this.checksumBytes = new byte[0];
        } else {
            this.checksumBytes = checksumBytes.clone();
        }
    }

    public final byte[] getChecksumBytes() {
        return this.checksumBytes.clone();
    }
}
