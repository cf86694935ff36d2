/*
 * Encrypts and decrypts with AES-GCM, taking a fresh key from the KeySource installed by setCipher
 * on each call and wiping that key afterwards. setCipher must run first; otherwise
 * checkInitialized throws CryptoException. encrypt fills the IV from a SecureRandom created by
 * reflection from a name built by decodeName, then writes the IV followed by the GCM ciphertext
 * and tag. decrypt expects that same layout, with a 12-byte IV in front. The static counters
 * stateG and stateH are shared and stepped modulo 128, and their parity picks some branches.
 */
package util.channel.dispatch;

import android.view.KeyEvent;
import android.view.View;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

import decoding.CharDecodeState;
import org.bouncycastle.crypto.modes.GCMBlockCipher;
import org.bouncycastle.crypto.engines.AESEngine;
import util.bytes.ByteUtils;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.AEADParameters;

public class Encryptor2 implements EncryptionService {
    public static byte[] keyBytes = null;
    public static int flag = 0;
    private static char keyCharA;
    private static char keyCharB;
    private static char keyCharC;
    private static char keyCharD;
    private static int stateH;
    private static final String className;
    private static int stateG;
    private KeySource cipher;

    static {
        stateG = 1;
        initKeyChars();
        initKeyBytes();
        className = Encryptor2.class.getName();
        int next = stateH + 61;
        stateG = next % 128;
    }

    /**
     * Replaces every byte with the first one; null and empty arrays are skipped, and the result is
     * null.
     */
    private byte[] wipeBytes(byte[] b) {
        if (b != null && b.length > 0) {
            int next = stateG + 27;
            stateH = next % 128;
            Arrays.fill(b, b[0]);
            int after = stateH + 23;
            stateG = after % 128;
        }
        return null;
    }

    // Decodes a string constant with a 16-round block scheme over character pairs
    private static String decodeString(String str, int key) {
        char[] keyChars = str != null ? str.toCharArray() : null;
        // The pair position is kept in the shared static CharDecodeState.index, so the lock keeps
        // concurrent calls from corrupting each other's progress.
        synchronized (CharDecodeState.lock) {
            char[] buffer = new char[keyChars.length];
            CharDecodeState.index = 0;
            char[] temp = new char[2];
            while (true) {
                int index = CharDecodeState.index;
                if (index >= keyChars.length) {
                    // Only the first key characters are returned, so the second argument is the
                    // output length rather than a cipher key.
                    return new String(buffer, 0, key);
                }
                temp[0] = keyChars[index];
                index++;
                // Characters are consumed in pairs, so the input length must be even or this read
                // goes past the end.
                temp[1] = keyChars[index];
                int sum = 58224;
                // Sixteen rounds run per pair. Each round first updates temp[1] from temp[0] using
                // keyCharC and keyCharD, then updates temp[0] from temp[1] using keyCharA and
                // keyCharB, and lowers sum by 40503.
                for (int i = 0; i < 16; i++) {
                    temp[1] = (char) (temp[1] - (((temp[0] + sum) ^ ((temp[0] << 4) + keyCharC)) ^ ((temp[0] >>> 5) + keyCharD)));
                    temp[0] = (char) (temp[0] - (((temp[1] + sum) ^ ((temp[1] << 4) + keyCharA)) ^ ((temp[1] >>> 5) + keyCharB)));
                    sum -= 40503;
                }
                int current = CharDecodeState.index;
                buffer[current] = temp[0];
                buffer[current + 1] = temp[1];
                CharDecodeState.index = current + 2;
            }
        }
    }

    @Override
    public void wipe() {
        int next = stateH + 51;
        stateG = next % 128;
        // The KeySource wipes its own material. Clearing the field afterwards makes
        // checkInitialized reject later calls until setCipher is called again.
        if (this.cipher != null) {
            this.cipher.wipe();
            int after = stateH + 65;
            stateG = after % 128;
        }
        this.cipher = null;
    }

    public void setCipher(KeySource cipher) throws CryptoException {
        int tmp = stateH;
        int next = tmp + 97;
        stateG = next % 128;
        // The null check comes before the old source is touched, so a rejected call leaves the
        // current source installed and unwiped.
        if (cipher == null) {
            throw new CryptoException(decodeString("", 11 - KeyEvent.getDeadChar(0, 0)).intern());
        }
        Wipeable previous = this.cipher;
        if (previous != null) {
            tmp += 49;
            stateG = tmp % 128;
            // The outgoing source is wiped before it is replaced, so its key material does not
            // stay alive.
            previous.wipe();
        }
        this.cipher = cipher;
    }

    public byte[] decrypt(byte[] data) throws CryptoException {
        checkInitialized();
        byte[] key = this.cipher.getKey();
        byte[] iv = new byte[12];
        // The first 12 bytes are the IV. Input shorter than 12 bytes makes System.arraycopy throw
        // IndexOutOfBoundsException.
        System.arraycopy(data, 0, iv, 0, 12);
        int length = data.length - 12;
        byte[] encrypted = new byte[length];
        System.arraycopy(data, 12, encrypted, 0, length);
        ByteUtils.checkNotNull(key);
        byte[] out;
        try {
            // The tag is 128 bits and there is no associated data. The ciphertext part therefore
            // includes a 16-byte tag: a 40-byte input leaves 28 bytes and decrypts to 12.
            AEADParameters params = new AEADParameters(new KeyParameter(key), 128, iv, null);
            GCMBlockCipher cipher = new GCMBlockCipher(new AESEngine());
            cipher.init(false, params);
            out = new byte[cipher.getOutputSize(length)];
            int n = cipher.processBytes(encrypted, 0, length, out, 0);
            cipher.getOutputSize(length);
            // doFinal checks the tag. A mismatch raises InvalidCipherTextException, which is
            // rethrown as CryptoException with the same message.
            cipher.doFinal(out, n);
        } catch (InvalidCipherTextException e) {
            throw new CryptoException(e.getMessage());
        } finally {
            wipeBytes(key);
            wipeBytes(encrypted);
            wipeBytes(iv);
        }
        int last = stateH + 25;
        stateG = last % 128;
        if (last % 2 != 0) {
            return out;
        }
        throw new NullPointerException();
    }

    public byte[] encrypt(byte[] plainText) throws CryptoException {
        // Every Throwable, including checked ones from the reflective construction, is rethrown
        // unchanged through sneakyThrow, so it need not be declared.
        try {
            int next = stateH + 105;
            stateG = next % 128;
            byte[] key;
            byte[] iv;
            // The counter's parity picks one of two branches; both check initialization and fetch
            // a fresh key before the IV buffer is made.
            if (next % 2 == 0) {
                this.checkInitialized();
                key = this.cipher.getKey();
                iv = new byte[68];
            } else {
                this.checkInitialized();
                key = this.cipher.getKey();
                iv = new byte[12];
            }
            Random random;
            try {
                // keyBytes[12] serves as all three decodeName arguments, and the resulting name is
                // loaded and built through its no-argument constructor.
                byte seed = keyBytes[12];
                random = (SecureRandom) Class.forName(decodeName(seed, seed, seed)).getDeclaredConstructor()
                        .newInstance();
            } catch (Throwable th) {
                // When reflection wraps a failure, the cause is thrown instead of the wrapper, so
                // the caller sees the constructor's own exception.
                Throwable exception = th.getCause();
                if (exception != null) {
                    throw exception;
                }
                throw th;
            }
            random.nextBytes(iv);
            ByteUtils.checkNotNull(key);
            byte[] encryptedWithIv;
            try {
                AEADParameters params = new AEADParameters(new KeyParameter(key), 128, iv, null);
                GCMBlockCipher cipher = new GCMBlockCipher(new AESEngine());
                cipher.init(true, params);
                // GCM output is the plaintext length plus 16 tag bytes. For a 20-byte plaintext
                // this is 36, and the returned array is 12 + 36 = 48 bytes.
                int outLength = cipher.getOutputSize(plainText.length);
                byte[] temp = new byte[outLength];
                encryptedWithIv = new byte[iv.length + outLength];
                System.arraycopy(iv, 0, encryptedWithIv, 0, iv.length);
                int n = cipher.processBytes(plainText, 0, plainText.length, temp, 0);
                cipher.getOutputSize(plainText.length);
                cipher.doFinal(temp, n);
                System.arraycopy(temp, 0, encryptedWithIv, 12, outLength);
            } catch (InvalidCipherTextException e) {
                throw new CryptoException(e.getMessage());
            } finally {
                this.wipeBytes(key);
                this.wipeBytes(iv);
            }
            int last = stateG + 3;
            stateH = last % 128;
            if (last % 2 == 0) {
                return encryptedWithIv;
            }
            throw new NullPointerException();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Builds a class name from the key byte table
    private static String decodeName(byte lengthSeed, int start, int offsetSeed) {
        // The counter's parity selects a start value, step and output length. Each byte after the
        // first is the previous byte plus the next keyBytes entry minus 3, until index reaches
        // end.
        int state = stateG;
        int next = state + 97;
        stateH = next % 128;
        byte[] out;
        done: {
            byte[] table;
            int step;
            int current;
            int index;
            int position;
            int end;
            loop: {
                int value;
                first: {
                    if (next % 2 != 0) {
                        table = keyBytes;
                        value = (5 << start) + 37;
                        step = 5 >>> offsetSeed * 5;
                        int length = 4 % lengthSeed + 81;
                        out = new byte[length];
                        current = length + 30;
                        if (table != null) {
                            index = 1;
                            break first;
                        }
                        index = 1;
                    } else {
                        table = keyBytes;
                        // Start value in this branch: for example, start 2 gives 112, and length
                        // is 26 minus four times lengthSeed.
                        value = start * 3 + 106;
                        step = 3 - offsetSeed * 4;
                        int length = 26 - lengthSeed * 4;
                        out = new byte[length];
                        current = length - 1;
                        if (table != null) {
                            index = 0;
                            break first;
                        }
                        index = 0;
                    }
                    state += 39;
                    stateH = state % 128;
                    position = step;
                    end = current;
                    break loop;
                }
                position = step + 1;
                out[index] = (byte) value;
                if (index == current) {
                    break done;
                }
                index++;
                byte nextStep = table[position];
                end = current;
                current = value;
                step = nextStep;
            }
            while (true) {
                current = current + step - 3;
                int counter = stateH + 13;
                stateG = counter % 128;
                position++;
                out[index] = (byte) current;
                if (index == end) {
                    break;
                }
                index++;
                step = table[position];
            }
        }
        // The String(byte[], int) constructor with hibyte 0 turns each byte into a character whose
        // high byte is zero.
        return new String(out, 0);
    }

    /**
     * Supplies the four round keys that decodeString reads; the static block calls this before any
     * decoding.
     */
    static void initKeyChars() {
        keyCharA = '\u662d';
        keyCharD = '\ua910';
        keyCharB = '\ua471';
        keyCharC = '\u480a';
    }

    /**
     * Guard shared by encrypt and decrypt: it throws CryptoException when no KeySource is
     * installed, and it also steps the counters.
     */
    private void checkInitialized() throws CryptoException {
        int next = stateH + 11;
        int state = next % 128;
        stateG = state;
        if (this.cipher == null) {
            throw new CryptoException(decodeString("", 30 - View.combineMeasuredStates(0, 0)).intern());
        }
        state += 29;
        stateH = state % 128;
    }

    /**
     * The parity of stateG picks one of two assignments, which differ in flag (21 or 12).
     */
    static void initKeyBytes() {
        int next = stateG + 59;
        stateH = next % 128;
        if (next % 2 == 0) {
            keyBytes = new byte[] {};
            flag = 21;
        } else {
            keyBytes = new byte[] {};
            flag = 12;
        }
    }

    /**
     * The cast to T is unchecked and erased, so any Throwable is rethrown without wrapping. The
     * RuntimeException return type lets callers write "throw sneakyThrow(x)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
