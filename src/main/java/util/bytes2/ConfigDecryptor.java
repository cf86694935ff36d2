package util.bytes2;

import crypto3.EncryptedData;

/**
 * Written from its caller (Handshake): the client's request, as sent, with the key context it was made under.
 */
final class ConfigDecryptor implements EncryptedData {
    private final KeyMaterial material;
    private final byte[] data;

    ConfigDecryptor(KeyMaterial material, byte[] data) {
        this.material = material;
        this.data = data;
    }

    @Override
    public byte[] getData() {
        return data;
    }
}
