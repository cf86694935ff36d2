package util.h.xy.security;

import java.io.IOException;

import util.h.xy.cipher.KeyProvider;
import util.h.xy.cipher.KeyStore2;

/**
 * The backing store that {@link SecurityProviders} creates: it hands each call on to the app's store of
 * named blobs ({@link KeyProvider#getKeyStore()}).
 */
final class ConfigData implements ISUserInfoCallback {

    private final KeyStore2 store = KeyProvider.getKeyStore();

    @Override
    public boolean exists(String name) throws IOException, CryptoException {
        return store.exists(name);
    }

    @Override
    public byte[] read(String name) throws IOException, CryptoException {
        return store.read(name);
    }

    @Override
    public void write(String name, byte[] data) throws CryptoException, IOException {
        store.write(name, data);
    }

    @Override
    public void remove(String name) throws IOException, CryptoException {
        store.remove(name);
    }

    @Override
    public boolean verify(char[] revealedPw, char[] prevRevealedPw) throws CryptoException {
        return store.verify(revealedPw, prevRevealedPw);
    }

    @Override
    public void erase() throws CryptoException {
        store.erase();
    }
}
