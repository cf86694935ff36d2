package util.crypto.engines;

import java.math.BigInteger;

import util.crypto.ciphers.CipherDataException;
import util.crypto.core.AsymmetricCipher;
import util.crypto.engine.CipherParameters;
import util.crypto.params.RandomParameters;
import util.crypto5.RsaKeyParameters;

/**
 * The raw RSA operation (written from util.bytes2.RsaEncryptor): a block as a number, raised to the key's
 * exponent modulo its modulus.
 */
public class RsaEngine implements AsymmetricCipher {
    private RsaKeyParameters key;
    private boolean forEncryption;

    @Override
    public void init(boolean forEncryption, CipherParameters parameters) {
        if (parameters instanceof RandomParameters) {
            parameters = ((RandomParameters) parameters).getParameters();
        }
        this.key = (RsaKeyParameters) parameters;
        this.forEncryption = forEncryption;
    }

    private int modulusBytes() {
        return (key.getModulus().bitLength() + 7) / 8;
    }

    @Override
    public int getInputBlockSize() {
        return forEncryption ? modulusBytes() - 1 : modulusBytes();
    }

    @Override
    public int getOutputBlockSize() {
        return forEncryption ? modulusBytes() : modulusBytes() - 1;
    }

    @Override
    public byte[] processBlock(byte[] in, int inOff, int len) throws CipherDataException {
        if (len > modulusBytes()) {
            throw new CipherDataException("input too large for RSA cipher", null);
        }
        BigInteger input = new BigInteger(1, java.util.Arrays.copyOfRange(in, inOff, inOff + len));
        if (input.compareTo(key.getModulus()) >= 0) {
            throw new CipherDataException("input too large for RSA cipher", null);
        }
        byte[] result = input.modPow(key.getExponent(), key.getModulus()).toByteArray();
        int size = getOutputBlockSize();
        byte[] out = new byte[size];
        int skip = Math.max(0, result.length - size);
        System.arraycopy(result, skip, out, size - (result.length - skip), result.length - skip);
        return out;
    }
}
