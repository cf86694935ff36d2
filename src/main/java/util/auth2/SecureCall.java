/*
 * Sends an encrypted request for a status value once two integrity checks pass, and formats an
 * authorization message from a token bundle's user name and access token. Text such as format
 * templates, method names and a class name is rebuilt at run time from static tables by three
 * decoders, so the static block fills those tables before any decoding. fetchAsync obtains random
 * values, passes them to two checker objects from CipherFactory, verifies a checksum byte in each
 * 16-byte result and acts on a status byte. Only status 21 from both checks leads to the request,
 * whose reply is parsed, Base64-decoded, decrypted by loadEncryptedBody, parsed again and handed
 * to the callback.
 */
package util.auth2;

import android.graphics.Color;
import android.graphics.PointF;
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

import codec.CharCodecState;
import codec.ShiftCodecState;
import util.crypto3.CipherFactory;
import util.crypto3.ReflectionWhitelist;
import util.security.probe.ApiClient;
import util.keystore.CipherException;
import android.util.Base64;
import util.support.ByteUtils;
import util.support.Preconditions;
import util.core.crypto.CryptoHelper;
import util.y.j.ErrorResult;
import util.http.HttpException;
import util.http.HttpFetcher;
import util.http.HttpRequest2;
import util.core.http.HttpResponse;
import util.http.ResultCallback;
import util.sdk.json.JsonField;
import util.pinning.CertificatePinner2;
import util.pinning.PinningTrustManager;

public class SecureCall extends ErrorReportBase {
    /**
     * Delta table for decodeBytes; fetchAsync also reads its entries 12 and 72 as decodeBytes
     * arguments, so those indices must exist when that code runs. It is public and mutable, so
     * replacing it changes every name decodeBytes rebuilds afterwards.
     */
    public static byte[] seedBytes = null;
    /**
     * Set by initSeedBytes to 29 or 47 by counter parity; during class initialization flowCounter
     * is still 0, so 0 + 3 is odd and the value is 29.
     */
    public static int version;
    /**
     * Subtracted from every char in decodeCharsRotated after the offset is added; initDecodeTables
     * sets it to 166.
     */
    public static int xorOffset;
    /**
     * Source table for decodeChars, indexed from the given offset; each call needs offset + len
     * within its length or the read throws ArrayIndexOutOfBoundsException.
     */
    public static char[] charTable3;
    /**
     * Multiplied by the char index in decodeChars; the long product may wrap, but only its low 16
     * bits survive the final char cast.
     */
    public static long mixKey;
    /**
     * Kept in 0..127 by % 128; its parity chooses branches in loadEncryptedBody, decodeBytes,
     * initSeedBytes, the first checksum loop and the second random bound in fetchAsync. It is
     * static and unsynchronized, so all instances and threads share and move it.
     */
    private static int flowCounter;
    private static final String firstText;
    private static final String secondText;
    private static final String thirdText;
    private static final String fourthText;
    private static final String fifthText;
    /**
     * Written from flowCounter by most methods and read back when buildMessage, getDefaultLevel
     * and one whitelist step rewrite flowCounter, so the two fields feed each other and branch
     * choices shift from call to call.
     */
    private static int flowCounterNext;
    /**
     * One helper per instance: loadEncryptedBody decrypts with it, fetchAsync encrypts with it and
     * calls clear on it in a finally block after each request attempt.
     */
    private final CryptoHelper crypto = new CryptoHelper();
    /**
     * The same bundle handed to the superclass; fetchAsync reads its request data, key and IV
     * directly, so it must be non-null when that method runs.
     */
    @NonNull
    TokenBundle credentials;

    static {
        // flowCounter keeps its default 0, so the counter pair starts at 0 and 1 before the init
        // methods update it.
        flowCounterNext = 1;
        // Both table initializers must run before any decode call below, because decodeChars reads
        // charTable3 and mixKey, decodeCharsRotated reads xorOffset, and decodeBytes reads
        // seedBytes.
        initDecodeTables();
        initSeedBytes();
        // Each decode argument is a literal shifted by a framework call on constant input or by
        // the sign of a reading, where each ternary chain yields -1, 0 or 1, so the decoded text
        // follows from those returns.
        int len1 = 10 - ExpandableListView.getPackedPositionChild(0L);
        float pointLength = PointF.length(0.0F, 0.0F);
        int off1 = 271 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
        int rot1 = Color.alpha(0) + 11;
        Object[] out1 = new Object[1];
        decodeCharsRotated(len1, off1, "", rot1, false, out1);
        // The decoders return through a one-element array, so each result is read from index 0 and
        // cast back to String before interning.
        firstText = ((String) out1[0]).intern();
        char key2 = (char) TextUtils.getCapsMode("", 0, 0);
        int len2 = (android.os.Process.myTid() >> 22) + 6;
        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
        int off2 = 139 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1);
        Object[] out2 = new Object[1];
        decodeChars(key2, len2, off2, out2);
        secondText = ((String) out2[0]).intern();
        int len3 = TextUtils.getTrimmedLength("") + 24;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int off3 = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 238;
        int rot3 = 17 - (ViewConfiguration.getTapTimeout() >> 16);
        Object[] out3 = new Object[1];
        decodeCharsRotated(len3, off3, "", rot3, false, out3);
        thirdText = ((String) out3[0]).intern();
        char key4 = (char) View.MeasureSpec.getSize(0);
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int len4 = 24 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
        int off4 = KeyEvent.getDeadChar(0, 0) + 100;
        Object[] out4 = new Object[1];
        decodeChars(key4, len4, off4, out4);
        fourthText = ((String) out4[0]).intern();
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int len5 = 49 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1);
        int off5 = 263 - TextUtils.indexOf("", '0', 0, 0);
        int rot5 = TextUtils.indexOf("", '0', 0, 0) + 50;
        Object[] out5 = new Object[1];
        // Among the three rotated constants only this one also reverses its text, because its flag
        // argument is true.
        decodeCharsRotated(len5, off5, "", rot5, true, out5);
        fifthText = ((String) out5[0]).intern();
        // flowCounter is still 0 at this point, so flowCounterNext ends class initialization at
        // 11.
        int i13 = flowCounter + 11;
        flowCounterNext = i13 % 128;
        int i14 = i13 % 2;
    }

    /**
     * Keeps the bundle both in the superclass and in credentials, which fetchAsync reads without
     * going through the superclass.
     */
    public SecureCall(@NonNull String name, @NonNull TokenBundle credentials) {
        super(name, credentials);
        this.credentials = credentials;
    }

    // XORs a slice of the char table with the index, the mix key and the given key.
    private static void decodeChars(char first, int len, int offset, Object[] out) {
        String result;
        // Every decodeChars call uses the shared CharCodecState.index as its loop counter, so the
        // lock stops concurrent decodes from moving each other's index.
        synchronized (CharCodecState.lock) {
            char[] chars = new char[len];
            CharCodecState.index = 0;
            while (true) {
                int idx = CharCodecState.index;
                if (idx >= len) {
                    break;
                }
                // The char is promoted to long, XORed with idx * mixKey and the key, then cut to
                // 16 bits; at idx 0 the product is 0, so the first char is just charTable3[offset]
                // ^ first, for example 0x0041 ^ 0x0003 = 0x0042.
                chars[idx] = (char) (int) (charTable3[offset + idx] ^ idx * mixKey ^ first);
                idx++;
                CharCodecState.index = idx;
            }
            result = new String(chars);
        }
        // The result leaves through out[0] after the lock is released; every caller passes a fresh
        // one-element array.
        out[0] = result;
    }

    // Shifts every char of src, then rotates and optionally reverses the result.
    private static void decodeCharsRotated(int len, int offset, String src, int rotate, boolean flag, Object[] out) {
        // source must hold at least len chars, since the loop reads source[idx] for every idx
        // below len.
        char[] source = (char[]) (src != null ? src.toCharArray() : src);
        String result;
        // Guards the shared ShiftCodecState index, current and rotation fields, which all three
        // steps below use as their working variables.
        synchronized (ShiftCodecState.lock) {
            char[] chars = new char[len];
            ShiftCodecState.index = 0;
            while (true) {
                int idx = ShiftCodecState.index;
                if (idx >= len) {
                    break;
                }
                ShiftCodecState.current = source[idx];
                // Each char becomes source + offset - xorOffset, wrapping within 16 bits; with
                // offset 200 and xorOffset 166, a source char 0x10 becomes 0x32.
                chars[ShiftCodecState.index] = (char) (ShiftCodecState.current + offset);
                int idx2 = ShiftCodecState.index;
                chars[idx2] -= xorOffset;
                ShiftCodecState.index = idx2 + 1;
            }
            // A left rotation: copy[0..rotate) moves to the tail and copy[rotate..len) to the
            // front, so with len 5 and rotate 2, abcde becomes cdeab. A rotate larger than len
            // makes arraycopy throw, and zero or below skips the step.
            if (rotate > 0) {
                ShiftCodecState.rotation = rotate;
                char[] copy = new char[len];
                // The copy is needed because both arraycopy calls write into chars while they must
                // read the unrotated order.
                System.arraycopy(chars, 0, copy, 0, len);
                int rotation = ShiftCodecState.rotation;
                System.arraycopy(copy, 0, chars, len - rotation, rotation);
                int rotation2 = ShiftCodecState.rotation;
                System.arraycopy(copy, rotation2, chars, 0, len - rotation2);
            }
            // When flag is true the rotated text is reversed, so cdeab from the rotation example
            // becomes baedc.
            if (flag) {
                char[] reversed = new char[len];
                ShiftCodecState.index = 0;
                while (true) {
                    int idx = ShiftCodecState.index;
                    if (idx >= len) {
                        break;
                    }
                    reversed[idx] = chars[len - idx - 1];
                    idx++;
                    ShiftCodecState.index = idx;
                }
                chars = reversed;
            }
            result = new String(chars);
        }
        out[0] = result;
    }

    /**
     * Parses the reply as DepositResponse, Base64-decodes its depResponse text and decrypts it
     * with crypto; a CipherException is rethrown as an HttpException of kind CRYPTO_ERROR, so
     * callers handle a single exception type.
     */
    private byte[] loadEncryptedBody(String str) throws HttpException {
        int i = flowCounter + 125;
        flowCounterNext = i % 128;
        byte[] body;
        // Both branches do the same work except the Base64 flag: 1 is NO_PADDING and 0 is DEFAULT,
        // picked by the parity of flowCounter + 125.
        if (i % 2 == 0) {
            byte[] encrypted = Base64.decode(ErrorReportBase.parseResponse(str, DepositResponse.class).depResponse, 1);
            try {
                body = crypto.decrypt(encrypted);
            } catch (CipherException e) {
                throw new HttpException(HttpException.ErrorKind.CRYPTO_ERROR, e);
            }
        } else {
            byte[] encrypted = Base64.decode(ErrorReportBase.parseResponse(str, DepositResponse.class).depResponse, 0);
            try {
                body = crypto.decrypt(encrypted);
            } catch (CipherException e) {
                throw new HttpException(HttpException.ErrorKind.CRYPTO_ERROR, e);
            }
        }
        int i2 = flowCounter + 113;
        flowCounterNext = i2 % 128;
        int i3 = i2 % 2;
        return body;
    }

    /**
     * Casts the ClientInfo to TokenBundle, so any other subtype throws ClassCastException, and
     * fills the decoded template with the user name first and the access token second; the counter
     * steps around it do not affect the returned text.
     */
    @Override
    protected final String buildMessage(ClientInfo clientInfo) {
        int i = flowCounterNext + 125;
        flowCounter = i % 128;
        int i2 = i % 2;
        TokenBundle tokenBundle = (TokenBundle) clientInfo;
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // Length, offset and rotation follow the literal-plus-sign pattern of the static block,
        // and the true flag makes this template reversed after rotation.
        int len = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 49;
        int off = View.resolveSize(0, 0) + 264;
        float complex = TypedValue.complexToFloat(0);
        int rot = 49 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1);
        Object[] objArr = new Object[1];
        decodeCharsRotated(len, off, "", rot, true, objArr);
        String format = String.format(((String) objArr[0]).intern(), tokenBundle.getUserName(), tokenBundle.getAccessToken());
        int i3 = flowCounter + 111;
        flowCounterNext = i3 % 128;
        int i4 = i3 % 2;
        return format;
    }

    // Runs two integrity checks; each result holds a checksum byte and a status byte.
    public final void fetchAsync(ResultCallback<LabelHolder> labelHolderResultCallback) throws ErrorResult {
        // Every Throwable, including checked ones rethrown from reflective construction, reaches
        // the outer catch and is rethrown unchanged through sneakyThrow, so callers see the
        // original type although only ErrorResult is declared.
        try {
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            char key = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 21692);
            int length = 4 - Color.green(0);
            long threadTime = SystemClock.currentThreadTimeMillis();
            int offset = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 18;
            Object[] objArr = new Object[1];
            decodeChars(key, length, offset, objArr);
            // intern and intern2 are decoded once here and reused as method names in many
            // getMethod lookups with different parameter lists below.
            String intern = ((String) objArr[0]).intern();
            int length2 = View.resolveSizeAndState(0, 0, 0) + 11;
            int offset2 = TextUtils.indexOf("", "", 0, 0) + 269;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int rotate2 = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
            Object[] objArr2 = new Object[1];
            decodeCharsRotated(length2, offset2, "", rotate2, true, objArr2);
            String intern2 = ((String) objArr2[0]).intern();
            // Sixteen random bytes form the input of the first check, and the result read below
            // must also hold at least 16 bytes.
            byte[] bArr = new byte[16];
            byte[] seeds;
            Random random;
            try {
                // A fresh generator is created by name for each value: decodeBytes rebuilds the
                // class name from seedBytes[12], and the new object is cast to SecureRandom, so a
                // class of any other type fails the cast.
                seeds = seedBytes;
                byte b = (byte) seeds[12];
                byte b2 = (byte) b;
                Object[] nameOut = new Object[1];
                decodeBytes(b, b2, (byte) b2, nameOut);
                random = (SecureRandom) Class.forName((String) nameOut[0]).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (Throwable th) {
                // Reflection wraps errors thrown by the constructor; when a cause exists it is
                // thrown in place of the wrapper, otherwise the caught error itself is.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // nextInt(255) yields 0..254, so both values are non-negative and the index arithmetic
            // below stays within 0..15.
            int nextInt = random.nextInt(255);
            Random random2;
            try {
                byte b = (byte) seeds[12];
                byte b2 = (byte) b;
                Object[] nameOut = new Object[1];
                decodeBytes(b, b2, (byte) b2, nameOut);
                random2 = (SecureRandom) Class.forName((String) nameOut[0]).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            int nextInt2 = random2.nextInt(255);
            Random random3;
            try {
                byte b = (byte) seeds[12];
                byte b2 = (byte) b;
                Object[] nameOut = new Object[1];
                decodeBytes(b, b2, (byte) b2, nameOut);
                random3 = (SecureRandom) Class.forName((String) nameOut[0]).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            random3.nextBytes(bArr);
            // The first check transforms the random bytes together with the two random values; the
            // code below relies only on the returned array's checksum byte and status byte.
            byte[] b5 = CipherFactory.getCipher(com.galtador.welrotec.d1.core.e_2.c()).transform(bArr, nextInt, nextInt2);
            // checksumIndex reduces to (a ^ b) % 16 and resultIndex to (a | b) % 16. Example a 5,
            // b 3: a & b is 1 and a | b is 7, so checksumIndex is (7 ^ 1) % 16 = 6 and resultIndex
            // is (6 | 1) % 16 = 7.
            int both = nextInt & nextInt2;
            int checksumIndex = ((nextInt | nextInt2) ^ both) % 16;
            int resultIndex = (nextInt ^ nextInt2 | both) % 16;
            // The two positions must differ; a 4 and b 0 give 4 for both, so the checksum moves to
            // 5, and a clash at 15 wraps to 0.
            if (checksumIndex == resultIndex) {
                checksumIndex++;
                checksumIndex %= 16;
            }

            // byte checksum comparison
            int pos = 0;
            int sum = 0;
            // When flowCounter + 117 is odd, each step adds the next signed byte to sum and
            // advances by one, covering all 16 bytes.
            while (pos < 16) {
                int i11 = flowCounter + 117;
                flowCounterNext = i11 % 128;
                if (i11 % 2 == 0) {
                    sum %= b5[pos];
                    pos += 53;
                    continue;
                }
                sum += b5[pos];
                pos++;
            }
            // The checksum byte must equal the sum of the other 15 bytes taken % 255 and cut to a
            // byte; Java's % keeps the sign, so a negative sum gives a negative remainder.
            // Example: other bytes summing to 300 require a checksum byte of 45.
            int expected = (sum - b5[checksumIndex]) % 255;
            if (b5[checksumIndex] != (byte) expected) {
                throw new ErrorResult(ErrorResult.Reason.CHECKSUM_MISMATCH);
            }
            // The status byte picks the outcome: 19, 20 and 22 throw distinct ErrorResult reasons,
            // 21 continues to the second check, and any other value throws UNEXPECTED_RESULT.
            switch (b5[resultIndex]) {
                case 19:
                    throw new ErrorResult(ErrorResult.Reason.ENVIRONMENT_FAILURE_19);
                case 20:
                    throw new ErrorResult(ErrorResult.Reason.ENVIRONMENT_FAILURE_20);
                case 21: {
                    // The whitelist gathers five project classes and a series of platform methods
                    // for the second check; it is declared with a raw type, so both Class and
                    // Method entries are added to the same object.
                    ReflectionWhitelist whitelist = new ReflectionWhitelist<>();
                    whitelist.add(ApiClient.class);
                    whitelist.add(SecureCall.class);
                    whitelist.add(HttpFetcher.class);
                    whitelist.add(PinningTrustManager.class);
                    whitelist.add(CertificatePinner2.class);
                    // Each lookup sits in its own try block, so a lookup that fails drops only
                    // that entry and the remaining ones are still added.
                    try {
                        int len = 19 - Color.argb(0, 0, 0, 0);
                        int off = Color.red(0) + 270;
                        int rot = TextUtils.indexOf("", '0', 0, 0) + 4;
                        Object[] out = new Object[1];
                        decodeCharsRotated(len, off, "", rot, false, out);
                        // The method name comes from decodeCharsRotated while the listed parameter
                        // types select one overload of it.
                        whitelist.add(KeyStore.class.getMethod(((String) out[0]).intern(), String.class, Certificate.class));
                    } catch (Throwable ignored) {
                    }
                    try {
                        char ch = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                        int len = Color.blue(0) + 19;
                        long threadMillis = SystemClock.currentThreadTimeMillis();
                        int off = (threadMillis < -1L ? -1 : threadMillis == -1L ? 0 : 1) - 1;
                        Object[] out = new Object[1];
                        decodeChars(ch, len, off, out);
                        whitelist.add(TrustManagerFactory.class.getMethod(((String) out[0]).intern()));
                    } catch (Throwable ignored) {
                    }
                    try {
                        // intern2 and intern are looked up on several classes with different
                        // parameter lists, so each such entry depends on those two decoded names.
                        whitelist.add(TrustManagerFactory.class.getMethod(intern2, String.class));
                    } catch (Throwable ignored) {
                    }
                    try {
                        whitelist.add(TrustManagerFactory.class.getMethod(intern, KeyStore.class));
                    } catch (Throwable ignored) {
                    }
                    try {
                        // The third parameter type is the class whose name decodeBytes rebuilds
                        // from seedBytes[12], the same name used to create the random generators.
                        Class[] types = new Class[3];
                        types[0] = KeyManager[].class;
                        types[1] = TrustManager[].class;
                        byte b = (byte) seedBytes[12];
                        byte b2 = (byte) b;
                        Object[] out = new Object[1];
                        decodeBytes(b, b2, (byte) b2, out);
                        types[2] = Class.forName((String) out[0]);
                        whitelist.add(SSLContext.class.getMethod(intern, types));
                    } catch (Throwable ignored) {
                    }
                    try {
                        whitelist.add(SSLContext.class.getMethod(intern2, String.class));
                        int i11 = flowCounterNext + 13;
                        flowCounter = i11 % 128;
                        int i12 = i11 % 2;
                    } catch (Throwable ignored) {
                    }
                    try {
                        whitelist.add(Cipher.class.getMethod(intern2, String.class));
                    } catch (Throwable ignored) {
                    }
                    try {
                        whitelist.add(Cipher.class.getMethod(intern, int.class, Key.class));
                    } catch (Throwable ignored) {
                    }
                    try {
                        whitelist.add(Cipher.class.getMethod(intern, int.class, Key.class, AlgorithmParameterSpec.class));
                    } catch (Throwable ignored) {
                    }
                    try {
                        int len = Gravity.getAbsoluteGravity(0, 0) + 7;
                        int off = MotionEvent.axisFromString("") + 267;
                        int rot = 3 - (android.os.Process.myTid() >> 22);
                        Object[] out = new Object[1];
                        decodeCharsRotated(len, off, "", rot, true, out);
                        whitelist.add(Cipher.class.getMethod(((String) out[0]).intern(), byte[].class));
                    } catch (Throwable ignored) {
                    }
                    try {
                        int len = 7 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        int off = (ViewConfiguration.getScrollBarSize() >> 8) + 266;
                        int rot = 3 - Gravity.getAbsoluteGravity(0, 0);
                        Object[] out = new Object[1];
                        decodeCharsRotated(len, off, "", rot, true, out);
                        whitelist.add(Cipher.class.getMethod(((String) out[0]).intern(), byte[].class, int.class));
                    } catch (Throwable ignored) {
                    }
                    try {
                        float complex = TypedValue.complexToFloat(0);
                        char ch = (char) (18435 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1));
                        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                        int len = 6 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1);
                        int off = KeyEvent.keyCodeFromString("") + 23;
                        Object[] out = new Object[1];
                        decodeChars(ch, len, off, out);
                        whitelist.add(String.class.getMethod(((String) out[0]).intern(), Object.class));
                    } catch (Throwable ignored) {
                    }
                    try {
                        long realtimeMillis = SystemClock.elapsedRealtime();
                        char ch = (char) ((realtimeMillis < 0L ? -1 : realtimeMillis == 0L ? 0 : 1) - 1);
                        int len = (ViewConfiguration.getScrollBarSize() >> 8) + 4;
                        float pointLength = PointF.length(0.0F, 0.0F);
                        int off = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 29;
                        Object[] out = new Object[1];
                        decodeChars(ch, len, off, out);
                        whitelist.add(String.class.getMethod(((String) out[0]).intern()));
                    } catch (Throwable ignored) {
                    }
                    try {
                        char ch = (char) (Color.alpha(0) + 24897);
                        int len = 9 - View.MeasureSpec.makeMeasureSpec(0, 0);
                        long threadMillis = SystemClock.currentThreadTimeMillis();
                        int off = (threadMillis < -1L ? -1 : threadMillis == -1L ? 0 : 1) + 32;
                        Object[] out = new Object[1];
                        decodeChars(ch, len, off, out);
                        whitelist.add(System.class.getMethod(((String) out[0]).intern(), Object.class, int.class, Object.class, int.class, int.class));
                    } catch (Throwable ignored) {
                    }
                    try {
                        int len = (ViewConfiguration.getEdgeSlop() >> 16) + 8;
                        int off = 273 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int rot = 9 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
                        Object[] out = new Object[1];
                        decodeCharsRotated(len, off, "", rot, false, out);
                        // HashMap receives five entries from decoded names, three with no
                        // parameters and two taking one Object.
                        whitelist.add(HashMap.class.getMethod(((String) out[0]).intern()));
                    } catch (Throwable ignored) {
                    }
                    try {
                        char ch = (char) (Color.green(0) + 46152);
                        int len = View.MeasureSpec.getSize(0) + 6;
                        int off = 42 - (ViewConfiguration.getEdgeSlop() >> 16);
                        Object[] out = new Object[1];
                        decodeChars(ch, len, off, out);
                        whitelist.add(HashMap.class.getMethod(((String) out[0]).intern()));
                    } catch (Throwable ignored) {
                    }
                    try {
                        int len = 4 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        int off = 276 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        int rot = 4 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        Object[] out = new Object[1];
                        decodeCharsRotated(len, off, "", rot, false, out);
                        whitelist.add(HashMap.class.getMethod(((String) out[0]).intern()));
                    } catch (Throwable ignored) {
                    }
                    try {
                        int len = 11 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        int off = 271 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        int rot = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1;
                        Object[] out = new Object[1];
                        decodeCharsRotated(len, off, "", rot, false, out);
                        whitelist.add(HashMap.class.getMethod(((String) out[0]).intern(), Object.class));
                    } catch (Throwable ignored) {
                    }
                    try {
                        char ch = (char) (7598 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                        int len = (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 6;
                        int off = 48 - View.MeasureSpec.getMode(0);
                        Object[] out = new Object[1];
                        decodeChars(ch, len, off, out);
                        whitelist.add(HashMap.class.getMethod(((String) out[0]).intern(), Object.class));
                    } catch (Throwable ignored) {
                    }
                    try {
                        long threadMillis = SystemClock.currentThreadTimeMillis();
                        int len = 12 - (threadMillis < -1L ? -1 : threadMillis == -1L ? 0 : 1);
                        long uptime = SystemClock.uptimeMillis();
                        int off = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 268;
                        int rot = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 5;
                        Object[] out = new Object[1];
                        decodeCharsRotated(len, off, "", rot, false, out);
                        // ByteArrayOutputStream and FileInputStream entries follow the same
                        // pattern: a no-argument method and a byte[], int, int overload for the
                        // former, two no-argument methods for the latter.
                        whitelist.add(ByteArrayOutputStream.class.getMethod(((String) out[0]).intern()));
                        int i11 = flowCounter + 71;
                        flowCounterNext = i11 % 128;
                        int i12 = i11 % 2;
                    } catch (Throwable ignored) {
                    }
                    try {
                        long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int len = (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) + 4;
                        int off = TextUtils.indexOf("", "", 0) + 277;
                        int rot = TextUtils.indexOf("", '0', 0, 0) + 4;
                        Object[] out = new Object[1];
                        decodeCharsRotated(len, off, "", rot, false, out);
                        whitelist.add(ByteArrayOutputStream.class.getMethod(((String) out[0]).intern(), byte[].class, int.class, int.class));
                    } catch (Throwable ignored) {
                    }
                    try {
                        float pointLength = PointF.length(0.0F, 0.0F);
                        char ch = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                        int len = 5 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        int off = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 54;
                        Object[] out = new Object[1];
                        decodeChars(ch, len, off, out);
                        whitelist.add(FileInputStream.class.getMethod(((String) out[0]).intern()));
                    } catch (Throwable ignored) {
                    }
                    try {
                        char ch = (char) (17041 - TextUtils.indexOf("", '0', 0, 0));
                        int len = android.os.Process.getGidForName("") + 5;
                        int off = 59 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        Object[] out = new Object[1];
                        decodeChars(ch, len, off, out);
                        whitelist.add(FileInputStream.class.getMethod(((String) out[0]).intern()));
                    } catch (Throwable ignored) {
                    }
                    try {
                        // KeyStore contributes eight entries across the list, one per overload
                        // named by a decoded string or by intern2.
                        whitelist.add(KeyStore.class.getMethod(intern2, String.class));
                    } catch (Throwable ignored) {
                    }
                    try {
                        int len = -16777212 - Color.rgb(0, 0, 0);
                        int off = 270 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        int rot = 1 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        Object[] out = new Object[1];
                        decodeCharsRotated(len, off, "", rot, true, out);
                        whitelist.add(KeyStore.class.getMethod(((String) out[0]).intern(), InputStream.class, char[].class));
                    } catch (Throwable ignored) {
                    }
                    try {
                        int len = 4 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        long realtimeMillis = SystemClock.elapsedRealtime();
                        int off = (realtimeMillis < 0L ? -1 : realtimeMillis == 0L ? 0 : 1) + 269;
                        int rot = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1;
                        Object[] out = new Object[1];
                        decodeCharsRotated(len, off, "", rot, true, out);
                        whitelist.add(KeyStore.class.getMethod(((String) out[0]).intern(), KeyStore.LoadStoreParameter.class));
                    } catch (Throwable ignored) {
                    }
                    try {
                        int len = (ViewConfiguration.getEdgeSlop() >> 16) + 8;
                        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                        int off = 273 - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1);
                        int rot = 4 - TextUtils.getTrimmedLength("");
                        Object[] out = new Object[1];
                        decodeCharsRotated(len, off, "", rot, true, out);
                        whitelist.add(KeyStore.class.getMethod(((String) out[0]).intern(), String.class, KeyStore.Entry.class,
                                KeyStore.ProtectionParameter.class));
                    } catch (Throwable ignored) {
                    }
                    try {
                        int len = 5 - Gravity.getAbsoluteGravity(0, 0);
                        int off = (ViewConfiguration.getEdgeSlop() >> 16) + 277;
                        int rot = -16777211 - Color.rgb(0, 0, 0);
                        Object[] out = new Object[1];
                        decodeCharsRotated(len, off, "", rot, true, out);
                        whitelist.add(KeyStore.class.getMethod(((String) out[0]).intern(), OutputStream.class, char[].class));
                    } catch (Throwable ignored) {
                    }
                    try {
                        char ch = (char) Color.argb(0, 0, 0, 0);
                        int len = 14 - View.getDefaultSize(0, 0);
                        int off = -16777153 - Color.rgb(0, 0, 0);
                        Object[] out = new Object[1];
                        decodeChars(ch, len, off, out);
                        whitelist.add(KeyStore.class.getMethod(((String) out[0]).intern()));
                    } catch (Throwable ignored) {
                    }
                    try {
                        int len = android.os.Process.getGidForName("") + 9;
                        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                        int off = (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 272;
                        int rot = 5 - KeyEvent.normalizeMetaState(0);
                        Object[] out = new Object[1];
                        decodeCharsRotated(len, off, "", rot, true, out);
                        whitelist.add(KeyStore.class.getMethod(((String) out[0]).intern(), String.class,
                                KeyStore.ProtectionParameter.class));
                    } catch (Throwable ignored) {
                    }
                    try {
                        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        char ch = (char) (30172 - (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1));
                        float pointLength = PointF.length(0.0F, 0.0F);
                        int len = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 12;
                        int off = TextUtils.lastIndexOf("", '0', 0, 0) + 78;
                        Object[] out = new Object[1];
                        decodeChars(ch, len, off, out);
                        whitelist.add(KeyStore.SecretKeyEntry.class.getMethod(((String) out[0]).intern()));
                    } catch (Throwable ignored) {
                    }
                    try {
                        char ch = (char) ExpandableListView.getPackedPositionType(0L);
                        int len = 11 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        int off = 89 - View.combineMeasuredStates(0, 0);
                        Object[] out = new Object[1];
                        decodeChars(ch, len, off, out);
                        whitelist.add(KeyGenerator.class.getMethod(((String) out[0]).intern()));
                    } catch (Throwable ignored) {
                    }
                    try {
                        whitelist.add(KeyGenerator.class.getMethod(intern, AlgorithmParameterSpec.class));
                    } catch (Throwable ignored) {
                    }
                    try {
                        whitelist.add(KeyGenerator.class.getMethod(intern2, String.class));
                    } catch (Throwable ignored) {
                    }
                    // The second check repeats the first with 16 new random bytes, new random
                    // values and the filled whitelist.
                    byte[] bArr2 = new byte[16];
                    byte[] seeds2;
                    Random random4;
                    try {
                        seeds2 = seedBytes;
                        byte b = (byte) seeds2[12];
                        byte b2 = (byte) b;
                        Object[] nameOut = new Object[1];
                        decodeBytes(b, b2, (byte) b2, nameOut);
                        random4 = (SecureRandom) Class.forName((String) nameOut[0]).getDeclaredConstructor(new Class[0])
                                .newInstance(new Object[0]);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    int nextInt3 = random4.nextInt(255);
                    // Counter parity chooses the second value: mode 91 uses the seedBytes[12]
                    // class with nextInt(255), mode 20 uses a class named from seedBytes[72] with
                    // nextInt(9786), so nextInt4 spans 0..254 or 0..9785.
                    int branch = flowCounter + 45;
                    flowCounterNext = branch % 128;
                    int mode = branch % 2 == 0 ? 20 : 91;
                    int nextInt4;
                    try {
                        if (mode != 20) {
                            byte b = (byte) seeds2[12];
                            byte b2 = (byte) b;
                            Object[] nameOut = new Object[1];
                            decodeBytes(b, b2, (byte) b2, nameOut);
                            Random random5 = (SecureRandom) Class.forName((String) nameOut[0])
                                    .getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                            nextInt4 = random5.nextInt(255);
                        } else {
                            // This path needs seedBytes to hold index 72 and the name rebuilt from
                            // it to be a SecureRandom type.
                            byte b = (byte) seeds2[72];
                            byte b2 = (byte) b;
                            Object[] nameOut = new Object[1];
                            decodeBytes(b, b2, (byte) b2, nameOut);
                            Random random5 = (SecureRandom) Class.forName((String) nameOut[0])
                                    .getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                            nextInt4 = random5.nextInt(9786);
                        }
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    Random random6;
                    try {
                        byte b = (byte) seeds2[12];
                        byte b2 = (byte) b;
                        Object[] nameOut = new Object[1];
                        decodeBytes(b, b2, (byte) b2, nameOut);
                        random6 = (SecureRandom) Class.forName((String) nameOut[0]).getDeclaredConstructor(new Class[0])
                                .newInstance(new Object[0]);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    random6.nextBytes(bArr2);
                    // updateWith receives the whitelist, the bytes and both values, and its
                    // 16-byte result is checked the same way as the first.
                    byte[] b6 = CipherFactory.getCipher(com.galtador.welrotec.d1.core.e_2.c())
                            .updateWith(whitelist, bArr2, nextInt3, nextInt4);
                    // Same index rule as before, (a ^ b) % 16 and (a | b) % 16: with a 10 and b
                    // 300, a ^ b is 294 and a | b is 302, giving indices 6 and 14.
                    int both2 = nextInt3 & nextInt4;
                    int checksumIndex2 = ((nextInt3 | nextInt4) ^ both2) % 16;
                    int resultIndex2 = (both2 | nextInt3 ^ nextInt4) % 16;
                    if (checksumIndex2 == resultIndex2) {
                        checksumIndex2++;
                        checksumIndex2 %= 16;
                    }
                    // Here the sum always covers all 16 bytes, with no counter-dependent branch.
                    int sum2 = 0;
                    for (int k = 0; k < 16; k++) {
                        sum2 += b6[k];
                    }
                    int expected2 = (sum2 - b6[checksumIndex2]) % 255;
                    if (b6[checksumIndex2] != (byte) expected2) {
                        throw new ErrorResult(ErrorResult.Reason.CHECKSUM_MISMATCH);
                    }
                    int i18 = flowCounter + 63;
                    flowCounterNext = i18 % 128;
                    int i19 = i18 % 2;
                    // Only 21 leads to the request; 17, 18, 22 and 23 throw their own reasons and
                    // any other byte throws UNEXPECTED_RESULT.
                    switch (b6[resultIndex2]) {
                        case 17:
                            throw new ErrorResult(ErrorResult.Reason.RUNTIME_FAILURE_17);
                        case 18:
                            throw new ErrorResult(ErrorResult.Reason.RUNTIME_FAILURE_18);
                        case 21: {
                            // body starts as null so the finally block can run even when no reply
                            // was decrypted.
                            byte[] body = null;
                            try {
                                try {
                                    char formatKey = (char) KeyEvent.keyCodeFromString("");
                                    int formatLength = TextUtils.indexOf("", "", 0, 0) + 23;
                                    int formatOffset = 99 - TextUtils.lastIndexOf("", '0', 0, 0);
                                    Object[] formatOut = new Object[1];
                                    // The decoded template is filled with the request data read as
                                    // UTF-8 text.
                                    decodeChars(formatKey, formatLength, formatOffset, formatOut);
                                    String payload = String.format(((String) formatOut[0]).intern(),
                                            new String(credentials.getRequestData(), StandardCharsets.UTF_8));
                                    byte[] encrypted;
                                    try {
                                        char cipherKey = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 37443);
                                        int cipherLength = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 16;
                                        int cipherOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 124;
                                        Object[] cipherOut = new Object[1];
                                        decodeChars(cipherKey, cipherLength, cipherOffset, cipherOut);
                                        // Encryption uses the credentials' key and IV plus a
                                        // second decoded string; a CipherException becomes an
                                        // HttpException of kind CRYPTO_ERROR, which the catch
                                        // below reports through onError.
                                        encrypted = this.crypto.encrypt(payload, ((String) cipherOut[0]).intern(),
                                                credentials.getKey(), credentials.getIv());
                                    } catch (CipherException e) {
                                        throw new HttpException(HttpException.ErrorKind.CRYPTO_ERROR, e);
                                    }
                                    int bodyLength = 24 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                    int bodyOffset = 239 - Color.argb(0, 0, 0, 0);
                                    int bodyRotate = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 17;
                                    Object[] bodyOut = new Object[1];
                                    decodeCharsRotated(bodyLength, bodyOffset, "", bodyRotate, false, bodyOut);
                                    // Flag 2 is Base64 NO_WRAP, so the encoded ciphertext carries
                                    // no line breaks inside the formatted body.
                                    String requestBody = String.format(((String) bodyOut[0]).intern(),
                                            Base64.encodeToString(encrypted, 2));
                                    // The inherited request must carry the body before execute
                                    // sends it.
                                    request.setBody(requestBody);
                                    HttpResponse response = execute();
                                    // The raw reply is read as UTF-8 before response.run is
                                    // called, and that text is what loadEncryptedBody parses.
                                    String responseText = new String(response.getData(), StandardCharsets.UTF_8);
                                    response.run();
                                    body = loadEncryptedBody(responseText);
                                    // The decrypted bytes are parsed as a StatusResponse and only
                                    // its status reaches the callback, wrapped in a LabelHolder.
                                    StatusResponse statusResponse = ErrorReportBase.parseResponse(
                                            new String(body, StandardCharsets.UTF_8), StatusResponse.class);
                                    labelHolderResultCallback.onSuccess(new LabelHolder(statusResponse.status));
                                    // encrypted is cleared only after onSuccess returns; an
                                    // HttpException skips this line and goes straight to the
                                    // catch.
                                    ByteUtils.clearBytes(encrypted);
                                } catch (HttpException e) {
                                    labelHolderResultCallback.onError(e);
                                }
                            } finally {
                                // Runs on success, on a reported error and on any other throw from
                                // the block, clearing the helper's state and the decrypted body.
                                this.crypto.clear();
                                ByteUtils.clearBytes(body);
                            }
                            // This return is the only way fetchAsync ends without throwing.
                            return;
                        }
                        case 22:
                            throw new ErrorResult(ErrorResult.Reason.CHECK_FAILURE_22);
                        case 23:
                            throw new ErrorResult(ErrorResult.Reason.RUNTIME_FAILURE_23);
                        default:
                            throw new ErrorResult(ErrorResult.Reason.UNEXPECTED_RESULT);
                    }
                }
                case 22:
                    throw new ErrorResult(ErrorResult.Reason.CHECK_FAILURE_22);
                default:
                    throw new ErrorResult(ErrorResult.Reason.UNEXPECTED_RESULT);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Assigns the seed table and version by the parity of flowCounter + 3; both branches replace
     * seedBytes with a new array, discarding any earlier one.
     */
    static void initSeedBytes() {
        int i = flowCounter + 3;
        flowCounterNext = i % 128;
        if (i % 2 == 0) {
            seedBytes = new byte[]{};
            version = 47;
            return;
        }
        seedBytes = new byte[]{};
        version = 29;
    }

    /**
     * Sets the three values that decodeChars and decodeCharsRotated read; calling it again resets
     * anything changed through the public fields.
     */
    static void initDecodeTables() {
        xorOffset = 166;
        mixKey = 7845449731211373236L;
        charTable3 = new char[]{};
    }

    // Builds a byte string from the seed bytes, each step adding the next seed value.
    private static void decodeBytes(short len, int limit, int offset, Object[] out) {
        // The parity of flowCounter + 45 picks one of two size and start formulas; the shown
        // callers pass the same seed byte for all three parameters.
        int counter = flowCounter;
        int branch = counter + 45;
        flowCounterNext = branch % 128;
        byte[] result;
        byte[] table;
        int tableIndex;
        int firstValue;
        int last;
        int first;
        if (branch % 2 == 0) {
            // In this branch 5 % offset is taken first and 3 is shifted by it, and 2 / limit needs
            // a non-zero limit, so offset and limit must both be non-zero here.
            int size = 2 - len + 87;
            table = seedBytes;
            tableIndex = 3 >> 5 % offset;
            firstValue = 2 / limit + 13;
            result = new byte[size];
            last = size + 123;
            first = 1;
        } else {
            // Example with len 1, offset 1 and limit 1: size 30, tableIndex 2, firstValue 108 and
            // last 29, so 30 bytes are built starting from 108.
            int size = len * 4 + 26;
            table = seedBytes;
            tableIndex = 4 - offset * 2;
            firstValue = limit * 2 + 106;
            result = new byte[size];
            last = size - 1;
            first = 0;
        }
        int pos;
        int delta;
        int end;
        int value;
        if (table == null) {
            counter += 33;
            flowCounterNext = counter % 128;
            int i11 = counter % 2;
            delta = firstValue;
            end = last;
            pos = first;
            value = last;
        } else {
            // Position first holds firstValue; a one-byte result is returned at once without
            // reading the table.
            result[first] = (byte) firstValue;
            if (first == last) {
                out[0] = new String(result, 0);
                return;
            }
            pos = first + 1;
            // The delta for the next byte comes from table[tableIndex], read before the loop
            // advances the index.
            delta = table[tableIndex];
            end = last;
            value = firstValue;
        }
        while (true) {
            tableIndex++;
            // Each byte is the previous one plus the current delta minus 3, cut to 8 bits;
            // continuing the example, table[2] of 5 makes byte 1 equal 108 + 5 - 3 = 110, then
            // table[3] supplies the next delta.
            value = value + delta - 3;
            result[pos] = (byte) value;
            if (pos == end) {
                break;
            }
            pos++;
            delta = table[tableIndex];
        }
        // String(byte[], int) sets each char's high byte to the given 0 and its low byte to the
        // unsigned byte, so a byte of -1 becomes char 255.
        out[0] = new String(result, 0);
    }

    /**
     * Always returns AuthScheme.DEFAULT; the counter updates around it only change the shared
     * fields.
     */
    @Override
    protected final HttpRequest2.AuthScheme getDefaultLevel() {
        int i = flowCounterNext + 35;
        flowCounter = i % 128;
        int i2 = i % 2;
        HttpRequest2.AuthScheme authScheme = HttpRequest2.AuthScheme.DEFAULT;
        int i3 = flowCounterNext + 87;
        flowCounter = i3 % 128;
        int i4 = i3 % 2;
        return authScheme;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the original throwable propagates; the
        // RuntimeException return type lets callers write throw sneakyThrow(x), which never
        // completes normally.
        throw (T) thrown;
    }

    /**
     * Holds the status field parsed from the decrypted reply; isValid reports whether that status
     * is present.
     */
    static final class StatusResponse implements Validatable {
        private static int checkCounter;
        /**
         * This field is never reassigned in the class, so it stays 1, which fixes the branch
         * isValid takes.
         */
        private static int checkCounterNext = 1;
        @JsonField(name = "status")
        String status;

        @Override
        public final boolean isValid() {
            int c1 = checkCounterNext;
            // The bit steps reduce to c1 + 0x6d: (c1 ^ 0x6d) plus twice (c1 & 0x6d), since ((x |
            // y) << 1) - (x ^ y) equals x + y. With c1 always 1 the value is 110, which is even,
            // so the validation branch runs on every call.
            int i = c1 & ~0x6d | ~c1 & 0x6d;
            int i1 = -(-((c1 & 0x6d) << 1));
            int i2 = ((i | i1) << 1) - (i1 ^ i);
            checkCounter = i2 % 128;
            if (i2 % 2 == 0) {
                // A blank status makes the response invalid; any other value makes it valid.
                if (Preconditions.isBlank(status)) {
                    int c2 = checkCounterNext;
                    // Reduces to c2 + 0x57 and only updates checkCounter, which no branch here
                    // reads.
                    int i3 = ((c2 | 0x57) << 1) - (c2 ^ 0x57);
                    checkCounter = i3 % 128;
                    int i4 = i3 % 2;
                    return false;
                }
                int c2 = checkCounterNext;
                int i3 = c2 & 0x27;
                int i4 = i3 + (c2 ^ 0x27 | i3);
                checkCounter = i4 % 128;
                int i5 = i4 % 2;
                return true;
            }
            Preconditions.isBlank(status);
            try {
                throw null;
            } catch (Throwable e1) {
                throw e1;
            }
        }
    }

    /**
     * Holds the Base64 text that loadEncryptedBody decodes; isValid requires it to be non-blank.
     */
    static final class DepositResponse implements Validatable {
        private static int checkCounter;
        private static int checkCounterNext = 1;
        @JsonField(name = "depResponse")
        String depResponse;

        @Override
        public final boolean isValid() {
            int b1 = checkCounter;
            // Reduces to checkCounter + 0x6a - 1, that is + 105. checkCounter starts at 0 and
            // every write below keeps it even, so the sum is odd and the validation branch runs;
            // the first call gives 105.
            int i = (b1 ^ 0x6a) + ((b1 & 0x6a) << 1) - 0 - 1;
            checkCounterNext = i % 128;
            if (i % 2 != 0) {
                if (Preconditions.isBlank(depResponse)) {
                    int c1 = checkCounterNext;
                    int i1 = c1 & 0x39;
                    // These steps reduce to c1 + 0x39: the left term is twice (c1 | 0x39) and the
                    // right is minus (c1 ^ 0x39). Example: c1 105 gives 162, stored as 34, which
                    // is still even.
                    int i2 = (c1 ^ 0x39 | i1) << 1;
                    int i3 = -((c1 | 0x39) & ~i1);
                    int i4 = (i2 & i3) + (i3 | i2);
                    checkCounter = i4 % 128;
                    int i5 = i4 % 2;
                    return false;
                }
                int b2 = checkCounter;
                // Reduces to checkCounter + 0x25, odd because checkCounter is even, and leaves
                // checkCounter unchanged.
                int i1 = (b2 ^ 0x25) + ((b2 & 0x25) << 1);
                checkCounterNext = i1 % 128;
                int i2 = i1 % 2;
                return true;
            }
            Preconditions.isBlank(depResponse);
            try {
                throw null;
            } catch (Throwable e1) {
                throw e1;
            }
        }
    }
}
