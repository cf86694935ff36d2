package util.tlv;

public final class BlobHolder extends PacketFrame  {

    private byte[] blob;

    /**
     * Get blob bytes (defensively copied). Returns null when no blob is set.
     * @return byte[] of blob bytes
     */
    public final byte[] getBlob() {
        if (this.blob == null) {
            return null;
        }
        return this.blob.clone();
    }

    /**
     * Set blob bytes; the array is stored as given, without copying.
     */
    public final void setBlob(final byte[] blob) {
        this.blob = blob;
    }
}
