/*
 * Registers a native cipher engine and caches the status code it produces. The static initializer
 * fills charTable, longKey and nativeKey before loading the library, so decodeString and
 * decodeBytes have their inputs. verify and prepare both take the shared lock, decode a database
 * name, and create that path's parent directory if it is missing. They then pass the three static
 * callback objects and two directory paths to NativeCipherBridge.registerCallbacks, and on OK send
 * one random int to TokenVerifier. verify caches the mapped code in lastResult and sets
 * initialized, so later calls return that code until reset clears the flag.
 */
package util.crypto.jna;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.view.ViewConfiguration;

import java.io.File;
import java.security.SecureRandom;
import java.util.Random;

import app.config2.MainThread;
import callbacks.CacheDirectoryCallback;
import callbacks.ElapsedRealtimeCallback;
import callbacks.FileCallback;
import decoding.CounterLock;
import util.sdk.codec.text.TokenVerifier;
import util.payment.flow.AuthConfig;
import util.sdk.security.signature.SignatureConfig;

public class NativeLoader {
    /**
     * Source characters for decodeString, read from a caller-given start index; assigned by
     * initTables.
     */
    private static char[] charTable;
    /**
     * Counters kept in 0..127 by % 128; sequence starts at 1, which the static initializer's trace
     * relies on.
     */
    private static int sequence = 1;
    /**
     * Key bytes that decodeBytes reads as running-sum deltas; byte 12 also supplies all three
     * decodeBytes arguments in verify and prepare.
     */
    public static byte[] nativeKey = null;
    public static int VERSION_CODE = 0;
    /**
     * Multiplied by each character position to form part of decodeString's XOR mask.
     */
    private static long longKey;
    private static int sequenceState;

    private static final String TAG = NativeLoader.class.getSimpleName();
    /**
     * Status returned by verify after its first full run; -90 is also the fallback when the
     * registration code matches none of the known codes.
     */
    private static int lastResult = -90;
    /**
     * Guarded by lock; only verify sets it and only reset clears it, so prepare alone never stops
     * later registration.
     */
    private static boolean initialized = false;
    /**
     * Created once and passed to every registerCallbacks call; secrets and storage are each passed
     * twice.
     */
    private static FileCallback engineCallbacks = new FileCallback();
    private static ElapsedRealtimeCallback engineSecrets = new ElapsedRealtimeCallback();
    private static CacheDirectoryCallback engineStorage = new CacheDirectoryCallback();
    private static Object lock = new Object();

    /**
     * Clears only the flag, so the next verify registers again and overwrites lastResult.
     */
    public static synchronized void reset() {
        synchronized (lock) {
            initialized = false;
        }
    }

    static {
        initTables();
        initNativeKey();
        System.loadLibrary("");
        int step = sequence + 33;
        sequenceState = step % 128;
        int parity = step % 2;
    }

    public static synchronized int verify(Context context, AuthConfig authConfig) {
        try {
            int result;
            synchronized (lock) {
                if (!initialized) {
                    // Color.alpha(0) is 0 and the length of (0,0) is 0, so the sign term adds 0
                    // and the salt is 37661.
                    int length = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 3;
                    int alpha = Color.alpha(0);
                    float distance = PointF.length(0.0F, 0.0F);
                    String dbName = decodeString(length, alpha, (char) ((distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 37661));
                    File databasePath = context.getDatabasePath(dbName.intern());
                    File filesDir = context.getFilesDir();
                    // The parent of the database path is the directory handed to the engine; mkdir
                    // creates only its last element.
                    String absolutePath = databasePath.getParentFile().getAbsolutePath();
                    File file = new File(absolutePath);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    int auth_type = authConfig.getAuthType();
                    int override = SignatureConfig.instance.getOverride(context);
                    int[] intParams = new int[5];
                    intParams[0] = auth_type;
                    // An override of -1 means the config's default mode is used.
                    intParams[1] = override == -1 ? authConfig.getDefaultMode() : override;
                    intParams[2] = authConfig.isRequired() ? 1 : 0;
                    intParams[3] = authConfig.getLevel();
                    intParams[4] = authConfig.isStrict() ? 1 : 0;
                    long[] longParams = {authConfig.getValidity(), authConfig.getInterval()};
                    NativeCipherBridge nativeCipherBridge = NativeCipherBridge.instance;
                    FileCallback callback = engineCallbacks;
                    ElapsedRealtimeCallback secrets = engineSecrets;
                    CacheDirectoryCallback storage = engineStorage;
                    // The counts 5 and 2 must match the lengths of intParams and longParams.
                    int registerCallbacks = nativeCipherBridge.registerCallbacks(callback, secrets, storage, secrets, storage, absolutePath, filesDir.getAbsolutePath(), intParams, 5, longParams, 2);
                    if (registerCallbacks == ErrorCodes.OK.getCode()) {
                        Random random;
                        try {
                            byte keyByte = nativeKey[12];
                            // Reflective constructor failures arrive wrapped, so the cause is
                            // rethrown to surface the original exception.
                            random = (SecureRandom) Class.forName(decodeBytes(keyByte, keyByte, keyByte)).getDeclaredConstructor(null).newInstance(null);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        int nextInt = random.nextInt();

                        // A returned value different from the random int gives 808; an equal one
                        // gives -91.
                        int verified = TokenVerifier.verify(MainThread.getInstance().getContext(), nextInt);
                        if (verified != nextInt) {
                            result = 808;
                        } else {
                            result = -91;
                        }
                    } else {
                        // For example, a code equal to ERROR_803 gives 803; OK_UNVERIFIED gives
                        // -91, the same as a matching token; any other code gives -90.
                        result = registerCallbacks == ErrorCodes.ERROR_801.getCode() ? 801 : registerCallbacks == ErrorCodes.ERROR_800.getCode() ? 800 : registerCallbacks == ErrorCodes.ERROR_803.getCode() ? 803 : registerCallbacks == ErrorCodes.ERROR_806.getCode() ? 806 : registerCallbacks == ErrorCodes.OK_UNVERIFIED.getCode() ? -91 : -90;
                    }
                    lastResult = result;
                    initialized = true;
                }
                result = lastResult;
            }
            return result;
        } catch (Throwable error) {
            // Rethrows checked exceptions from reflection unchanged even though verify declares
            // none.
            throw sneakyThrow(error);
        }
    }

    /**
     * Performs the same registration with empty parameter arrays; the TokenVerifier result is
     * discarded and neither initialized nor lastResult changes.
     */
    public static void prepare(Context context) {
        try {
            synchronized (lock) {
                if (!initialized) {
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    // For any non-negative thread time the length is 3; the index is 0, and since
                    // '0' has no mirror the salt is 37709 - 48 = 37661, as in verify.
                    File databasePath = context.getDatabasePath(decodeString(4 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), Color.argb(0, 0, 0, 0), (char) (37709 - AndroidCharacter.getMirror('0'))).intern());
                    File filesDir = context.getFilesDir();
                    String absolutePath = databasePath.getParentFile().getAbsolutePath();
                    File file = new File(absolutePath);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    NativeCipherBridge nativeCipherBridge = NativeCipherBridge.instance;
                    FileCallback callback = engineCallbacks;
                    ElapsedRealtimeCallback secrets = engineSecrets;
                    CacheDirectoryCallback storage = engineStorage;
                    int registerCallbacks = nativeCipherBridge.registerCallbacks(callback, secrets, storage, secrets, storage, absolutePath, filesDir.getAbsolutePath(), new int[0], 0, new long[0], 0);
                    if (registerCallbacks == ErrorCodes.OK.getCode()) {
                        Random random;
                        try {
                            byte keyByte = nativeKey[12];
                            random = (SecureRandom) Class.forName(decodeBytes(keyByte, keyByte, keyByte)).getDeclaredConstructor(null).newInstance(null);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw error;
                        }
                        int nextInt = random.nextInt();

                        TokenVerifier.verify(MainThread.getInstance().getContext(), nextInt);
                    } else if (registerCallbacks != ErrorCodes.ERROR_801.getCode() && registerCallbacks != ErrorCodes.ERROR_800.getCode() && registerCallbacks != ErrorCodes.ERROR_803.getCode() && registerCallbacks != ErrorCodes.ERROR_806.getCode()) {
                        ErrorCodes.OK_UNVERIFIED.getCode();
                    }
                }
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Decodes an obfuscated string from charTable by XOR with a position-dependent key
    private static String decodeString(int aLen, int aIndex, char aSalt) {
        // The loop index is the shared static CounterLock.counter, so the lock keeps concurrent
        // decodes from interleaving. Each char is charTable[aIndex+i] XOR (i*longKey XOR aSalt),
        // cut to 16 bits; at i=0 the mask is just aSalt. Requires aIndex+aLen within charTable.
        synchronized (CounterLock.lock) {
            char[] temp = new char[aLen];
            for (CounterLock.counter = 0; CounterLock.counter < aLen; CounterLock.counter++) {
                temp[CounterLock.counter] = (char) (charTable[aIndex + CounterLock.counter] ^ ((CounterLock.counter * longKey) ^ aSalt));
            }
            return new String(temp);
        }
    }


    // Builds a string from running sums over nativeKey
    private static String decodeBytes(int bLen, short bIndex, short bSalt) {
        int step = sequenceState + 33;
        int next = step % 128;
        sequence = next;
        int parity = step % 2;
        // Example with all three arguments 2: the first byte is 114, size is 32, j starts at -1,
        // so b[k+1] = b[k] + key[k] - 3.
        int bInitVal = (bIndex * 4) + 106;
        int size = (bLen * 3) + 26;
        byte[] key = nativeKey;
        int j = 3 - (bSalt * 2);
        byte[] b = new byte[size];
        int k = -1;
        int bLastPos = size - 1;
        // With no key, the first value becomes bLastPos + j - 3 and sequenceState advances by a
        // further 81.
        if (key == null) {
            next += 81;
            sequenceState = next % 128;
            int nullParity = next % 2;
            bInitVal = bLastPos + j - 3;
        }
        while (true) {
            k++;
            j++;
            b[k] = (byte) bInitVal;
            if (k == bLastPos) {
                // The hibyte constructor with 0 makes each char the byte's unsigned value, so no
                // charset decoding applies.
                return new String(b, 0);
            }
            bInitVal = bInitVal + key[j] - 3;
        }
    }

    /**
     * Throws NullPointerException when current+121 is odd, i.e. when sequence is even at the time
     * of the call.
     */
    static void initNativeKey() {
        int current = sequence;
        int step = current + 57;
        sequenceState = step % 128;
        int parity = step % 2;
        nativeKey = new byte[]{};
        VERSION_CODE = 109;
        int nextStep = current + 121;
        sequenceState = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw new NullPointerException();
        }
    }

    static void initTables() {
        longKey = 251832903940817312L;
        charTable = new char[]{};
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable propagates as-is; the RuntimeException return
        // type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
