package util.crypto.ciphers;

import java.security.GeneralSecurityException;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import modes.CipherWrapper;
import util.crypto5.InputBuffer;
import util.crypto5.KeyParams;

/**
 * Runs a block mode over whole blocks without padding: processBytes passes data on, doFinal
 * ends the operation.
 */
public final class BufferedBlockCipher {
    private final CipherWrapper mode;
    private Cipher cipher;

    public BufferedBlockCipher(CipherWrapper mode) {
        this.mode = mode;
    }

    /** params: the key as its inner InputBuffer, the initialisation vector as its bytes. */
    public void init(boolean forEncryption, KeyParams params) {
        try {
            cipher = Cipher.getInstance(mode.getTransformation());
            cipher.init(forEncryption ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                    new SecretKeySpec(((InputBuffer) params.getInner()).getBytes(), mode.getUnderlyingCipher().getAlgorithmName()),
                    new IvParameterSpec(params.getBytes()));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public int getOutputSize(int length) {
        return cipher.getOutputSize(length);
    }

    public int processBytes(byte[] in, int inOff, int len, byte[] out, int outOff) {
        try {
            return cipher.update(in, inOff, len, out, outOff);
        } catch (ShortBufferException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public int doFinal(byte[] out, int outOff) throws CipherDataException {
        try {
            return cipher.doFinal(out, outOff);
        } catch (IllegalBlockSizeException | BadPaddingException | ShortBufferException e) {
            throw new CipherDataException(e.getMessage(), e);
        }
    }
}
