/*
 * Encrypts bytes with an RSA public key through PkcsEncodingEngine over RsaEngine, reached through
 * the singleton's encrypt method. rsaEncrypt reads the modulus directly and gets the exponent by a
 * reflective call whose class and method names decodeName builds from TABLE. Error messages come
 * from decryptString, which XORs each char with a KeyStream key char and with keyLong, keyInt and
 * keyChar. Padding randomness comes from SeedSource.getRandom.
 */
package util.bytes2;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import rc.PkcsEncodingEngine;
import util.crypto.core.AsymmetricCipher;
import util.crypto.ciphers.CipherDataException;
import util.crypto.engines.RsaEngine;
import util.crypto.params.RandomParameters;
import util.crypto5.RsaKeyParameters;
import util.secure.digest.Inflater;

/**
 * RSA加密器.
 */
public final class RsaEncryptor {
    /**
     * RsaEncryptor单例.
     */
    private static RsaEncryptor instance;

    /**
     * These three values are XORed into every decoded char; after the char cast only their low 16
     * bits count. keyInt and keyChar are never assigned in this class, so here they stay zero.
     */
    private static long keyLong = 8612909303790594495L;
    private static int keyInt;
    private static char keyChar;

    public static final byte[] TABLE = new byte[] {
    };
    public static final int TABLE_SEED = 231;

    /**
     * RsaEncryptor.
     */
    private RsaEncryptor() {
    }

    /**
     * get RsaEncryptor.
     *
     * @return RsaEncryptor
     */
    public static synchronized RsaEncryptor getInstance() {
        // Lazy creation under the class lock means concurrent first calls share one instance,
        // which holds no state.
        if (instance == null) {
            instance = new RsaEncryptor();
        }
        return instance;
    }

    /**
     * 解密内嵌字符串.
     */
    private static String decryptString(int offset, String key, String state, char mask, String data) {
        char[] input = data.toCharArray();
        char[] keyState = state.toCharArray();
        // The key chars and state are cloned so that KeyStream.advance can change them freely. The
        // mask alters only the first key char, and the offset is added to the third state char, so
        // state needs at least three chars.
        char[] keyChars = key.toCharArray().clone();
        char[] stateCopy = keyState.clone();
        keyChars[0] = (char) (mask ^ keyChars[0]);
        stateCopy[2] += (char) offset;
        int length = input.length;
        char[] output = new char[length];
        for (int i = 0; i < length; i++) {
            KeyStream.advance(keyChars, stateCopy, i);
            // The key char index is (i+3)%4, so i=0 uses keyChars[3] and i=1 uses keyChars[0]; the
            // key therefore needs four chars.
            output[i] = (char) (int) (input[i] ^ keyChars[(i + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
        }
        return new String(output);
    }

    /**
     * encrypt.
     *
     * @param isPublicKey 未使用
     * @param publicKey   公钥
     * @param privateKey  未使用
     * @param ciphertext  待加密数据
     * @return byte[]
     * @throws CodecException e
     */
    private static byte[] rsaEncrypt(boolean isPublicKey, final PublicKey publicKey, final PrivateKey privateKey, final byte[] ciphertext) throws CodecException {
        // Null data and a null key are rejected before the cast below. A PublicKey that is not an
        // RSAPublicKey throws ClassCastException there.
        if (ciphertext == null) {
            throw new IllegalArgumentException(decryptString(0, "", "", '\0', "").intern());
        }

        if (publicKey == null) {
            throw new IllegalArgumentException(decryptString(-422930450, "", "", '\0', "").intern());
        }

        BigInteger N = ((RSAPublicKey) publicKey).getModulus();
        BigInteger dOrE;
        // 通过反射取得密钥参数
        try {
            byte[] table = TABLE;
            // The class name uses table[12] as both the length seed and the index seed, and
            // -table[10] as the value seed. The method name swaps these roles.
            byte classByte = table[12];
            Class<?> keyClass = Class.forName(decodeName(classByte, classByte, (byte) -table[10]));
            byte methodByte = (byte) -table[10];
            dOrE = (BigInteger) keyClass.getMethod(decodeName(methodByte, methodByte, table[12])).invoke(publicKey);
        } catch (Throwable e) {
            // InvocationTargetException from invoke carries the exception thrown by the target as
            // its cause, and that cause is rethrown.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }

        if (N == null || dOrE == null) {
            throw new IllegalArgumentException(decryptString(0, "", "", '\u0819', "").intern());
        }

        try {
            // false marks the parameters as a public key. init(true, ...) selects encryption, and
            // the whole input array is passed as one block.
            RsaKeyParameters rsaKeyParameters = new RsaKeyParameters(false, N, dOrE);
            AsymmetricCipher rsa = new PkcsEncodingEngine(new RsaEngine(), new Inflater());

            rsa.init(true, new RandomParameters(rsaKeyParameters, (SecureRandom) SeedSource.getRandom()));
            return rsa.processBlock(ciphertext, 0, ciphertext.length);
        } catch (CipherDataException e) {
            // CipherDataException is wrapped in CodecException with the original as its cause;
            // other exceptions propagate unchanged.
            throw new CodecException(decryptString(-1452813429, "", "", '\u9053', "").intern(), e);
        }
    }

    /**
     * 由字节表解码出名称.
     */
    private static String decodeName(int lengthSeed, int indexSeed, int valueSeed) {
        // Example: value seed 1 gives a first byte of 106; index seed 0 starts reading at
        // table[4]; length seed 1 gives 17 bytes. A length seed of 2 or more gives a negative
        // length and NegativeArraySizeException.
        int value = valueSeed * 3 + 103;
        int index = indexSeed * 36 + 4;
        int length = 37 - lengthSeed * 20;
        byte[] table = TABLE;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos = 0;
        if (table == null) {
            value = index++ + -value - 3;
        }
        while (true) {
            out[pos] = (byte) value;
            int next = pos + 1;
            // The loop returns right after writing the last byte, so exactly length-1 table
            // entries are read.
            if (pos == last) {
                return new String(out, 0);
            }
            byte delta = table[index];
            pos = next;
            index++;
            value = value + -delta - 3;
        }
    }

    /**
     * encrypt.
     *
     * @param publicKey  公钥
     * @param ciphertext 待加密数据
     * @return byte[]
     * @throws CodecException e
     */
    public byte[] encrypt(final PublicKey publicKey, final byte[] ciphertext) throws CodecException {
        // rsaEncrypt ignores both the flag and the private key; it needs only the public key.
        return rsaEncrypt(true, publicKey, null, ciphertext);
    }

    /**
     * Same rethrow helper as in ByteArrays: checked exceptions from reflection escape without
     * being declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
