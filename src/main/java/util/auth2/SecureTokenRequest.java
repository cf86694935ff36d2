/*
 * Fetches card details for a consumer, but only after two integrity checks pass. fetchToken takes
 * random values from SecureRandom instances built by reflection and sends a 16-byte challenge
 * through a cipher from CipherFactory. It then verifies a checksum byte and a status byte in the
 * 16 bytes returned. A status of 21 on the first check leads to a second check that carries a
 * whitelist of classes and methods. A status of 21 there leads to an encrypted HTTP exchange whose
 * decrypted JSON becomes a KeySet for the callback. Strings and one class name are rebuilt at run
 * time by three static decoders that read static seeds set during class loading, so initSeeds and
 * initKeyBytes must run before any decoder.
 */
package util.auth2;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import decoder.CipherDecoderState;
import decoder.ShiftDecoderState;
import util.security.probe.ApiClient;
import util.core.crypto.CryptoHelper;
import util.y.j.ErrorResult;
import util.http.HttpFetcher;
import util.http.HttpRequest2;
import util.core.http.HttpResponse;
import util.http.HttpException;
import util.http.ResultCallback;
import util.cipher.JsonField;
import util.keystore.CipherException;
import util.pinning.CertificatePinner2;
import util.pinning.PinningTrustManager;
import android.util.Base64;
import util.support.ByteUtils;
import util.support.Preconditions;
import util.crypto3.CipherFactory;
import util.crypto3.ReflectionWhitelist;
import util.payment.profile.KeySet;

/**
 * Overrides the ErrorReportBase hooks getDefaultLevel and buildMessage. The same EncryptedKeys
 * object goes to the base class and is also kept here for the request body and the encryption
 * keys.
 */
public class SecureTokenRequest extends ErrorReportBase {
    /**
     * Table that decodeBytes reads as successive deltas. Element 12 is the single seed from which
     * fetchToken builds the random generator's class name. It is assigned by initKeyBytes during
     * class loading.
     */
    public static byte[] keyBytes = null;
    /**
     * Set by initKeyBytes to 53 on an even counter step and 103 on an odd one. With counterA still
     * at its default of 0 during class loading, the step is 53, which is odd, so the value is 103.
     */
    public static int shift = 0;
    /**
     * Subtracted from every character that decodeShifted produces. initSeeds sets it, and that
     * call must come before the first decodeShifted call in the static block.
     */
    public static int offset;
    /**
     * seedLong, mask and seedChar are all XORed into every character that decodeCipher produces.
     * initSeeds assigns all three before any decoding.
     */
    public static long seedLong;
    public static int mask;
    public static char seedChar;
    /**
     * counterA and counterB are rolling values. Each step adds a constant and reduces the sum
     * modulo 128, and several methods choose a branch by the parity of the step.
     */
    private static int counterA;
    /**
     * The eight labels are decoded once while the class loads and interned, so each holds the
     * canonical String instance for its text.
     */
    private static final String LONG_LABEL;
    private static final String CIPHERED_LABEL;
    private static final String LONGEST_LABEL;
    private static final String SHORT_LABEL;
    private static final String SHORT_REVERSED_LABEL;
    private static final String CIPHERED_NAME;
    private static final String MEDIUM_REVERSED_LABEL;
    private static final String CIPHERED_TAG;
    private static int counterB;

    /**
     * A single CryptoHelper per request object. fetchToken encrypts the outgoing body and decrypts
     * the reply with it, then clears it in a finally block, so it ends every fetch in the cleared
     * state.
     */
    private final CryptoHelper cryptoSession = new CryptoHelper();
    /**
     * Kept with its concrete type so fetchToken can call getSuffix, getFirstKey and getSecondKey
     * without a cast.
     */
    private final EncryptedKeys credentials;

    static {
        // Order matters here: initSeeds sets offset and the XOR seeds that both string decoders
        // read, and initKeyBytes fills keyBytes before anything calls decodeBytes.
        counterB = 1;
        initSeeds();
        initKeyBytes();
        // Each decode below takes its length, base and rotation from platform calls. The three-way
        // comparisons reduce a long or float to -1, 0 or 1 before adding or subtracting it.
        int length = 24 - View.MeasureSpec.getMode(0);
        int base = 205 - TextUtils.getTrimmedLength("");
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int rotation = 4 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        Object[] result = new Object[1];
        decodeShifted(length, base, "", rotation, false, result);
        LONG_LABEL = ((String) result[0]).intern();
        // Color.rgb returns a packed int with the alpha bits set. After the addition, the char
        // cast keeps only the low 16 bits as the key.
        char key = (char) (Color.rgb(0, 0, 0) + 16777216);
        // A right shift by 16 keeps only the part of the timeout above 65535, so a timeout below
        // that contributes nothing to the salt.
        int salt = ViewConfiguration.getDoubleTapTimeout() >> 16;
        result = new Object[1];
        decodeCipher(key, "", "", salt, "", result);
        CIPHERED_LABEL = ((String) result[0]).intern();
        length = Gravity.getAbsoluteGravity(0, 0) + 38;
        base = MotionEvent.axisFromString("") + 230;
        globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        rotation = 32 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        result = new Object[1];
        decodeShifted(length, base, "", rotation, false, result);
        LONGEST_LABEL = ((String) result[0]).intern();
        length = View.combineMeasuredStates(0, 0) + 3;
        base = MotionEvent.axisFromString("") + 244;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        rotation = 2 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
        result = new Object[1];
        decodeShifted(length, base, "", rotation, false, result);
        SHORT_LABEL = ((String) result[0]).intern();
        length = 3 - Color.argb(0, 0, 0, 0);
        float maxVolume = AudioTrack.getMaxVolume();
        base = 244 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        rotation = 1 - View.resolveSizeAndState(0, 0, 0);
        result = new Object[1];
        decodeShifted(length, base, "", rotation, true, result);
        SHORT_REVERSED_LABEL = ((String) result[0]).intern();
        key = (char) (ExpandableListView.getPackedPositionChild(0L) + 10567);
        salt = -998303856 - ExpandableListView.getPackedPositionType(0L);
        result = new Object[1];
        decodeCipher(key, "", "", salt, "", result);
        CIPHERED_NAME = ((String) result[0]).intern();
        length = TextUtils.getOffsetBefore("", 0) + 14;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        base = 233 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        rotation = 8 - View.resolveSize(0, 0);
        result = new Object[1];
        decodeShifted(length, base, "", rotation, true, result);
        MEDIUM_REVERSED_LABEL = ((String) result[0]).intern();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        key = (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        salt = (android.os.Process.myTid() >> 22) + 1361371183;
        result = new Object[1];
        decodeCipher(key, "", "", salt, "", result);
        CIPHERED_TAG = ((String) result[0]).intern();
        // The last counter step of class loading sets counterB to (counterA + 51) mod 128, which
        // is 51 when counterA is still 0.
        int step = counterA + 51;
        counterB = step % 128;
        int parity = step % 2;
    }

    /**
     * Both parameters are required. The key set is handed to the base class and stored for
     * fetchToken.
     */
    public SecureTokenRequest(@NonNull final String consumerId, @NonNull final EncryptedKeys keySet) {
        super(consumerId, keySet);
        credentials = keySet;
    }

    // Decodes an obfuscated string with a four-slot key stream and writes it to out[0].
    private static void decodeCipher(char key, String seed, String data, int salt, String state, Object[] out) {
        // A null argument leaves its char array null, so the later clone or length read throws
        // NullPointerException.
        char[] stateChars = (char[]) (state != null ? state.toCharArray() : state);
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
        char[] seedChars = (char[]) (seed != null ? seed.toCharArray() : seed);
        String decoded;
        // The loop index and the last mixed char are static fields of CipherDecoderState, so the
        // whole decode holds that class's lock. Without it, two threads decoding at once would
        // overwrite each other's index.
        synchronized (CipherDecoderState.lock) {
            // The clones leave the caller's seed and state untouched. Both must hold at least four
            // chars, because key-stream and carry slots 0 to 3 are indexed.
            char[] keyStream = (char[]) seedChars.clone();
            char[] carry = (char[]) stateChars.clone();
            // The key is folded into key-stream slot 0 and the salt into carry slot 2 before the
            // loop starts. The char addition wraps modulo 65536.
            keyStream[0] = (char) (key ^ keyStream[0]);
            carry[2] += (char) salt;
            int length = dataChars.length;
            char[] output = new char[length];
            CipherDecoderState.index = 0;
            while (true) {
                int index = CipherDecoderState.index;
                if (index >= length) {
                    break;
                }
                // For position i, slot i mod 4 feeds the mix, slot (i+2) mod 4 supplies the
                // incoming carry, and slot (i+3) mod 4 receives both the new key-stream char and
                // the new carry. At i = 5, the mix reads slot 1, the carry comes from slot 3, and
                // slot 0 is written.
                int next = (index + 2) % 4;
                int target = (index + 3) % 4;
                // This is a multiply-with-carry step. The new key char is (key * 32718 + carry)
                // mod 65535, and the new carry is the quotient over 65535 of the target slot's own
                // product plus the same carry.
                char mixed = CipherDecoderState.lastChar = (char) ((keyStream[index % 4] * 32718 + carry[next]) % 65535);
                carry[target] = (char) ((keyStream[target] * 32718 + carry[next]) / 65535);
                keyStream[target] = mixed;
                int position = CipherDecoderState.index;
                // Each output char is the data char XORed with the fresh key-stream char and the
                // three static seeds. The int result is narrowed back to char, so the output has
                // exactly as many chars as the data.
                output[position] = (char) (int) (dataChars[position] ^ keyStream[target] ^ seedLong ^ mask ^ seedChar);
                CipherDecoderState.index = position + 1;
            }
            decoded = new String(output);
        }
        // The result is published through the caller's one-slot array after the lock has been
        // released.
        out[0] = decoded;
    }

    // Decodes an obfuscated string by shifting, rotating and optionally reversing it; writes it to out[0].
    private static void decodeShifted(int length, int base, String data, int rotation, boolean reverse, Object[] out) {
        // The data must have at least length chars, because each index from 0 to length - 1 is
        // read.
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
        String decoded;
        synchronized (ShiftDecoderState.lock) {
            char[] output = new char[length];
            ShiftDecoderState.index = 0;
            while (true) {
                int index = ShiftDecoderState.index;
                if (index >= length) {
                    break;
                }
                ShiftDecoderState.current = dataChars[index];
                // Each char becomes data + base - offset, wrapped to 16 bits. A data char of 100
                // with base 230 and offset 132 gives 198.
                output[ShiftDecoderState.index] = (char) (ShiftDecoderState.current + base);
                int position = ShiftDecoderState.index;
                output[position] -= offset;
                ShiftDecoderState.index = position + 1;
            }
            // A positive rotation turns the array left by that many places: with length 5 and
            // rotation 2, abcde becomes cdeab. A rotation greater than length makes
            // System.arraycopy throw IndexOutOfBoundsException, and zero or a negative rotation
            // skips this step.
            if (rotation > 0) {
                ShiftDecoderState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(output, 0, copy, 0, length);
                int shiftBy = ShiftDecoderState.rotation;
                // The first rotation chars of the copy are placed at the tail, then the rest of
                // the copy fills the head.
                System.arraycopy(copy, 0, output, length - shiftBy, shiftBy);
                int shiftFrom = ShiftDecoderState.rotation;
                System.arraycopy(copy, shiftFrom, output, 0, length - shiftFrom);
            }
            // Reversal runs after rotation, so abcde with rotation 2 becomes cdeab and then baedc.
            // Reversing first would give a different result.
            if (reverse) {
                char[] reversed = new char[length];
                ShiftDecoderState.index = 0;
                while (true) {
                    int index = ShiftDecoderState.index;
                    if (index >= length) {
                        break;
                    }
                    reversed[index] = output[length - index - 1];
                    // The counter advances through the shared static index, so the lock must still
                    // be held at this point.
                    index++;
                    ShiftDecoderState.index = index;
                }
                output = reversed;
            }
            decoded = new String(output);
        }
        out[0] = decoded;
    }

    @Override
    protected final HttpRequest2.AuthScheme getDefaultLevel() {
        // Steps the counter so that counterA becomes (counterB + 89) mod 128. An even step returns
        // STANDARD after one more step of +85.
        int step = counterB + 89;
        counterA = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 1) {
            HttpRequest2.AuthScheme scheme = HttpRequest2.AuthScheme.STANDARD;
            int nextStep = counterB + 85;
            counterA = nextStep % 128;
            int parity = nextStep % 2;
            return scheme;
        }
        HttpRequest2.AuthScheme scheme = HttpRequest2.AuthScheme.STANDARD;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    protected final String buildMessage(final ClientInfo info) {
        // Counter step, (counterB + 107) mod 128, stored into counterA before the message is
        // built.
        int step = counterB + 107;
        counterA = step % 128;
        int parity = step % 2;
        // This cast throws ClassCastException unless the base class passes back the EncryptedKeys
        // it was given in the constructor.
        final EncryptedKeys keySet = (EncryptedKeys) info;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int length = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 37;
        int base = View.MeasureSpec.getMode(0) + 229;
        int rotation = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 31;
        Object[] result = new Object[1];
        decodeShifted(length, base, "", rotation, false, result);
        // The decoded format receives the prefix and then the suffix. String.format throws if the
        // format asks for more than these two arguments.
        final String format2 = String.format(((String) result[0]).intern(), keySet.getPrefix(), keySet.getSuffix());
        int nextStep = counterB + 69;
        counterA = nextStep % 128;
        int nextParity = nextStep % 2;
        // The counter is stepped once more, by 69, before the formatted message is returned.
        return format2;
    }

    /**
     * Runs the environment check, then the method check, then the HTTP fetch. Success and
     * HttpException reach the callback, while every other failure, ErrorResult included, leaves
     * through the outer catch and rethrow.
     */
    public final void fetchToken(final ResultCallback<KeySet> keySetResultCallback) throws ErrorResult {
        try {
            Class byteArrayClass = byte[].class;
            // The two method names decoded here are reused for several whitelist lookups.
            // commonMethodName is looked up with parameter lists such as (KeyStore) or (int, Key),
            // and stringMethodName always with a single String parameter.
            int initLength = TextUtils.indexOf("", "", 0, 0) + 4;
            float maxVolume = AudioTrack.getMaxVolume();
            long uptimeMillis = SystemClock.uptimeMillis();
            Object[] initResult = new Object[1];
            decodeShifted(initLength, 242 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), "",
                    4 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), false, initResult);
            String commonMethodName = ((String) initResult[0]).intern();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            char lookupKey = (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
            int lookupSalt = TextUtils.getCapsMode("", 0, 0) + 216206207;
            Object[] lookupResult = new Object[1];
            decodeCipher(lookupKey, "", "", lookupSalt, "", lookupResult);
            String stringMethodName = ((String) lookupResult[0]).intern();
            byte[] array = new byte[16];
            byte[] randomSource;
            Random secureRandom;
            try {
                // All three generators are made the same way: decodeBytes builds a class name from
                // keyBytes[12], the class is loaded and its no-argument constructor is invoked,
                // and the instance is cast to SecureRandom.
                randomSource = keyBytes;
                byte seed = (byte) randomSource[12];
                byte seedCopy = (byte) seed;
                Object[] className = new Object[1];
                decodeBytes(seed, seedCopy, (byte) seedCopy, className);
                secureRandom = (SecureRandom) Class.forName((String) className[0]).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // nextInt(255) yields a value from 0 to 254. The two values are passed to the check
            // and also choose which returned bytes are read back.
            int nextInt = secureRandom.nextInt(255);
            Random secureRandom2;
            try {
                byte seed = (byte) randomSource[12];
                byte seedCopy = (byte) seed;
                Object[] className = new Object[1];
                decodeBytes(seed, seedCopy, (byte) seedCopy, className);
                secureRandom2 = (SecureRandom) Class.forName((String) className[0]).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int nextInt2 = secureRandom2.nextInt(255);
            Random secureRandom3;
            try {
                byte seed = (byte) randomSource[12];
                byte seedCopy = (byte) seed;
                Object[] className = new Object[1];
                decodeBytes(seed, seedCopy, (byte) seedCopy, className);
                secureRandom3 = (SecureRandom) Class.forName((String) className[0]).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The third generator fills the 16-byte challenge that the check transforms.
            secureRandom3.nextBytes(array);
            // The check returns 16 status bytes; a checksum byte and a result byte sit at positions derived from the random values.
            byte[] status = CipherFactory.getCipher(com.galtador.welrotec.d1.core.e_2.c()).transform(array, nextInt, nextInt2);
            // With a = nextInt and b = nextInt2, checksumIndex reduces to (a XOR b) mod 16 and
            // resultIndex to (a OR b) mod 16, because ^ binds tighter than |. For a = 5 and b = 3,
            // the checksum index is 6 and the result index is 7.
            int commonBits = nextInt & nextInt2;
            int checksumIndex = ((nextInt | nextInt2) ^ commonBits) % 16;
            int resultIndex = (nextInt2 ^ nextInt | commonBits) % 16;
            // The two indices coincide when a AND b has no bits set in its low four. For a = 4 and
            // b = 3 both are 7, so the checksum moves to 8, and an index of 15 would wrap to 0.
            if (checksumIndex == resultIndex) {
                checksumIndex++;
                checksumIndex %= 16;
            }
            // The bytes are summed as signed values, so any byte above 127 counts as negative.
            int sum = 0;
            for (int i = 0; i < 16; i++) {
                sum += status[i];
            }
            // The checksum byte must equal the sum of the other fifteen bytes modulo 255; if the
            // others sum to 300, the byte must be 45. Java's remainder keeps the sign, so a sum of
            // -10 requires a byte of -10.
            int expected = (sum - status[checksumIndex]) % 255;
            if (status[checksumIndex] != (byte) expected) {
                throw new ErrorResult(ErrorResult.ErrorCode.CHECKSUM_MISMATCH);
            }
            // Only 21 continues to the method check. 19, 20 and 22 map to their own ErrorResult
            // codes, and any other value gives UNEXPECTED_STATUS.
            switch (status[resultIndex]) {
                case 19:
                    throw new ErrorResult(ErrorResult.ErrorCode.ENVIRONMENT_CHECK_FAILED);
                case 20:
                    throw new ErrorResult(ErrorResult.ErrorCode.ENVIRONMENT_CHECK_DENIED);
                case 21: {
                    // The whitelist gathers the classes and platform methods that the second check
                    // receives. Each method goes in through its own try, so a lookup that fails on
                    // a given platform drops only that one entry.
                    ReflectionWhitelist reflectionWhitelist = new ReflectionWhitelist<>();
                    reflectionWhitelist.addClass(ApiClient.class);
                    reflectionWhitelist.addClass(SecureTokenRequest.class);
                    reflectionWhitelist.addClass(HttpFetcher.class);
                    reflectionWhitelist.addClass(PinningTrustManager.class);
                    reflectionWhitelist.addClass(CertificatePinner2.class);
                    try {
                        int length = 19 - KeyEvent.keyCodeFromString("");
                        int base = 236 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        int rotation = 2 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        Object[] methodName = new Object[1];
                        decodeShifted(length, base, "", rotation, false, methodName);
                        // KeyStore method taking a String and a Certificate, looked up by a
                        // decoded name.
                        reflectionWhitelist.addMethod(KeyStore.class.getMethod(((String) methodName[0]).intern(), String.class, Certificate.class));
                    } catch (Throwable ignored) {}
                    try {
                        double quartDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int length = 19 - (quartDegrees > 0.0 ? 1 : quartDegrees == 0.0 ? 0 : -1);
                        float pointLength = PointF.length(0.0F, 0.0F);
                        int base = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 235;
                        int rotation = 11 - View.getDefaultSize(0, 0);
                        Object[] methodName = new Object[1];
                        decodeShifted(length, base, "", rotation, true, methodName);
                        // TrustManagerFactory method with no parameters. The name comes from a
                        // rotated and reversed decode.
                        reflectionWhitelist.addMethod(TrustManagerFactory.class.getMethod(((String) methodName[0]).intern()));
                    } catch (Throwable ignored) {}
                    try {
                        // The shared String-parameter name, looked up here on TrustManagerFactory.
                        reflectionWhitelist.addMethod(TrustManagerFactory.class.getMethod(stringMethodName, String.class));
                    } catch (Throwable ignored) {}
                    try {
                        // The shared common name, looked up on TrustManagerFactory with a single
                        // KeyStore parameter.
                        reflectionWhitelist.addMethod(TrustManagerFactory.class.getMethod(commonMethodName, KeyStore.class));
                    } catch (Throwable ignored) {}
                    try {
                        Class[] parameterTypes = new Class[3];
                        parameterTypes[0] = KeyManager[].class;
                        parameterTypes[1] = TrustManager[].class;
                        byte seed = (byte) keyBytes[12];
                        byte seedCopy = (byte) seed;
                        Object[] className = new Object[1];
                        decodeBytes(seed, seedCopy, (byte) seedCopy, className);
                        Class<SSLContext> contextClass = SSLContext.class;
                        parameterTypes[2] = Class.forName((String) className[0]);
                        // The third parameter type of this SSLContext lookup is the same class
                        // that decodeBytes names for the random generators, so this entry is
                        // skipped if that class cannot be loaded.
                        reflectionWhitelist.addMethod(contextClass.getMethod(commonMethodName, parameterTypes));
                    } catch (Throwable ignored) {}
                    try {
                        // The shared String-parameter name, looked up on SSLContext.
                        reflectionWhitelist.addMethod(SSLContext.class.getMethod(stringMethodName, String.class));
                    } catch (Throwable ignored) {}
                    try {
                        reflectionWhitelist.addMethod(Cipher.class.getMethod(stringMethodName, String.class));
                    } catch (Throwable ignored) {}
                    try {
                        // Two Cipher overloads of the common name, one taking (int, Key) and one
                        // also taking an AlgorithmParameterSpec.
                        reflectionWhitelist.addMethod(Cipher.class.getMethod(commonMethodName, int.class, Key.class));
                    } catch (Throwable ignored) {}
                    try {
                        reflectionWhitelist.addMethod(Cipher.class.getMethod(commonMethodName, int.class, Key.class, AlgorithmParameterSpec.class));
                    } catch (Throwable ignored) {}
                    try {
                        char key = (char) Color.argb(0, 0, 0, 0);
                        int salt = (ViewConfiguration.getJumpTapTimeout() >> 16) + 657452770;
                        Object[] methodName = new Object[1];
                        decodeCipher(key, "", "", salt, "", methodName);
                        // Cipher method taking a byte array. Its name is decoded with
                        // decodeCipher.
                        reflectionWhitelist.addMethod(Cipher.class.getMethod(((String) methodName[0]).intern(), byteArrayClass));
                    } catch (Throwable ignored) {}
                    try {
                        char key = (char) (-1 - TextUtils.indexOf("", '0', 0));
                        int salt = 657452770 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        Object[] methodName = new Object[1];
                        decodeCipher(key, "", "", salt, "", methodName);
                        // Cipher method taking a byte array and an int, with a separately decoded
                        // name.
                        reflectionWhitelist.addMethod(Cipher.class.getMethod(((String) methodName[0]).intern(), byteArrayClass, int.class));
                    } catch (Throwable ignored) {}
                    try {
                        int length = 6 - (android.os.Process.myTid() >> 22);
                        int base = TextUtils.getOffsetBefore("", 0) + 240;
                        int rotation = (ViewConfiguration.getTouchSlop() >> 8) + 6;
                        Object[] methodName = new Object[1];
                        decodeShifted(length, base, "", rotation, true, methodName);
                        // String method taking one Object parameter.
                        reflectionWhitelist.addMethod(String.class.getMethod(((String) methodName[0]).intern(), Object.class));
                    } catch (Throwable ignored) {}
                    try {
                        int length = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 4;
                        int base = KeyEvent.normalizeMetaState(0) + 243;
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        int rotation = currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1;
                        Object[] methodName = new Object[1];
                        decodeShifted(length, base, "", rotation, false, methodName);
                        // String method with no parameters, decoded without reversal.
                        reflectionWhitelist.addMethod(String.class.getMethod(((String) methodName[0]).intern()));
                    } catch (Throwable ignored) {}
                    try {
                        int length = 9 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        int base = 240 - TextUtils.lastIndexOf("", '0', 0, 0);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int rotation = 6 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
                        Object[] methodName = new Object[1];
                        decodeShifted(length, base, "", rotation, true, methodName);
                        Class<System> systemClass = System.class;
                        String name = ((String) methodName[0]).intern();
                        Class[] parameterTypes = new Class[5];
                        parameterTypes[0] = Object.class;
                        Class<Integer> intClass = int.class;
                        parameterTypes[1] = intClass;
                        parameterTypes[2] = Object.class;
                        parameterTypes[3] = intClass;
                        parameterTypes[4] = intClass;
                        // System method with the parameter list (Object, int, Object, int, int).
                        reflectionWhitelist.addMethod(systemClass.getMethod(name, parameterTypes));
                    } catch (Throwable ignored) {}
                    try {
                        int length = ExpandableListView.getPackedPositionGroup(0L) + 8;
                        int base = 239 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        int rotation = KeyEvent.normalizeMetaState(0) + 2;
                        Object[] methodName = new Object[1];
                        decodeShifted(length, base, "", rotation, true, methodName);
                        // HashMap gets three no-argument lookups, each under its own decoded name,
                        // followed by two lookups taking an Object.
                        reflectionWhitelist.addMethod(HashMap.class.getMethod(((String) methodName[0]).intern()));
                    } catch (Throwable ignored) {}
                    try {
                        float pointLength = PointF.length(0.0F, 0.0F);
                        char key = (char) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 15446);
                        int salt = -1 - TextUtils.lastIndexOf("", '0', 0);
                        Object[] methodName = new Object[1];
                        decodeCipher(key, "", "", salt, "", methodName);
                        reflectionWhitelist.addMethod(HashMap.class.getMethod(((String) methodName[0]).intern()));
                    } catch (Throwable ignored) {}
                    try {
                        char key = (char) (ExpandableListView.getPackedPositionGroup(0L) + 40378);
                        int salt = ViewConfiguration.getScrollBarSize() >> 8;
                        Object[] methodName = new Object[1];
                        decodeCipher(key, "", "", salt, "", methodName);
                        reflectionWhitelist.addMethod(HashMap.class.getMethod(((String) methodName[0]).intern()));
                    } catch (Throwable ignored) {}
                    try {
                        int length = 11 - TextUtils.indexOf("", "");
                        int base = 237 - Gravity.getAbsoluteGravity(0, 0);
                        int rotation = Color.alpha(0) + 7;
                        Object[] methodName = new Object[1];
                        decodeShifted(length, base, "", rotation, false, methodName);
                        reflectionWhitelist.addMethod(HashMap.class.getMethod(((String) methodName[0]).intern(), Object.class));
                    } catch (Throwable ignored) {}
                    try {
                        char key = (char) (19723 - (KeyEvent.getMaxKeyCode() >> 16));
                        int salt = View.MeasureSpec.getSize(0);
                        Object[] methodName = new Object[1];
                        decodeCipher(key, "", "", salt, "", methodName);
                        reflectionWhitelist.addMethod(HashMap.class.getMethod(((String) methodName[0]).intern(), Object.class));
                    } catch (Throwable ignored) {}
                    try {
                        float volume = AudioTrack.getMaxVolume();
                        int length = (volume > 0.0F ? 1 : volume == 0.0F ? 0 : -1) + 10;
                        int base = View.getDefaultSize(0, 0) + 235;
                        int rotation = (ViewConfiguration.getTouchSlop() >> 8) + 6;
                        Object[] methodName = new Object[1];
                        decodeShifted(length, base, "", rotation, true, methodName);
                        // ByteArrayOutputStream method with no parameters.
                        reflectionWhitelist.addMethod(ByteArrayOutputStream.class.getMethod(((String) methodName[0]).intern()));
                    } catch (Throwable ignored) {}
                    try {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        char key = (char) (7342
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1));
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int salt = -1238762708 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                        Object[] methodName = new Object[1];
                        decodeCipher(key, "", "", salt, "", methodName);
                        Class<ByteArrayOutputStream> streamClass = ByteArrayOutputStream.class;
                        String name = ((String) methodName[0]).intern();
                        Class[] parameterTypes = new Class[3];
                        parameterTypes[0] = byteArrayClass;
                        parameterTypes[2] = parameterTypes[1] = int.class;
                        // ByteArrayOutputStream method taking a byte array and two ints. The
                        // chained assignment gives both int slots the same type.
                        reflectionWhitelist.addMethod(streamClass.getMethod(name, parameterTypes));
                    } catch (Throwable ignored) {}
                    try {
                        int length = (ViewConfiguration.getPressedStateDuration() >> 16) + 5;
                        int base = (ViewConfiguration.getJumpTapTimeout() >> 16) + 238;
                        int rotation = 5 - TextUtils.indexOf("", "");
                        Object[] methodName = new Object[1];
                        decodeShifted(length, base, "", rotation, false, methodName);
                        // Two FileInputStream methods with no parameters, each under its own
                        // decoded name.
                        reflectionWhitelist.addMethod(FileInputStream.class.getMethod(((String) methodName[0]).intern()));
                    } catch (Throwable ignored) {}
                    try {
                        int length = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 4;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int base = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 234;
                        int rotation = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1;
                        Object[] methodName = new Object[1];
                        decodeShifted(length, base, "", rotation, false, methodName);
                        reflectionWhitelist.addMethod(FileInputStream.class.getMethod(((String) methodName[0]).intern()));
                    } catch (Throwable ignored) {}
                    try {
                        // The shared String-parameter name, looked up on KeyStore. The KeyStore
                        // entries that follow cover the InputStream and char[] pair, a
                        // LoadStoreParameter, an entry with a protection parameter, the
                        // OutputStream and char[] pair, and a no-argument method.
                        reflectionWhitelist.addMethod(KeyStore.class.getMethod(stringMethodName, String.class));
                    } catch (Throwable ignored) {}
                    try {
                        char key = (char) (10783 - View.combineMeasuredStates(0, 0));
                        double quartDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int salt = quartDegrees > 0.0 ? 1 : quartDegrees == 0.0 ? 0 : -1;
                        Object[] methodName = new Object[1];
                        decodeCipher(key, "", "", salt, "", methodName);
                        reflectionWhitelist.addMethod(KeyStore.class.getMethod(((String) methodName[0]).intern(), InputStream.class, char[].class));
                    } catch (Throwable ignored) {}
                    try {
                        char key = (char) (10783 - (android.os.Process.myTid() >> 22));
                        int salt = -16777216 - Color.rgb(0, 0, 0);
                        Object[] methodName = new Object[1];
                        decodeCipher(key, "", "", salt, "", methodName);
                        reflectionWhitelist.addMethod(KeyStore.class
                                .getMethod(((String) methodName[0]).intern(), KeyStore.LoadStoreParameter.class));
                    } catch (Throwable ignored) {}
                    try {
                        int length = 8 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        int base = TextUtils.indexOf("", '0') + 240;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        int rotation = 6 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                        Object[] methodName = new Object[1];
                        decodeShifted(length, base, "", rotation, false, methodName);
                        reflectionWhitelist.addMethod(KeyStore.class
                                .getMethod(((String) methodName[0]).intern(), String.class, KeyStore.Entry.class,
                                KeyStore.ProtectionParameter.class));
                    } catch (Throwable ignored) {}
                    try {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        char key = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)
                                + 58979);
                        int salt = Drawable.resolveOpacity(0, 0) + 1045322487;
                        Object[] methodName = new Object[1];
                        decodeCipher(key, "", "", salt, "", methodName);
                        reflectionWhitelist.addMethod(KeyStore.class.getMethod(((String) methodName[0]).intern(), OutputStream.class, char[].class));
                    } catch (Throwable ignored) {}
                    try {
                        char key = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 11069);
                        int salt = ViewConfiguration.getDoubleTapTimeout() >> 16;
                        Object[] methodName = new Object[1];
                        decodeCipher(key, "", "", salt, "", methodName);
                        reflectionWhitelist.addMethod(KeyStore.class.getMethod(((String) methodName[0]).intern()));
                    } catch (Throwable ignored) {}
                    try {
                        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                        int length = (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 8;
                        int base = ExpandableListView.getPackedPositionGroup(0L) + 238;
                        long uptime = SystemClock.uptimeMillis();
                        int rotation = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 5;
                        Object[] methodName = new Object[1];
                        decodeShifted(length, base, "", rotation, false, methodName);
                        reflectionWhitelist.addMethod(KeyStore.class
                                .getMethod(((String) methodName[0]).intern(), String.class,
                                KeyStore.ProtectionParameter.class));
                    } catch (Throwable ignored) {}
                    try {
                        char key = (char) TextUtils.indexOf("", "");
                        int salt = ViewConfiguration.getFadingEdgeLength() >> 16;
                        Object[] methodName = new Object[1];
                        decodeCipher(key, "", "", salt, "", methodName);
                        // KeyStore.SecretKeyEntry method with no parameters.
                        reflectionWhitelist.addMethod(KeyStore.SecretKeyEntry.class.getMethod(((String) methodName[0]).intern()));
                    } catch (Throwable ignored) {}
                    try {
                        char key = (char) View.resolveSizeAndState(0, 0, 0);
                        double quartDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int salt = -79913627 - (quartDegrees > 0.0 ? 1
                                : quartDegrees == 0.0 ? 0 : -1);
                        Object[] methodName = new Object[1];
                        decodeCipher(key, "", "", salt, "", methodName);
                        // KeyGenerator method with no parameters, followed by the common name with
                        // an AlgorithmParameterSpec and the shared String-parameter name.
                        reflectionWhitelist.addMethod(KeyGenerator.class.getMethod(((String) methodName[0]).intern()));
                    } catch (Throwable ignored) {}
                    try {
                        reflectionWhitelist.addMethod(KeyGenerator.class.getMethod(commonMethodName, AlgorithmParameterSpec.class));
                    } catch (Throwable ignored) {}
                    try {
                        reflectionWhitelist.addMethod(KeyGenerator.class.getMethod(stringMethodName, String.class));
                    } catch (Throwable ignored) {}
                    // The second check repeats the challenge protocol of the first with fresh
                    // random values, and this time also hands over the whitelist through
                    // updateWith.
                    byte[] methodChallenge = new byte[16];
                    byte[] methodRandomSource;
                    Random secureRandom4;
                    try {
                        methodRandomSource = keyBytes;
                        byte seed = (byte) methodRandomSource[12];
                        byte seedCopy = (byte) seed;
                        Object[] className = new Object[1];
                        decodeBytes(seed, seedCopy, (byte) seedCopy, className);
                        secureRandom4 = (SecureRandom) Class.forName((String) className[0]).getDeclaredConstructor(null)
                                .newInstance(null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // As in the first check, each of the two values falls in the range 0 to 254,
                    // and a third generator fills the challenge.
                    int nextInt3 = secureRandom4.nextInt(255);
                    Random secureRandom5;
                    try {
                        byte seed = (byte) methodRandomSource[12];
                        byte seedCopy = (byte) seed;
                        Object[] className = new Object[1];
                        decodeBytes(seed, seedCopy, (byte) seedCopy, className);
                        secureRandom5 = (SecureRandom) Class.forName((String) className[0]).getDeclaredConstructor(null)
                                .newInstance(null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    int nextInt4 = secureRandom5.nextInt(255);
                    Random secureRandom6;
                    try {
                        byte seed = (byte) methodRandomSource[12];
                        byte seedCopy = (byte) seed;
                        Object[] className = new Object[1];
                        decodeBytes(seed, seedCopy, (byte) seedCopy, className);
                        secureRandom6 = (SecureRandom) Class.forName((String) className[0]).getDeclaredConstructor(null)
                                .newInstance(null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    secureRandom6.nextBytes(methodChallenge);
                    byte[] methodStatus = CipherFactory.getCipher(com.galtador.welrotec.d1.core.e_2.c())
                            .updateWith(reflectionWhitelist, methodChallenge, nextInt3, nextInt4);
                    // The index rules are the same as in the first check: the checksum is at (c
                    // XOR d) mod 16 and the result at (c OR d) mod 16, and the checksum moves on
                    // by one if the two clash.
                    int sharedBits = nextInt3 & nextInt4;
                    int methodChecksumIndex = ((nextInt3 | nextInt4) ^ sharedBits) % 16;
                    int methodResultIndex = (sharedBits | nextInt3 ^ nextInt4) % 16;
                    if (methodChecksumIndex == methodResultIndex) {
                        methodChecksumIndex++;
                        methodChecksumIndex %= 16;
                    }
                    int methodSum = 0;
                    for (int i = 0; i < 16; i++) {
                        methodSum += methodStatus[i];
                    }
                    // The checksum byte must again equal the other fifteen bytes summed modulo
                    // 255, with the sign kept.
                    int methodExpected = (methodSum - methodStatus[methodChecksumIndex]) % 255;
                    if (methodStatus[methodChecksumIndex] != (byte) methodExpected) {
                        throw new ErrorResult(ErrorResult.ErrorCode.CHECKSUM_MISMATCH);
                    }
                    // 21 is the only status that proceeds here. 17 and 18 are method-check
                    // outcomes, 22 and 23 have their own codes, and anything else is
                    // UNEXPECTED_STATUS.
                    switch (methodStatus[methodResultIndex]) {
                        case 17:
                            throw new ErrorResult(ErrorResult.ErrorCode.METHOD_CHECK_FAILED);
                        case 18:
                            throw new ErrorResult(ErrorResult.ErrorCode.METHOD_CHECK_DENIED);
                        case 21: {
                            // Declared outside the try so the finally block can wipe the bytes
                            // whenever decryption got that far.
                            byte[] decrypted = null;
                            try {
                                try {
                                    char formatKey = (char) (ViewConfiguration.getTouchSlop() >> 8);
                                    int formatSalt = View.resolveSize(0, 0);
                                    Object[] formatResult = new Object[1];
                                    decodeCipher(formatKey, "", "", formatSalt, "", formatResult);
                                    // The request body is a decoded format string filled with the
                                    // credentials suffix.
                                    String request = String.format(((String) formatResult[0]).intern(), credentials.getSuffix());
                                    byte[] encrypted;
                                    try {
                                        CryptoHelper session = this.cryptoSession;
                                        int length = MotionEvent.axisFromString("") + 17;
                                        int base = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 235;
                                        int rotation = 8 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                        Object[] result = new Object[1];
                                        decodeShifted(length, base, "", rotation, true, result);
                                        // Encrypts with a decoded string argument and the two keys
                                        // from the key set. A CipherException becomes an
                                        // HttpException of kind CRYPTO_ERROR, so it reaches
                                        // onError rather than escaping.
                                        encrypted = session.encrypt(request, ((String) result[0]).intern(),
                                                credentials.getFirstKey(), credentials.getSecondKey());
                                    } catch (CipherException e) {
                                        throw new HttpException(HttpException.ErrorKind.CRYPTO_ERROR, e);
                                    }
                                    int length = TextUtils.indexOf("", "", 0) + 24;
                                    int base = 205 - (ViewConfiguration.getTapTimeout() >> 16);
                                    int rotation = View.resolveSizeAndState(0, 0, 0) + 3;
                                    Object[] result = new Object[1];
                                    decodeShifted(length, base, "", rotation, false, result);
                                    // Flag 2 is Base64.NO_WRAP, so the encrypted body appears on
                                    // one line in the debug message.
                                    String message = String.format(((String) result[0]).intern(),
                                            Base64.encodeToString(encrypted, 2));
                                    logger.debug(message);
                                    // execute comes from the base class. Its response body is read
                                    // as UTF-8 JSON, and the depResponse field is Base64 decoded
                                    // with default flags before decryption.
                                    HttpResponse response = execute();
                                    byte[] payload = Base64.decode(ErrorReportBase.parseResponse(new String(response.getData(),
                                            StandardCharsets.UTF_8), DepositResponseValidator.class).depResponse, 0);
                                    try {
                                        decrypted = this.cryptoSession.decrypt(payload);
                                    } catch (CipherException e) {
                                        throw new HttpException(HttpException.ErrorKind.CRYPTO_ERROR, e);
                                    }
                                    // The decrypted bytes are parsed as CardData JSON. getBytes is
                                    // called directly on pan, expiry and cvv, while the card
                                    // holder name is tested for null and passed on as null.
                                    CardData cardData = ErrorReportBase.parseResponse(new String(decrypted, StandardCharsets.UTF_8), CardData.class);
                                    String cardHolderName;
                                    keySetResultCallback.onSuccess(new KeySet(cardData.pan.getBytes(StandardCharsets.UTF_8),
                                            cardData.expiry.getBytes(StandardCharsets.UTF_8),
                                            cardData.cvv.getBytes(StandardCharsets.UTF_8),
                                            (cardHolderName = cardData.cardHolderName) == null ? null : cardHolderName.getBytes(StandardCharsets.UTF_8)));
                                } catch (HttpException e) {
                                    // Only HttpException is routed to onError. Any other failure
                                    // leaves through the outer catch after the finally block has
                                    // run.
                                    keySetResultCallback.onError(e);
                                }
                            } finally {
                                // Clear the session and wipe the decrypted card data on every path.
                                this.cryptoSession.clear();
                                // Decrypted card bytes are zeroed whether the callback succeeded
                                // or an exception is on its way out.
                                if (decrypted != null) {
                                    ByteUtils.clearBytes(decrypted);
                                }
                            }
                            // A status of 21 from both checks is the only path through fetchToken
                            // that ends without throwing.
                            return;
                        }
                        case 22:
                            throw new ErrorResult(ErrorResult.ErrorCode.CHECK_BLOCKED);
                        case 23:
                            throw new ErrorResult(ErrorResult.ErrorCode.CHECK_ABORTED);
                        default:
                            throw new ErrorResult(ErrorResult.ErrorCode.UNEXPECTED_STATUS);
                    }
                }
                case 22:
                    throw new ErrorResult(ErrorResult.ErrorCode.CHECK_BLOCKED);
                default:
                    throw new ErrorResult(ErrorResult.ErrorCode.UNEXPECTED_STATUS);
            }
        } catch (Throwable thrown) {
            // rethrow throws the Throwable unchanged, so checked exceptions from reflection escape
            // undeclared and ErrorResult keeps its type for the caller.
            throw rethrow(thrown);
        }
    }

    static void initKeyBytes() {
        // Both branches assign keyBytes, and only shift differs between them. At class load
        // counterA is 0, so step is 53, counterB becomes 53 and then 3, and shift is set to 103.
        int current = counterA;
        int step = current + 53;
        counterB = step % 128;
        int value;
        if ((step % 2 == 0 ? 4 : 50) != 50) {
            keyBytes = new byte[]{};
            value = 53;
        } else {
            keyBytes = new byte[]{};
            value = 103;
        }
        shift = value;
        current += 3;
        counterB = current % 128;
        int parity = current % 2;
    }

    static void initSeeds() {
        // Fixes the values the decoders share: offset for decodeShifted, and mask with the two
        // seeds for the XOR in decodeCipher.
        offset = 132;
        seedLong = 0L;
        seedChar = '\0';
        mask = -787727550;
    }

    // Builds a string from the running sum of keyBytes deltas and writes it to out[0].
    private static void decodeBytes(int start, byte lengthSeed, byte valueSeed, Object[] out) {
        // fetchToken passes the same seed s for all three arguments. Reading then starts at
        // keyBytes[4 - 3s], the first byte is 2s + 106, and the output is 26 - 2s bytes long; s =
        // -2 reads from index 10, starts at 102 and yields 30 bytes.
        int current = counterA;
        int step = current + 105;
        counterB = step % 128;
        int parity = step % 2;
        int index = 4 - start * 3;
        byte[] source = keyBytes;
        int value = valueSeed * 2 + 106;
        int length = 26 - lengthSeed * 2;
        byte[] output = new byte[length];
        int last = length - 1;
        int position;
        if (source != null) {
            position = 0;
        } else {
            current += 125;
            counterB = current % 128;
            int branchParity = current % 2;
            position = 0;
            value = index + value - 3;
            index++;
        }
        while (true) {
            // Each following byte is the previous value plus the next table byte minus 3, kept in
            // byte range. A value of 102 followed by a delta of 5 gives 104, and the loop reads
            // length - 1 table bytes in all.
            output[position] = (byte) value;
            int next = position + 1;
            if (position != last) {
                byte delta = source[index];
                position = next;
                value = value + delta - 3;
                index++;
                continue;
            }
            // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte to the char
            // with its unsigned value, 0 to 255, without using any charset.
            String decoded = new String(output, 0);
            // Exit counter step: counterA becomes (counterB + 27) mod 128. Both branches then
            // publish the same string.
            int exitStep = counterB + 27;
            counterA = exitStep % 128;
            if ((exitStep % 2 == 0 ? 31 : 85) != 31) {
                try {
                    out[0] = decoded;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            out[0] = decoded;
            return;
        }
    }

    /**
     * The cast to the type parameter is erased, so the original Throwable is thrown as it is. The
     * RuntimeException return type lets callers write throw rethrow(x), so the compiler sees that
     * branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * JSON shape of the HTTP reply. Its depResponse field carries the Base64 ciphertext that
     * fetchToken decrypts.
     */
    static final class DepositResponseValidator implements Validatable {
        @JsonField(DigitalizedCardAdditionalPaymentData = "depResponse")
        String depResponse;
        private static int counterA;
        private static int counterB = 1;

        @Override
        public final boolean isValid() {
            int current = counterA;
            // ((c | 0x5e) << 1) - (c ^ 0x5e) equals c + 94, and adding (step | -1), which is -1,
            // gives c + 93. From counterA 0 that is 93, which is odd, so the blank check runs.
            int step = ((current | 0x5e) << 1) - (current ^ 0x5e);
            int next = (step & ~0) + (step | 0xffffffff);
            counterB = next % 128;
            if ((next % 2 == 0 ? 0 : 1) == 1) {
                // A non-blank depResponse returns true after a counter step of (counterB + 42 -
                // 1).
                if ((!Preconditions.isBlank(depResponse) ? 1 : 0) != 0) {
                    int value = counterB;
                    int exitStep = (value & 0x2a) + (value | 0x2a) - 1;
                    counterA = exitStep % 128;
                    int parity = exitStep % 2;
                    return true;
                }
                int value = counterB;
                // For a blank field, shared + combined equals counterB + 105. With counterB at 93
                // that is 198, which is even, so the method returns false.
                int shared = value & 0x69;
                int combined = value ^ 0x69 | shared;
                int exitStep = (shared & combined) + (combined | shared);
                counterA = exitStep % 128;
                if ((exitStep % 2 != 0 ? 78 : 20) != 78) {
                    return false;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            Preconditions.isBlank(depResponse);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Decrypted card payload. The JSON key exp fills expiry, and isValid never checks
     * cardHolderName.
     */
    static final class CardData implements Validatable {
        @JsonField(DigitalizedCardAdditionalPaymentData = "pan")
        String pan;
        @JsonField(DigitalizedCardAdditionalPaymentData = "exp")
        String expiry;
        @JsonField(DigitalizedCardAdditionalPaymentData = "cvv")
        String cvv;
        @JsonField(DigitalizedCardAdditionalPaymentData = "cardHolderName")
        String cardHolderName;

        private static int counterA;
        private static int counterB = 1;

        @Override
        public final boolean isValid() {
            int current = counterB;
            // (c ^ 0x37) + ((c & 0x37) << 1) equals c + 55. From counterB 1 that gives 56, which
            // is even, so the field checks run.
            int step = (current ^ 0x37) + ((current & 0x37) << 1);
            counterA = step % 128;
            if ((step % 2 != 0 ? 18 : 1) != 18) {
                // pan, expiry and cvv must all be non-blank for the method to return true.
                if ((!Preconditions.isBlank(pan) ? 4 : 28) == 4 && (!Preconditions.isBlank(expiry) ? 3 : 96) != 96) {
                    int next = counterA + 69;
                    counterB = next % 128;
                    int parity = next % 2;
                    if ((!Preconditions.isBlank(this.cvv) ? 82 : 78) == 82) {
                        int value = counterA;
                        int shared = value & 0x19;
                        // -(-x) is x, so shared + combined equals counterA + 25 for the exit step.
                        int combined = -(-(value ^ 0x19 | shared));
                        int exitStep = (shared & combined) + (combined | shared);
                        counterB = exitStep % 128;
                        int exitParity = exitStep % 2;
                        return true;
                    }
                }
                // Every blank field reaches this point. With a blank pan, counterB is still 1, so
                // 22 is even and the result is false. With pan and expiry set, counterB is 125
                // after the +69 step, so 146 is even and a blank cvv also gives false.
                int next = counterB + 21;
                counterA = next % 128;
                if ((next % 2 != 0 ? 98 : 67) == 67) {
                    return false;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            Preconditions.isBlank(pan);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
