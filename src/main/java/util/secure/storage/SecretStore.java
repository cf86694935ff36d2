/*
 * Keeps a list of byte-array secrets as one serialized ArrayList in the inherited byte cache under
 * a single key. loadAll deserializes that list. saveSecret adds to it only after a 16-byte
 * fingerprint passes two checks. The fingerprint comes from the cipher in CipherFactory, fed with
 * a 16-byte random nonce and two random ints. A checksum byte must match and a status byte must be
 * 21 for the save to happen. The static initializer must finish building the storage key before
 * any method runs, because each method reads it.
 */
package util.secure.storage;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import com.galtador.welrotec.d1.core.ConfigStore;
import crypto2.IntStateHolder;
import util.crypto3.CipherFactory;
import util.secure.ByteCache;
import util.y.j.ErrorResult;
import util.support.ByteUtils;

public class SecretStore extends ByteCache {

    // key under which the serialized list of secrets is kept
    private static final String storageKey;

    /**
     * True whenever any bytes are stored under the key, even a serialized empty list.
     */
    public static boolean isPresent() {
        return read(storageKey) != null;
    }

    /**
     * Retrieves all stored secrets.
     *
     * @return an array containing 0 to N stored secrets
     */
    @NonNull
    public static byte[][] loadAll() {
        byte[] bytes = read(storageKey);

        if (bytes == null) {
            return new byte[0][];
        } else {
            // The arrays in the list are new objects created by ObjectInputStream, so wiping the
            // raw buffer afterwards leaves them intact.
            List<byte[]> list = deserializeList(bytes);

            // clear the result of read()
            ByteUtils.clearBytes(bytes);
            return list.toArray(new byte[0][]);
        }
    }

    /**
     * Stores a secret.
     *
     * @param secret the secret to store
     * @return true if successful
     * @throws ErrorResult if the checksum or the status byte of the fingerprint rejects the save
     */
    public static boolean saveSecret(@NonNull byte[] secret) throws ErrorResult {

        // Each of the three random sources is created by reflection; the cast fails inside the try
        // if the class found is not a SecureRandom, and that failure is rethrown unchecked.
        SecureRandom random;
        // get a random nonce; the generator is instantiated by its decoded class name
        byte[] nonceBytes = new byte[16];
        try {
            Object[] holder = new Object[1];
            decodeName(table[12], table[12], table[12], holder);
            random = (SecureRandom) Class.forName((String) holder[0]).getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
        // nextInt(255) yields 0 to 254, so both nonces fit in one byte.
        int nonce1 = random.nextInt(255);
        try {
            Object[] holder = new Object[1];
            decodeName(table[12], table[12], table[12], holder);
            random = (SecureRandom) Class.forName((String) holder[0]).getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
        int nonce2 = random.nextInt(255);
        try {
            Object[] holder = new Object[1];
            decodeName(table[12], table[12], table[12], holder);
            random = (SecureRandom) Class.forName((String) holder[0]).getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
        random.nextBytes(nonceBytes);

        // derive the fingerprint from the nonce
        byte[] fingerprint = CipherFactory.getCipher(ConfigStore.getContext()).transform(nonceBytes, nonce1, nonce2);

        // the index of the checksum byte is the xor of the nonces, modulo 16
        int index1 = (nonce1 ^ nonce2) % 16;

        // the index of the status byte is the bitwise or of the nonces, modulo 16
        // - the two indexes are always different
        int index2 = (nonce1 | nonce2) % 16;
        if (index1 == index2) {
            index1 = (index1 + 1) % 16;
        }
        int checksum = 0;

        // sum of the first 16 bytes without the checksum byte, modulo 255
        for (int index = 0; index < 16; index++) {
            // Bytes are signed, so the sum can be negative and the Java remainder then stays
            // negative; only the low byte of the result is compared.
            checksum += fingerprint[index];
        }
        checksum = (checksum - fingerprint[index1]) % 255;

        // check the checksum byte against the checksum
        if (fingerprint[index1] != (byte) checksum) {
            throw new ErrorResult(ErrorResult.ErrorCode.CHECKSUM_MISMATCH);
        }

        // Only status 21 stores the secret; 19, 20 and 22 map to their own error codes and any
        // other value to UNEXPECTED_STATUS.
        switch (fingerprint[index2]) {
            // successful saves
            case 21:
                // append the secret to the list of stored secrets
                byte[] storedBytes = read(storageKey);
                // A missing entry yields an empty list, so the first save starts a new list.
                List<byte[]> secrets = deserializeList(storedBytes);
                // Cloning stores a separate copy, so later changes to the caller's array do not
                // reach the saved list.
                secrets.add(secret.clone());

                // serialize the new list and save it
                byte[] serialized = serializeList(secrets);
                put(storageKey, serialized);

                // clear the heap memory
                ByteUtils.clearBytes(storedBytes);
                ByteUtils.clearCollection(secrets);
                ByteUtils.clearBytes(serialized);
                return true;

            // unsuccessful saves
            case 19:
                throw new ErrorResult(ErrorResult.ErrorCode.STATUS_CODE_19);
            case 20:
                throw new ErrorResult(ErrorResult.ErrorCode.STATUS_CODE_20);
            case 22:
                throw new ErrorResult(ErrorResult.ErrorCode.STATUS_CODE_22);
            default:
                throw new ErrorResult(ErrorResult.ErrorCode.UNEXPECTED_STATUS);
        }
    }

    private static byte[] serializeList(List<byte[]> list) {
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream();
             ObjectOutputStream oos = new ObjectOutputStream(baos);) {
            oos.writeObject(list);
            return baos.toByteArray();
        } catch (IOException ioe) {
            throw new RuntimeException(ioe);
        }
    }

    /**
     * A null input returns a new empty ArrayList instead of failing. The result is always a fresh
     * ArrayList holding the same array objects that were read, so callers can add to it.
     */
    private static List<byte[]> deserializeList(byte[] bytes) {
        if (bytes == null) {
            return new ArrayList<>();
        }

        try (ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
             ObjectInputStream ois = new ObjectInputStream(bais)) {

            ArrayList<byte[]> intermediate = (ArrayList<byte[]>) ois.readObject();
            List<byte[]> result = new ArrayList<>();

            for (byte[] b : intermediate) {
                result.add(b);
            }

            return result;

        } catch (IOException | ClassNotFoundException e) {
            // Corrupt stored bytes surface as an unchecked RuntimeException wrapping the cause.
            throw new RuntimeException(e);
        }
    }

    public static int mode;
    public static char[] charTable;
    public static byte[] table;
    public static long seed;

    /**
     * cycle and phase are counters kept in 0 to 127 and updated on each call to initTables and
     * decodeName.
     */
    private static int cycle = 1;
    private static int phase;

    static {
        // seed and charTable must be set before decodeString uses them, and table before any
        // decodeName call.
        initConstants();
        initTables();
        Object[] holder = new Object[1];
        decodeString((char) (61714 - (ViewConfiguration.getTapTimeout() >> 16)), 112 - AndroidCharacter.getMirror('0'), TextUtils.getCapsMode("", 0, 0), holder);
        // Interning gives one shared String instance for the key.
        storageKey = ((String) holder[0]).intern();
        phase = (cycle + 105) % 128;
    }

    static void initConstants() {
        seed = -5574815638930247576L;
        charTable = new char[]{};
    }

    static void initTables() {
        // With cycle at 1 the counter is 114, so phase becomes 114, the even branch sets mode to
        // 115, and cycle becomes (114 + 71) % 128 = 57.
        int counter = cycle + 113;
        phase = counter % 128;
        if ((counter % 2) == 0) {
            table = new byte[]{};
            mode = 115;
        } else {
            table = new byte[]{};
            mode = 84;
        }
        cycle = (phase + 71) % 128;
    }

    /**
     * Builds a byte string whose length is lengthFactor * 4 + 26 and whose first byte is step * 4
     * + 106. Each later byte adds table[i] - 3 to the running value, with i starting at 4 - 3 *
     * indexFactor. For example, lengthFactor 2 gives 34 bytes.
     */
    private static void decodeName(byte indexFactor, short lengthFactor, int step, Object[] result) {
        cycle = (phase + 49) % 128;
        int value = step * 4 + 106;
        int length = lengthFactor * 4 + 26;
        byte[] secondTable = table;
        int thirdTableIndex = 3 - indexFactor * 3;
        byte[] byteArray = new byte[length];
        int lastIndex = length - 1;
        int position = 0;

        if (secondTable == null) {
            value = lastIndex + thirdTableIndex - 3;
        }

        do {
            thirdTableIndex++;
            byteArray[position] = (byte) value;

            if (position == lastIndex) {
                break;
            }

            byte temp = secondTable[thirdTableIndex];
            position++;
            value += temp - 3;
        }
        while (true);

        // The hibyte constructor with 0 turns each byte into the char with that unsigned value, 0
        // to 255.
        String resultString = new String(byteArray, 0);
        cycle = (phase + 85) % 128;
        result[0] = resultString;
    }

    /**
     * Each output char i is theChar xor (i * seed) xor charTable[seventh + i], cut to its low 16
     * bits; initCount sets the length. The loop runs under IntStateHolder.lock, and
     * IntStateHolder.value holds the count of chars written so far.
     */
    private static void decodeString(char theChar, int initCount, int seventh, Object[] stringHolder) {

        synchronized (IntStateHolder.lock) {
            int count = initCount;
            char[] charArray = new char[count];
            int stateCount = 0;
            IntStateHolder.value = 0;
            do {
                if (stateCount >= charArray.length)
                    break;
                charArray[stateCount] = (char) ((long) theChar ^ ((long) stateCount * seed) ^ (long) charTable[seventh + stateCount]);
                stateCount++;
                IntStateHolder.value = stateCount;
            } while (true);
            String result = new String(charArray);
            stringHolder[0] = result;
        }

    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked throwables pass without
        // a throws clause; the method never returns, and its return type only lets callers write
        // throw.
        throw (T) thrown;
    }
}
