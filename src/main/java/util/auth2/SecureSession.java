/*
 * Runs two rounds of a challenge and response check through CipherFactory before it makes an HTTP
 * request and hands the resulting AuthType to a callback. Each round fills a 16-byte challenge
 * from SecureRandom instances created by reflection and has the cipher answer it using two random
 * selector values. It then checks a checksum byte and branches on a status byte, both found at
 * positions derived from those two values. The second round also sends a ReflectionWhitelist of
 * classes and methods found by reflection. Method names, a class name and a format pattern are
 * rebuilt at run time by three static decoders that keep their working state in lock-guarded
 * holder classes. The nested StatusResolver reads one JSON field of the response and maps it to an
 * AuthType.
 */
package util.auth2;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import com.galtador.welrotec.d1.core.ConfigStore;

import crypto2.CharStateHolder;
import crypto2.IntTableHolder;
import crypto2.WordTables;

import util.payment.profile.AuthType;
import util.y.j.ErrorResult;
import util.http.HttpException;
import util.http.HttpFetcher;
import util.core.http.HttpResponse;
import util.http.ResultCallback;
import util.cipher.JsonField;
import util.pinning.CertificatePinner2;
import util.pinning.PinningTrustManager;
import util.security.probe.ApiClient;
import util.support.Preconditions;
import util.crypto3.CipherFactory;
import util.crypto3.ReflectionWhitelist;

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

/**
 * buildMessage overrides a method of ErrorReportBase. The constructor passes the name and
 * credentials up unchanged. execute(ResultCallback) is the entry point, and it calls the
 * no-argument execute that returns an HttpResponse for the network step.
 */
public class SecureSession extends ErrorReportBase {
    /**
     * Replaces keyBytes and sets limit, choosing between two limits by the parity of shadowCursor
     * + 53; cursor stores that sum modulo 128. During class initialization shadowCursor is still
     * 1, so the sum is 54: cursor becomes 54, the parity is even, stage is 63 and limit becomes
     * 143. An odd sum would give 17262 instead.
     */
    static void initKeyTable() {
        int next = shadowCursor + 53;
        cursor = next % 128;
        int stage = (next % 2 != 0 ? 29 : 63);
        int encoded;
        switch (stage) {
            case 63:
                keyBytes = new byte[]{};
                encoded = 143;
                break;
            default:
                keyBytes = new byte[]{};
                encoded = 17262;
                break;
        }
        limit = encoded;
    }

    /**
     * Seeds the values the decoders read. decodeText adds scale to its first character, adds bias
     * to the requested length and adds base to table indices. decodeRotated subtracts offset from
     * every character. It must run before the first decodeText call, so the static block calls it
     * first.
     */
    static void initDefaults() {
        scale = 1092808730;
        bias = 115;
        encodedBytes = new byte[]{};
        base = -1462993555;
        offset = 178;
    }

    /**
     * Filled once by the static block from decodeText and interned, so it stays fixed for the life
     * of the class.
     */
    private static final String text;
    /**
     * Delta table for decodeClassName. execute reads its entry at index 12 to derive all three
     * arguments of that decoder, so the table needs at least 13 entries when execute runs.
     */
    public static byte[] keyBytes;
    public static int offset;
    /**
     * Fallback table for decodeText, read only while encodedBytes is null; the same index
     * arithmetic applies to both tables.
     */
    public static short[] encodedShorts;
    public static int scale;
    /**
     * Primary table for decodeText. While it is non-null it wins over encodedShorts for both the
     * length lookup and the character deltas.
     */
    public static byte[] encodedBytes;
    /**
     * Added to the skip argument of decodeText; a sum of exactly -1 tells the decoder to read the
     * length from the table instead.
     */
    public static int bias;
    public static int base;
    /**
     * Set by initKeyTable to 143 or 17262, depending on the parity that method sees.
     */
    public static int limit = 0;
    /**
     * cursor and shadowCursor form a pair of counters kept in 0..127. Each update adds a constant
     * to one of them and stores the result modulo 128 in the other.
     */
    private static int cursor;
    private static int shadowCursor = 1;

    static {
        // keyBytes is cleared here and then replaced by initKeyTable, so its value after class
        // initialization comes only from that method.
        keyBytes = null;
        // Order matters: decodeText below reads bias, scale, base and encodedBytes, and
        // initDefaults sets them.
        initDefaults();
        initKeyTable();
        // The five decodeText arguments come from platform calls combined with constants. Every
        // decodeText and decodeRotated call in this class builds its arguments the same way.
        short salt = (short) TextUtils.indexOf("", "", 0);
        int skip = -70 - TextUtils.lastIndexOf("", '0', 0);
        int start = 1462993555 - Gravity.getAbsoluteGravity(0, 0);
        byte mask = (byte) ((android.os.Process.myPid() >> 22) - 56);
        int firstChar = -1092808631 - View.resolveSizeAndState(0, 0, 0);
        // The decoders return through a one-element array instead of a return value, and the
        // caller casts slot 0 to String.
        Object[] holder = new Object[1];
        decodeText(salt, skip, start, mask, firstChar, holder);
        // Interning makes this string share one instance with any equal interned string.
        text = ((String) holder[0]).intern();
        // Advances the counter pair again after decoding; shadowCursor takes the new value.
        int next = cursor + 59;
        shadowCursor = next % 128;
        int parity = next % 2;
    }

    // Rebuilds a string from the delta-encoded byte (or short) table.
    private static void decodeText(short salt, int skip, int start, byte mask, int firstChar, Object[] output) {
        String decoded;
        // All working values live in static CharStateHolder fields, so the lock lets only one
        // caller in at a time. Without it, two threads decoding at once would overwrite each
        // other's position and previous character.
        synchronized (CharStateHolder.lock) {
            StringBuilder builder = new StringBuilder();
            int biasValue = SecureSession.bias;
            // The requested length is skip plus bias. Only a sum of exactly -1 switches to reading
            // the length from the table. Any other value is used as the length directly, and zero
            // or less yields an empty string.
            int length = skip + biasValue;
            int fromTable;
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                // The stored length sits at index base + start and is itself biased. The byte
                // table is preferred, and the short table is read only when encodedBytes is null.
                // The result is narrowed to byte or short, so a length read from the byte table
                // stays within -128..127.
                byte[] bytes = SecureSession.encodedBytes;
                if (bytes != null) {
                    length = (byte) (bytes[base + start] + biasValue);
                } else {
                    length = (short) (encodedShorts[base + start] + biasValue);
                }
            }
            if (length > 0) {
                // Characters are read walking downward. position starts at start + length - 2 +
                // base, plus one when the length came from the table. For start 10, base 0 and a
                // direct length of 4, reading begins at index 12 and visits 12, 11 and 10.
                CharStateHolder.position = start + length - 2 + base + (fromTable != 0 ? 1 : 0);
                // The first character is not read from any table: it is firstChar + scale cast to
                // char, and it starts the delta chain as previous.
                builder.append(CharStateHolder.current = (char) (firstChar + scale));
                CharStateHolder.previous = CharStateHolder.current;
                CharStateHolder.index = 1;
                // Each later character is the previous one plus (entry + salt, cast back to the
                // table's width) XOR mask. For example, previous 'a' (97), entry 5, salt 0 and
                // mask 1 give 97 + (5 ^ 1) = 101, which is 'e'. The char cast wraps sums modulo
                // 65536.
                while (CharStateHolder.index < length) {
                    byte[] bytes = SecureSession.encodedBytes;
                    // encodedBytes is read again on every pass, so the table choice is made per
                    // character.
                    if (bytes != null) {
                        byte value = bytes[CharStateHolder.position--];
                        CharStateHolder.current = (char) (CharStateHolder.previous + ((byte) (value + salt) ^ mask));
                    } else {
                        short value = encodedShorts[CharStateHolder.position--];
                        CharStateHolder.current = (char) (CharStateHolder.previous + ((short) (value + salt) ^ mask));
                    }
                    builder.append(CharStateHolder.current);
                    CharStateHolder.previous = CharStateHolder.current;
                    CharStateHolder.index++;
                }
            }
            decoded = builder.toString();
        }
        // The output slot is written after the lock is released; only the builder's finished
        // string leaves the synchronized block.
        output[0] = decoded;
    }

    // Shifts each character, then optionally rotates and reverses the result.
    private static void decodeRotated(int length, int shift, String source, int rotation, boolean reverse, Object[] output) {
        // A null source stays null. The loop reads chars[0] through chars[length - 1], so source
        // must hold at least length characters.
        char[] chars = (char[]) (source != null ? source.toCharArray() : source);
        String decoded;
        // As in decodeText, the loop state lives in static IntTableHolder fields and is guarded by
        // that class's lock.
        synchronized (IntTableHolder.lock) {
            char[] out = new char[length];
            IntTableHolder.index = 0;
            while (true) {
                int current = IntTableHolder.index;
                if (current >= length) {
                    break;
                }
                IntTableHolder.value = chars[current];
                // Each output character is the source character + shift - offset, in char
                // arithmetic that wraps modulo 65536. For example, with shift 300 and offset 178
                // every character moves up by 122.
                out[IntTableHolder.index] = (char) (IntTableHolder.value + shift);
                int at = IntTableHolder.index;
                out[at] -= offset;
                IntTableHolder.index = at + 1;
            }
            // A positive rotation turns the array left by that many places: the first rotation
            // characters move to the end and the rest move to the front, so abcde with rotation 2
            // becomes cdeab. A rotation larger than length makes arraycopy throw.
            if (rotation > 0) {
                IntTableHolder.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(out, 0, copy, 0, length);
                int firstTurn = IntTableHolder.rotation;
                System.arraycopy(copy, 0, out, length - firstTurn, firstTurn);
                int secondTurn = IntTableHolder.rotation;
                System.arraycopy(copy, secondTurn, out, 0, length - secondTurn);
            }
            // Reversal runs after rotation, so cdeab would then become baedc.
            if (reverse) {
                char[] reversed = new char[length];
                IntTableHolder.index = 0;
                while (true) {
                    int current = IntTableHolder.index;
                    if (current >= length) {
                        break;
                    }
                    reversed[current] = out[length - current - 1];
                    current++;
                    IntTableHolder.index = current;
                }
                out = reversed;
            }
            decoded = new String(out);
        }
        output[0] = decoded;
    }

    /**
     * Builds an array of 26 - 3·descriptorSize bytes. The first byte is 3·key + 106, and each
     * later byte is the previous one plus keyBytes[i] - 3, with i starting at 4 - 3·salt and
     * rising by one per byte. execute passes the same value k for all three arguments, so the
     * result has 26 - 3k bytes, starts at 3k + 106 and reads deltas from index 4 - 3k onward.
     */
    private static void decodeClassName(byte salt, int descriptorSize, byte key, Object[] output) {
        int next = cursor + 29;
        shadowCursor = next % 128;
        int dummy = next % 2;
        byte[] keys = keyBytes;
        // A descriptorSize of 9 or more gives a length of zero or less, and then either the
        // allocation or the first store throws.
        int length = 26 - descriptorSize * 3;
        int j = key * 3 + 106;
        int i = 4 - salt * 3;
        byte[] result = new byte[length];
        int end = length - 1;
        int pos;
        // With keyBytes present, the loop starts from the initial j and i.
        if ((keys != null ? 52 : 37) != 37) {
            pos = 0;
        } else {
            pos = 0;
            j = j + i - 3;
            i++;
            int n2 = cursor + 29;
            shadowCursor = n2 % 128;
            int n3 = n2 % 2;
        }
        while (true) {
            result[pos] = (byte) j;
            int nextPos = pos + 1;
            // The exit test comes after the store, so exactly length bytes are written and length
            // - 1 deltas are read; no delta is read past the last byte.
            if (pos == end) {
                break;
            }
            byte delta = keys[i];
            pos = nextPos;
            j = j + delta - 3;
            i++;
            int n4 = cursor + 29;
            shadowCursor = n4 % 128;
            int n5 = n4 % 2;
        }
        // With a high byte of 0, the String(byte[], int) constructor makes each char equal to its
        // byte read as unsigned, 0..255.
        output[0] = new String(result, 0);
    }

    /**
     * Runs both rounds. Only when both report status 21 does it perform the request and pass the
     * parsed AuthType to callback.onSuccess; an HttpException from the request goes to
     * callback.onError. Every other outcome throws an ErrorResult whose code names the check that
     * failed. The whole body sits in a try that rethrows through sneakyThrow, so checked
     * exceptions from reflection escape without being declared.
     */
    public final void execute(ResultCallback<CardHolder> callback) throws ErrorResult {
        try {
            // Kept as the byte[] parameter type for several lookups below.
            Class byteArrayType = byte[].class;
            int next = cursor + 21;
            shadowCursor = next % 128;
            int parity = next % 2;
            int firstLength = 4 - (ViewConfiguration.getEdgeSlop() >> 16);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] holder = new Object[1];
            // Decodes the first of two names reused by the lookups. It is looked up on
            // TrustManagerFactory, SSLContext, Cipher and KeyGenerator with several multi-argument
            // signatures.
            decodeRotated(firstLength, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 286, "",
                    5 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), true, holder);
            int zero = 0;
            String firstMethodName = ((String) holder[0]).intern();
            long threadTime = SystemClock.currentThreadTimeMillis();
            int secondLength = 12 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
            int secondShift = TextUtils.indexOf("", "", 0) + 281;
            long realtimeNanos = SystemClock.elapsedRealtimeNanos();
            int secondTurns = (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) + 3;
            Object[] secondHolder = new Object[1];
            // Decodes the second reused name; every lookup that uses it takes a single String
            // parameter.
            decodeRotated(secondLength, secondShift, "", secondTurns, true, secondHolder);
            String secondMethodName = ((String) secondHolder[0]).intern();
            // Challenge buffer for the first round, filled by the third generator below.
            byte[] challenge = new byte[16];
            byte[] keys;
            Random random;
            try {
                keys = keyBytes;
                // All three decodeClassName arguments come from keyBytes[12]. The decoded class is
                // built through its no-argument constructor and cast to SecureRandom, so it must
                // be SecureRandom or a subclass of it.
                byte slot = (byte) keys[12];
                byte scaled = (byte) slot;
                Object[] classHolder = new Object[1];
                decodeClassName(slot, scaled, (byte) scaled, classHolder);
                random = (SecureRandom) Class.forName((String) classHolder[0]).getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // nextInt(255) yields 0..254, so first and second never reach 255.
            int first = random.nextInt(255);
            Random random1;
            try {
                byte slot = (byte) keys[12];
                byte scaled = (byte) slot;
                Object[] classHolder = new Object[1];
                decodeClassName(slot, scaled, (byte) scaled, classHolder);
                // Each random value comes from a generator built separately, repeating the same
                // decode and construction steps.
                random1 = (SecureRandom) Class.forName((String) classHolder[0]).getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int second = random1.nextInt(255);
            Random random2;
            try {
                byte slot = (byte) keys[12];
                byte scaled = (byte) slot;
                Object[] classHolder = new Object[1];
                decodeClassName(slot, scaled, (byte) scaled, classHolder);
                random2 = (SecureRandom) Class.forName((String) classHolder[0]).getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The challenge bytes come from the third generator, so they are independent of the
            // two selector values.
            random2.nextBytes(challenge);
            // The cipher receives the challenge and both selectors and returns the response. The
            // checks below read indices 0..15 of it, so it must hold at least 16 bytes.
            byte[] response = CipherFactory.getCipher(ConfigStore.getContext()).transform(challenge, first, second);
            // checkIndex is the XOR of first and second and statusIndex is their OR, each taken
            // modulo 16. For first 5 and second 3, both is 1, checkIndex is (7 ^ 1) % 16 = 6 and
            // statusIndex is (6 | 1) % 16 = 7.
            int both = first & second;
            int checkIndex = ((first | second) ^ both) % 16;
            int statusIndex = (first ^ second | both) % 16;
            // The two indices must differ so the checksum byte is never also the status byte. They
            // coincide when the low four bits of first and second share no set bit; for example,
            // first 1 and second 2 give 3 for both, and checkIndex moves to 4. Slot 15 wraps to 0.
            if (checkIndex == statusIndex) {
                checkIndex++;
                checkIndex %= 16;
            }
            // The byte at checkIndex must equal the sum of the other bytes modulo 255.
            int sum = 0;
            // The sum covers all 16 bytes as signed values, including the checksum byte.
            // Subtracting that byte below leaves the sum of the other fifteen.
            for (int k = 0; (k < 16 ? 0 : 1) != 1; k++) {
                sum += response[k];
            }
            // Java's remainder keeps the sign of the dividend, so a negative sum gives a negative
            // expected value. If the other bytes sum to 300, expected is 45 and the checksum byte
            // must be 45; if they sum to -10, it must be -10. A mismatch throws INTEGRITY_FAILURE
            // before the status byte is read.
            int expected = (sum - response[checkIndex]) % 255;
            if (response[checkIndex] != (byte) expected) {
                throw new ErrorResult(ErrorResult.ErrorCode.INTEGRITY_FAILURE);
            }
            // Statuses 19 and 20 reject the device, 22 reports a failed check and any unlisted
            // value is unexpected. Only 21 goes on to the second round.
            switch (response[statusIndex]) {
                case 19:
                    throw new ErrorResult(ErrorResult.ErrorCode.DEVICE_COMPROMISED);
                case 20:
                    throw new ErrorResult(ErrorResult.ErrorCode.DEVICE_UNTRUSTED);
                case 21:
                    {
                        // Collects the classes and methods sent to the second round. Each
                        // reflective lookup has its own empty catch, so a method that cannot be
                        // resolved is left out and the rest are still added.
                        ReflectionWhitelist security = new ReflectionWhitelist<>();
                        security.add(ApiClient.class);
                        security.add(SecureSession.class);
                        security.add(HttpFetcher.class);
                        security.add(PinningTrustManager.class);
                        security.add(CertificatePinner2.class);
                        try {
                            int count = 18 - ImageFormat.getBitsPerPixel(0);
                            float minVolume = AudioTrack.getMinVolume();
                            int shift = 282 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            int turns = 10 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            Object[] names = new Object[1];
                            decodeRotated(count, shift, "", turns, true, names);
                            // The decoded name is resolved on KeyStore with (String, Certificate)
                            // parameters. getMethod finds only public methods, inherited ones
                            // included.
                            security.add(KeyStore.class.getMethod(((String) names[0]).intern(), String.class, Certificate.class));
                        } catch (Throwable e) {}
                        try {
                            short salt = (short) View.MeasureSpec.makeMeasureSpec(0, 0);
                            int skip = TextUtils.indexOf("", '0', 0, 0) - 95;
                            int start = 1462993599 - ImageFormat.getBitsPerPixel(0);
                            byte mask = (byte) (-8 - TextUtils.indexOf("", "", 0));
                            int firstChar = TextUtils.getCapsMode("", 0, 0) - 1092808627;
                            Object[] names = new Object[1];
                            decodeText(salt, skip, start, mask, firstChar, names);
                            // Resolved on TrustManagerFactory with no parameters.
                            security.add(TrustManagerFactory.class.getMethod(((String) names[0]).intern()));
                        } catch (Throwable e) {}
                        try {
                            // The names decoded at the top of execute are reused here, so each is
                            // decoded once per call however many classes it is looked up on.
                            security.add(TrustManagerFactory.class.getMethod(secondMethodName, String.class));
                        } catch (Throwable e) {}
                        try {
                            security.add(TrustManagerFactory.class.getMethod(firstMethodName, KeyStore.class));
                        } catch (Throwable e) {}
                        try {
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = KeyManager[].class;
                            parameterTypes[1] = TrustManager[].class;
                            byte slot = (byte) keyBytes[12];
                            byte scaled = (byte) slot;
                            Object[] classHolder = new Object[1];
                            decodeClassName(slot, scaled, (byte) scaled, classHolder);
                            // The third parameter type is the class decodeClassName produced for
                            // the generators, keyed by the same keyBytes[12] entry.
                            Class<SSLContext> contextType = SSLContext.class;
                            parameterTypes[2] = Class.forName((String) classHolder[0]);
                            security.add(contextType.getMethod(firstMethodName, parameterTypes));
                        } catch (Throwable e) {}
                        try {
                            security.add(SSLContext.class.getMethod(secondMethodName, String.class));
                        } catch (Throwable e) {}
                        try {
                            security.add(Cipher.class.getMethod(secondMethodName, String.class));
                        } catch (Throwable e) {}
                        try {
                            // The first name is looked up on Cipher with two signatures, (int,
                            // Key) and (int, Key, AlgorithmParameterSpec); whichever exist are
                            // both added.
                            security.add(Cipher.class.getMethod(firstMethodName, int.class, Key.class));
                        } catch (Throwable e) {}
                        try {
                            security.add(Cipher.class.getMethod(firstMethodName, int.class, Key.class, AlgorithmParameterSpec.class));
                        } catch (Throwable e) {}
                        try {
                            int count = 7 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int shift = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 278;
                            int turns = (byte) KeyEvent.getModifierMetaStateMask() + 3;
                            Object[] names = new Object[1];
                            decodeRotated(count, shift, "", turns, true, names);
                            // byteArrayType supplies the single byte[] parameter.
                            security.add(Cipher.class.getMethod(((String) names[0]).intern(), byteArrayType));
                        } catch (Throwable e) {}
                        try {
                            int count = TextUtils.getCapsMode("", 0, 0) + 7;
                            int shift = -16776938 - Color.rgb(0, 0, 0);
                            int turns = 2 - View.resolveSize(0, 0);
                            Object[] names = new Object[1];
                            decodeRotated(count, shift, "", turns, true, names);
                            // Same decode pattern, resolved with (byte[], int) parameters.
                            security.add(Cipher.class.getMethod(((String) names[0]).intern(), byteArrayType, int.class));
                        } catch (Throwable e) {}
                        try {
                            short salt = (short) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            long threadMillis = SystemClock.currentThreadTimeMillis();
                            int skip = -108
                                    - (threadMillis < -1L ? -1 : threadMillis == -1L ? 0 : 1);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int start = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1462993617;
                            byte mask = (byte) (Drawable.resolveOpacity(0, 0) + 102);
                            int firstChar = -1092808630 - ImageFormat.getBitsPerPixel(0);
                            Object[] names = new Object[1];
                            decodeText(salt, skip, start, mask, firstChar, names);
                            // Resolved on String with a single Object parameter.
                            security.add(String.class.getMethod(((String) names[0]).intern(), Object.class));
                        } catch (Throwable e) {}
                        try {
                            int count = (ViewConfiguration.getLongPressTimeout() >> 16) + 4;
                            int shift = 337 - AndroidCharacter.getMirror('0');
                            int turns = (android.os.Process.myTid() >> 22) + 2;
                            Object[] names = new Object[1];
                            decodeRotated(count, shift, "", turns, true, names);
                            security.add(String.class.getMethod(((String) names[0]).intern()));
                        } catch (Throwable e) {}
                        try {
                            int count = (android.os.Process.myPid() >> 22) + 9;
                            int shift = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 287;
                            int turns = 6 - TextUtils.lastIndexOf("", '0', 0);
                            Object[] names = new Object[1];
                            // Passing false skips the reversal, so this name is only shifted and
                            // rotated.
                            decodeRotated(count, shift, "", turns, false, names);
                            Class<System> systemType = System.class;
                            String methodName = ((String) names[0]).intern();
                            Class[] parameterTypes = new Class[5];
                            parameterTypes[0] = Object.class;
                            Class<Integer> intType = int.class;
                            parameterTypes[1] = intType;
                            parameterTypes[2] = Object.class;
                            parameterTypes[3] = intType;
                            parameterTypes[4] = intType;
                            // Resolved on System with the (Object, int, Object, int, int)
                            // signature built above.
                            security.add(systemType.getMethod(methodName, parameterTypes));
                        } catch (Throwable e) {}
                        try {
                            int count = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 8;
                            int shift = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 285;
                            int turns = 7 - Color.blue(0);
                            Object[] names = new Object[1];
                            decodeRotated(count, shift, "", turns, true, names);
                            // Five HashMap lookups follow: the first three take no parameters and
                            // the last two take one Object.
                            security.add(HashMap.class.getMethod(((String) names[0]).intern()));
                        } catch (Throwable e) {}
                        try {
                            float pointLength = PointF.length(0.0F, 0.0F);
                            short salt = (short) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                            int skip = TextUtils.lastIndexOf("", '0') - 108;
                            int start = 1462993623 - ExpandableListView.getPackedPositionGroup(0L);
                            byte mask = (byte) (KeyEvent.getDeadChar(0, 0) - 65);
                            int firstChar = -1092808624 - ExpandableListView.getPackedPositionChild(0L);
                            Object[] names = new Object[1];
                            decodeText(salt, skip, start, mask, firstChar, names);
                            security.add(HashMap.class.getMethod(((String) names[0]).intern()));
                        } catch (Throwable e) {}
                        try {
                            short salt = (short) Color.blue(0);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int skip = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 112;
                            float maxVolume = AudioTrack.getMaxVolume();
                            int start = 1462993629 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                            byte mask = (byte) (Color.green(0) + 34);
                            int firstChar = (android.os.Process.getThreadPriority(0) + 20 >> 6) - 1092808615;
                            Object[] names = new Object[1];
                            decodeText(salt, skip, start, mask, firstChar, names);
                            security.add(HashMap.class.getMethod(((String) names[0]).intern()));
                        } catch (Throwable e) {}
                        try {
                            int count = 10 - ExpandableListView.getPackedPositionChild(0L);
                            float maxVolume = AudioTrack.getMaxVolume();
                            int shift = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 282;
                            int turns = 6 - View.MeasureSpec.getSize(0);
                            Object[] names = new Object[1];
                            decodeRotated(count, shift, "", turns, false, names);
                            security.add(HashMap.class.getMethod(((String) names[0]).intern(), Object.class));
                        } catch (Throwable e) {}
                        try {
                            int count = 6 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            int shift = (ViewConfiguration.getTapTimeout() >> 16) + 287;
                            float minVolume = AudioTrack.getMinVolume();
                            int turns = 6 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            Object[] names = new Object[1];
                            decodeRotated(count, shift, "", turns, true, names);
                            security.add(HashMap.class.getMethod(((String) names[0]).intern(), Object.class));
                        } catch (Throwable e) {}
                        try {
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            short salt = (short) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                            int skip = TextUtils.indexOf("", '0', 0, 0) - 103;
                            int start = 1462993631 - View.MeasureSpec.getMode(0);
                            byte mask = (byte) (96 - TextUtils.lastIndexOf("", '0'));
                            int firstChar = TextUtils.getOffsetAfter("", 0) - 1092808614;
                            Object[] names = new Object[1];
                            decodeText(salt, skip, start, mask, firstChar, names);
                            // Resolved on ByteArrayOutputStream with no parameters; the next
                            // lookup uses (byte[], int, int).
                            security.add(ByteArrayOutputStream.class.getMethod(((String) names[0]).intern()));
                        } catch (Throwable e) {}
                        try {
                            short salt = (short) TextUtils.indexOf("", "");
                            int skip = -110 - Drawable.resolveOpacity(0, 0);
                            int start = 1462993640 - android.os.Process.getGidForName("");
                            byte mask = (byte) (50 - View.resolveSizeAndState(0, 0, 0));
                            int firstChar = (ViewConfiguration.getLongPressTimeout() >> 16) - 1092808611;
                            Object[] names = new Object[1];
                            decodeText(salt, skip, start, mask, firstChar, names);
                            Class<ByteArrayOutputStream> streamType = ByteArrayOutputStream.class;
                            String methodName = ((String) names[0]).intern();
                            Class[] parameterTypes = new Class[3];
                            parameterTypes[0] = byteArrayType;
                            // The second and third parameter types are both int, set in one
                            // chained assignment.
                            parameterTypes[2] = parameterTypes[1] = int.class;
                            security.add(streamType.getMethod(methodName, parameterTypes));
                        } catch (Throwable e) {}
                        try {
                            short salt = (short) Gravity.getAbsoluteGravity(0, 0);
                            int skip = (ViewConfiguration.getJumpTapTimeout() >> 16) - 110;
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int start = 1462993646
                                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            byte mask = (byte) ((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 115);
                            int firstChar = -1092808631 - Color.argb(0, 0, 0, 0);
                            Object[] names = new Object[1];
                            decodeText(salt, skip, start, mask, firstChar, names);
                            // FileInputStream is looked up twice with no parameters, each time
                            // under a separately decoded name.
                            security.add(FileInputStream.class.getMethod(((String) names[0]).intern()));
                        } catch (Throwable e) {}
                        try {
                            float friction = ViewConfiguration.getScrollFriction();
                            short salt = (short) ((friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) - 1);
                            int skip = -111 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            int start = View.getDefaultSize(0, 0) + 1462993649;
                            byte mask = (byte) (-35 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                            int firstChar = -1092808617 - (byte) KeyEvent.getModifierMetaStateMask();
                            Object[] names = new Object[1];
                            decodeText(salt, skip, start, mask, firstChar, names);
                            security.add(FileInputStream.class.getMethod(((String) names[0]).intern()));
                        } catch (Throwable e) {}
                        try {
                            security.add(KeyStore.class.getMethod(secondMethodName, String.class));
                        } catch (Throwable e) {}
                        // The labelled block lets a failed lookup skip the counter update that
                        // follows a successful one. Unlike the other lookups, this catch leaves
                        // the block instead of doing nothing.
                        lookup: {
                            try {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int count = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 3;
                                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                int shift = (convertQuartSecToDecDegrees > 0.0 ? 1
                                        : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 282;
                                int turns = Gravity.getAbsoluteGravity(0, 0) + 3;
                                Object[] names = new Object[1];
                                decodeRotated(count, shift, "", turns, true, names);
                                // Resolved on KeyStore with (InputStream, char[]) parameters.
                                security.add(KeyStore.class
                                        .getMethod(((String) names[0]).intern(), InputStream.class, char[].class));
                            } catch (Throwable e) {
                                break lookup;
                            }
                            next = cursor + 63;
                            shadowCursor = next % 128;
                            parity = next % 2;
                        }
                        try {
                            int count = (KeyEvent.getMaxKeyCode() >> 16) + 4;
                            int shift = TextUtils.lastIndexOf("", '0', 0) + 283;
                            int turns = TextUtils.lastIndexOf("", '0') + 4;
                            Object[] names = new Object[1];
                            decodeRotated(count, shift, "", turns, true, names);
                            security.add(KeyStore.class
                                    .getMethod(((String) names[0]).intern(), KeyStore.LoadStoreParameter.class));
                        } catch (Throwable e) {}
                        try {
                            short salt = (short) Color.blue(0);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            int skip = -108 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                            int start = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1462993652;
                            byte mask = (byte) (ExpandableListView.getPackedPositionGroup(0L) + 99);
                            int firstChar = -1092808615 - (android.os.Process.myPid() >> 22);
                            Object[] names = new Object[1];
                            decodeText(salt, skip, start, mask, firstChar, names);
                            // Resolved on KeyStore with (String, Entry, ProtectionParameter)
                            // parameters.
                            security.add(KeyStore.class
                                    .getMethod(((String) names[0]).intern(), String.class, KeyStore.Entry.class,
                                    KeyStore.ProtectionParameter.class));
                        } catch (Throwable e) {}
                        try {
                            float pointLength = PointF.length(0.0F, 0.0F);
                            short salt = (short) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                            float pointLength1 = PointF.length(0.0F, 0.0F);
                            int skip = -110 - (pointLength1 > 0.0F ? 1 : pointLength1 == 0.0F ? 0 : -1);
                            int start = 1462993658 - (byte) KeyEvent.getModifierMetaStateMask();
                            byte mask = (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 82);
                            int firstChar = -1092808615 - KeyEvent.getDeadChar(0, 0);
                            Object[] names = new Object[1];
                            decodeText(salt, skip, start, mask, firstChar, names);
                            // Resolved on KeyStore with (OutputStream, char[]) parameters.
                            security.add(KeyStore.class.getMethod(((String) names[0]).intern(), OutputStream.class, char[].class));
                        } catch (Throwable e) {}
                        try {
                            int count = MotionEvent.axisFromString("") + 15;
                            int shift = 280 - android.os.Process.getGidForName("");
                            int turns = (ViewConfiguration.getWindowTouchSlop() >> 8) + 9;
                            Object[] names = new Object[1];
                            decodeRotated(count, shift, "", turns, false, names);
                            security.add(KeyStore.class.getMethod(((String) names[0]).intern()));
                        } catch (Throwable e) {}
                        try {
                            float minVolume = AudioTrack.getMinVolume();
                            int count = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 8;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            int shift = 285 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                            int turns = (ViewConfiguration.getPressedStateDuration() >> 16) + 1;
                            Object[] names = new Object[1];
                            decodeRotated(count, shift, "", turns, false, names);
                            security.add(KeyStore.class
                                    .getMethod(((String) names[0]).intern(), String.class,
                                    KeyStore.ProtectionParameter.class));
                        } catch (Throwable e) {}
                        try {
                            int count = View.resolveSizeAndState(0, 0, 0) + 12;
                            int shift = 279 - TextUtils.indexOf("", '0', 0);
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            int turns = 3 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                            Object[] names = new Object[1];
                            decodeRotated(count, shift, "", turns, true, names);
                            // Resolved on KeyStore.SecretKeyEntry with no parameters.
                            security.add(KeyStore.SecretKeyEntry.class.getMethod(((String) names[0]).intern()));
                        } catch (Throwable e) {}
                        next = cursor + 83;
                        shadowCursor = next % 128;
                        parity = next % 2;
                        try {
                            short salt = (short) (TextUtils.lastIndexOf("", '0', 0) + 1);
                            int skip = (KeyEvent.getMaxKeyCode() >> 16) - 104;
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int start = 1462993664 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                            byte mask = (byte) (11 - View.resolveSize(0, 0));
                            float complexToFloat = TypedValue.complexToFloat(0);
                            int firstChar = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 1092808627;
                            Object[] names = new Object[1];
                            decodeText(salt, skip, start, mask, firstChar, names);
                            // Three KeyGenerator lookups follow: one with no parameters, one
                            // taking AlgorithmParameterSpec under the first reused name, and one
                            // taking String under the second.
                            security.add(KeyGenerator.class.getMethod(((String) names[0]).intern()));
                        } catch (Throwable e) {}
                        try {
                            security.add(KeyGenerator.class.getMethod(firstMethodName, AlgorithmParameterSpec.class));
                        } catch (Throwable e) {}
                        try {
                            security.add(KeyGenerator.class.getMethod(secondMethodName, String.class));
                        } catch (Throwable e) {}
                        // Second-round challenge, built like the first but with new generators and
                        // new selector values.
                        byte[] challenge2 = new byte[16];
                        next = shadowCursor + 85;
                        cursor = next % 128;
                        parity = next % 2;
                        byte[] keys2;
                        Random random3;
                        try {
                            keys2 = keyBytes;
                            byte slot = (byte) keys2[12];
                            byte scaled = (byte) slot;
                            Object[] classHolder = new Object[1];
                            decodeClassName(slot, scaled, (byte) scaled, classHolder);
                            random3 = (SecureRandom) Class.forName((String) classHolder[0]).getDeclaredConstructor()
                                    .newInstance();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int third = random3.nextInt(255);
                        next = shadowCursor + 99;
                        cursor = next % 128;
                        parity = next % 2;
                        Random random4;
                        try {
                            byte slot = (byte) keys2[12];
                            byte scaled = (byte) slot;
                            Object[] classHolder = new Object[1];
                            decodeClassName(slot, scaled, (byte) scaled, classHolder);
                            random4 = (SecureRandom) Class.forName((String) classHolder[0]).getDeclaredConstructor()
                                    .newInstance();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        int fourth = random4.nextInt(255);
                        next = shadowCursor + 43;
                        cursor = next % 128;
                        parity = next % 2;
                        Random random5;
                        try {
                            byte slot = (byte) keys2[12];
                            byte scaled = (byte) slot;
                            Object[] classHolder = new Object[1];
                            decodeClassName(slot, scaled, (byte) scaled, classHolder);
                            random5 = (SecureRandom) Class.forName((String) classHolder[0]).getDeclaredConstructor()
                                    .newInstance();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        random5.nextBytes(challenge2);
                        // Unlike the first round, the cipher also receives the whitelist built
                        // above.
                        byte[] response2 = CipherFactory.getCipher(ConfigStore.getContext())
                                .updateWith(security, challenge2, third, fourth);
                        // Indices are derived as in the first round: checkIndex2 is the XOR and
                        // statusIndex2 the OR of third and fourth, modulo 16.
                        int both2 = third & fourth;
                        int checkIndex2 = ((third | fourth) ^ both2) % 16;
                        int statusIndex2 = (both2 | third ^ fourth) % 16;
                        // When the indices collide, the adjustment depends on the parity of
                        // shadowCursor + 105. For an even sum, checkIndex2 moves to the next slot
                        // modulo 16, as in the first round.
                        if ((checkIndex2 == statusIndex2 ? 0 : 1) == 0) {
                            int step = shadowCursor + 105;
                            cursor = step % 128;
                            if (step % 2 != 0) {
                                checkIndex2 = checkIndex2 * 1 * 123;
                            } else {
                                checkIndex2++;
                                checkIndex2 %= 16;
                            }
                        }
                        // Same checksum rule as the first round: the byte at checkIndex2 must
                        // equal the signed sum of the other fifteen bytes, modulo 255.
                        int sum2 = 0;
                        for (int k = 0; k < 16; k++) {
                            sum2 += response2[k];
                        }
                        int expected2 = (sum2 - response2[checkIndex2]) % 255;
                        if ((response2[checkIndex2] != (byte) expected2 ? 1 : zero) == 1) {
                            throw new ErrorResult(ErrorResult.ErrorCode.INTEGRITY_FAILURE);
                        }
                        // Statuses 17 and 18 report hooking and tampering, 22 and 23 report failed
                        // checks, and only 21 leads to the request. Every branch returns or
                        // throws, so control never falls through into the outer case 22.
                        switch (response2[statusIndex2]) {
                            case 17:
                                throw new ErrorResult(ErrorResult.ErrorCode.HOOK_DETECTED);
                            case 18:
                                throw new ErrorResult(ErrorResult.ErrorCode.TAMPERING_DETECTED);
                            case 21:
                                try {
                                    // The response data is decoded as UTF-8 before run is called
                                    // on the response. The body is then parsed into StatusResolver
                                    // and mapped through resolve, so a null method field yields
                                    // AuthType.NONE.
                                    HttpResponse httpResponse = execute();
                                    String body = new String(httpResponse.getData(), StandardCharsets.UTF_8);
                                    httpResponse.run();
                                    AuthType authType = StatusResolver.resolve(ErrorReportBase.parseResponse(body, StatusResolver.class).method);
                                    callback.onSuccess(new CardHolder(authType));
                                    return;
                                } catch (HttpException exception) {
                                    callback.onError(exception);
                                    return;
                                }
                            case 22:
                                throw new ErrorResult(ErrorResult.ErrorCode.CHECK_FAILED);
                            case 23:
                                throw new ErrorResult(ErrorResult.ErrorCode.VERIFICATION_ERROR);
                            default:
                                throw new ErrorResult(ErrorResult.ErrorCode.UNEXPECTED_STATUS);
                        }
                    }
                case 22:
                    throw new ErrorResult(ErrorResult.ErrorCode.CHECK_FAILED);
                default:
                    throw new ErrorResult(ErrorResult.ErrorCode.UNEXPECTED_STATUS);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Formats a message from the credentials' prefix and suffix, using a format pattern decoded by
     * decodeText. The argument is cast to Credentials, so any other ClientInfo type throws
     * ClassCastException.
     */
    @Override
    protected final String buildMessage(ClientInfo clientInfo) {
        int next = shadowCursor + 99;
        cursor = next % 128;
        int c2 = next % 2;
        Credentials credentials = (Credentials) clientInfo;
        short salt = (short) View.MeasureSpec.getSize(0);
        int skip = android.os.Process.getGidForName("") - 68;
        int start = 1462993555 + (ViewConfiguration.getScrollDefaultDelay() >> 16);
        byte mask = (byte) (TextUtils.lastIndexOf("", '0') - 55);
        int firstChar = (ViewConfiguration.getPressedStateDuration() >> 16) - 1092808631;
        Object[] holder = new Object[1];
        decodeText(salt, skip, start, mask, firstChar, holder);
        // The prefix fills the first format argument and the suffix the second.
        String message = String.format(((String) holder[0]).intern(), credentials.getPrefix(), credentials.getSuffix());
        next = shadowCursor + 41;
        cursor = next % 128;
        c2 = next % 2;
        return message;
    }

    /**
     * Both arguments are marked non-null and go unchanged to the base constructor.
     */
    public SecureSession(@NonNull String name, @NonNull Credentials credentials) {
        super(name, credentials);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e) so the
        // compiler sees the method end.
        throw (T) thrown;
    }

    /**
     * parseResponse fills method from the key named in the JsonField annotation. resolve maps that
     * value to an AuthType, and isValid accepts the object only when method is not blank.
     */
    static final class StatusResolver implements Validatable {
        @JsonField(DigitalizedCardAdditionalPaymentData = "activationMethod")
        String method;
        /**
         * Decoded once by the static block through decodeWords and interned.
         */
        private static final String tag;
        /**
         * altCounter and counter form this class's own counter pair modulo 128, separate from the
         * outer class's pair.
         */
        private static int altCounter = 1;
        private static int counter;

        static {
            // initKeys must run before decodeWords, which clones keys.
            initKeys();
            int[] words = {};
            int r3 = 16 - (ViewConfiguration.getScrollBarSize() >> 8);
            Object[] obj = new Object[1];
            decodeWords(words, r3, obj);
            tag = ((String) obj[0]).intern();
            int next = altCounter + 69;
            counter = next % 128;
            int parity = next % 2;
        }

        /**
         * Round keys for decodeWords. Entries 0..15 drive the rounds and entries 16 and 17 the
         * final XORs, so at least 18 are needed. decodeWords works on a clone, so this array is
         * never reordered.
         */
        public static int[] keys;

        static void initKeys() {
            keys = new int[]{};
        }

        /**
         * Matches method by hashCode first and then confirms with equals against a decoded string,
         * so a different string with the same hash still ends at NONE. The three hash branches
         * lead to PIN, PASSCODE and DEVICE. A null method, an unmatched hash or a failed equals
         * returns NONE.
         */
        static AuthType resolve(String method) {
            int next = counter + 111;
            altCounter = next % 128;
            int parity = next % 2;
            // A null method skips all matching and falls straight to NONE.
            if ((method != null ? 61 : 22) != 22) {
                int choice = -1;
                int hashCode = method.hashCode();
                int zero = 0;
                if (hashCode != -1447660627) {
                    if (hashCode != 67139) {
                        if (hashCode == 72206430) {
                            int[] words = {};
                            int size = (ViewConfiguration.getWindowTouchSlop() >> 8) + 5;
                            Object[] obj = new Object[1];
                            decodeWords(words, size, obj);
                            if ((method.equals(((String) obj[0]).intern()) ? 1 : zero) != 0) {
                                choice = 1;
                            }
                        }
                    } else {
                        int[] words = {324475775, 1987505990};
                        int size = 3 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        Object[] obj = new Object[1];
                        decodeWords(words, size, obj);
                        if (method.equals(((String) obj[0]).intern())) {
                            choice = 0;
                        }
                    }
                } else {
                    int[] words = {};
                    int size = -16777209 - Color.rgb(0, 0, 0);
                    Object[] obj = new Object[1];
                    decodeWords(words, size, obj);
                    if (method.equals(((String) obj[0]).intern())) {
                        int step = counter + 53;
                        int current = altCounter = step % 128;
                        int stepParity = step % 2;
                        int nextStep = current + 39;
                        counter = nextStep % 128;
                        int nextParity = nextStep % 2;
                        choice = 2;
                    }
                }
                // choice stays -1 unless equals confirmed one of the three branches, and -1 falls
                // through to NONE.
                if (choice == 0) {
                    return AuthType.PIN;
                }
                if (choice == 1) {
                    return AuthType.PASSCODE;
                }
                if (choice == 2) {
                    return AuthType.DEVICE;
                }
            }
            return AuthType.NONE;
        }

        /**
         * Returns true exactly when method is not blank by Preconditions.isBlank; the counter
         * updates do not change the result.
         */
        @Override
        public final boolean isValid() {
            int next = counter + 113;
            StatusResolver.altCounter = next % 128;
            int parity = next % 2;
            if ((!Preconditions.isBlank(method) ? 61 : 21) != 21) {
                int current = StatusResolver.altCounter;
                int step = current + 85;
                counter = step % 128;
                int stepParity = step % 2;
                int nextStep = current + 3;
                counter = nextStep % 128;
                int nextParity = nextStep % 2;
                return true;
            }
            return false;
        }

        // Decodes pairs of ints with a 16-round Feistel network keyed by the key table.
        private static void decodeWords(int[] input, int outLength, Object[] result) {
            // Each pair of input ints forms one 64-bit block and yields four chars, and the char
            // array holds two chars per int. The input length must be even, because index + 1 is
            // always read. outLength must not exceed twice the input length.
            String decoded;
            // The shared WordTables fields hold the cursor and both halves, so the lock keeps
            // concurrent decodes apart.
            synchronized (WordTables.lock) {
                char[] block = new char[4];
                char[] chars = new char[input.length << 1];
                // Cloned so the in-place reversals below never touch StatusResolver.keys.
                int[] roundKeys = (int[]) StatusResolver.keys.clone();
                WordTables.roundIndexA = 0;
                while (true) {
                    int index = WordTables.roundIndexA;
                    if (index >= input.length) {
                        break;
                    }
                    // The pair is split into four 16-bit chars and rejoined as two 32-bit halves.
                    // For the pair 0x00410042, 0x00430044, the chars are 0x0041, 0x0042, 0x0043
                    // and 0x0044; left is 0x00410042 and right is 0x00430044.
                    block[0] = (char) (input[index] >> 16);
                    block[1] = (char) input[index];
                    block[2] = (char) (input[index + 1] >> 16);
                    index++;
                    block[3] = (char) input[index];
                    WordTables.left = (block[0] << 16) + block[1];
                    WordTables.right = (block[2] << 16) + block[3];
                    // The key order is reversed before the rounds and reversed back after each
                    // block, so every block sees the same order and the clone ends as it started.
                    WordTables.reverseInts(roundKeys);
                    for (int round = 0; round < 16; round++) {
                        // Each round XORs left with the round key, mixes the result through
                        // substituteWord into right, then swaps the halves.
                        WordTables.right = WordTables.substituteWord(WordTables.left ^= roundKeys[round]) ^ WordTables.right;
                        int swap = WordTables.left;
                        WordTables.left = WordTables.right;
                        WordTables.right = swap;
                    }
                    // The last round's swap is undone before the two extra keys are applied: entry
                    // 16 is XORed into right and entry 17 into left.
                    int swap = WordTables.left;
                    WordTables.left = WordTables.right;
                    WordTables.right = swap;
                    WordTables.right = swap ^ roundKeys[16];
                    WordTables.left ^= roundKeys[17];
                    int rightCopy = WordTables.right;
                    int leftWord = WordTables.left;
                    // Unsigned shifts split each half back into two chars, high half first, so no
                    // sign bits leak into the upper char.
                    block[0] = (char) (leftWord >>> 16);
                    block[1] = (char) leftWord;
                    int rightWord = WordTables.right;
                    block[2] = (char) (rightWord >>> 16);
                    block[3] = (char) rightWord;
                    WordTables.reverseInts(roundKeys);
                    int at = WordTables.roundIndexA;
                    // Output position is twice the pair's start index, so the pair starting at
                    // input index 2 fills chars 4 to 7; roundIndexA then advances by two.
                    chars[at << 1] = block[0];
                    chars[(at << 1) + 1] = block[1];
                    chars[(at << 1) + 2] = block[2];
                    chars[(at << 1) + 3] = block[3];
                    WordTables.roundIndexA = at + 2;
                }
                // Only the first outLength chars are kept, which drops the trailing chars of the
                // last block when outLength is shorter.
                decoded = new String(chars, 0, outLength);
            }
            result[0] = decoded;
        }
    }
}
