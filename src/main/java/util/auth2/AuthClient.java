/*
 * Obtains an authorization code from the server only after two status exchanges with the cipher
 * returned by CipherFactory both report the success value 21. Each exchange draws a random length,
 * a block index and 16 random bytes, hands them to the cipher, checks a checksum byte and then
 * reads a status byte, both at positions derived from the two random numbers. The second exchange
 * also passes a whitelist of classes and reflected methods. Method names and format strings are
 * rebuilt at run time by three private decoders that read static key fields, so the static
 * initializer has to fill those fields before any decoder runs.
 */
package util.auth2;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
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

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import codec.XorKeyState;
import codec.PairCipherState;
import codec.TableCipherState;
import util.payment.profile.WipeableBytes;
import util.crypto3.CipherFactory;
import util.crypto3.ReflectionWhitelist;
import util.security.probe.ApiClient;
import util.y.j.ErrorResult;
import util.y.j.ErrorResult.ErrorCode;
import util.http.HttpException;
import util.http.HttpFetcher;
import util.http.Payload;
import util.http.ResultCallback;
import util.cipher.JsonField;
import util.pinning.CertificatePinner2;
import util.pinning.PinningTrustManager;
import util.support.Preconditions;

/**
 * Requests an authorization code once the runtime integrity checks have passed.
 */
public class AuthClient extends ErrorReportBase {
    /**
     * Character grid read by decodeTableCipher; modulus is its row width.
     */
    public static char[] lookupTable;
    public static char modulus;
    /**
     * cursorA and cursorB are rolling counters that many methods reset to (other + constant) %
     * 128, so both stay in 0..127; initKeyTable reads the parity of cursorB.
     */
    private static int cursorA;
    /**
     * Source of the class name built by decodeBytes; byte 12 is the seed for every such name in
     * authenticate.
     */
    public static byte[] keyBytes;
    public static int blockSize;
    /**
     * The four 16-bit words used as round keys by decodeXorPairs.
     */
    public static char keyHigh;
    public static char keyLow;
    public static char keyMidA;
    public static char keyMidB;
    private static final String resolvedName;
    private static int cursorB;

    static {
        cursorB = 1;
        keyBytes = null;
        initKeyChars();
        initKeyTable();
        final long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        // The sign of the CPU time adds -1, 0 or 1 to 33, so the decoded name is 32 to 34
        // characters long.
        final int length = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 33;
        final Object[] object = new Object[1];
        decodeXorPairs("", length, object);
        resolvedName = ((String) object[0]).intern();
        cursorB = (cursorA + 43) % 128;
    }

    /**
     * The entry is kept by ErrorReportBase and is cast back to ArticleEntry in buildMessage.
     */
    public AuthClient(@NonNull final String baseUrl, @NonNull final ArticleEntry data) {
        super(baseUrl, data);
    }

    /**
     * Runs the integrity checks and, if they pass, requests the authorization code.
     *
     * @param callbacktaskCallback Callback
     */
    public final void authenticate(final ResultCallback<WipeableBytes> callbacktaskCallback) throws ErrorResult {
        // Every Throwable from the body, checked reflection exceptions included, reaches the outer
        // catch and is rethrown unchanged through sneakyThrow.
        try {
            final int dataLength = 16;
            final Object[] object = new Object[1];
            // getSize(0) is 0, so this name is 4 characters long. It is shared by several
            // getMethod lookups below that use different parameter lists.
            decodeXorPairs("", 4 - View.MeasureSpec.getSize(0), object);
            final String sharedMethodName = ((String) object[0]).intern();
            final long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            // The sign of the packed position adds -1, 0 or 1 to 12. The resulting name is used
            // for every lookup below that takes a single String parameter.
            final int nameLength = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 12;
            final Object[] object1 = new Object[1];
            decodeXorPairs("", nameLength, object1);
            final String stringArgMethodName = ((String) object1[0]).intern();

            final byte[] firstData = new byte[dataLength];
            final byte[] table;
            SecureRandom secureRandom;
            // Builds a random source by reflection. The class name comes from decodeBytes, and the
            // cast requires that class to be a SecureRandom. If reflection wraps the failure, the
            // cause is thrown instead of the wrapper.
            try {
                table = keyBytes;
                final byte seedByte = table[12];
                final Object[] className = new Object[1];
                decodeBytes(seedByte, seedByte, seedByte, className);
                secureRandom = (SecureRandom) Class.forName((String) className[0])
                        .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
            } catch (final Throwable e) {
                final Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // nextInt(255) yields 0 to 254. The next two blocks build a fresh instance for the
            // block index and for the data bytes.
            final int firstLength = secureRandom.nextInt(255);
            try {
                final byte seedByte = table[12];
                final Object[] className = new Object[1];
                decodeBytes(seedByte, seedByte, seedByte, className);
                secureRandom = (SecureRandom) Class.forName((String) className[0])
                        .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
            } catch (final Throwable e) {
                final Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            final int firstBlockIndex = secureRandom.nextInt(255);
            cursorB = (cursorA + 61) % 128;
            try {
                final byte seedByte = table[12];
                final Object[] className = new Object[1];
                decodeBytes(seedByte, seedByte, seedByte, className);
                secureRandom = (SecureRandom) Class.forName((String) className[0])
                        .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
            } catch (final Throwable e) {
                final Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            secureRandom.nextBytes(firstData);
            // The returned array is read at indices 0 to 15, so the cipher has to return at least
            // 16 bytes.
            final byte[] firstResult = CipherFactory.getCipher(com.galtador.welrotec.d1.core.e_2.c())
                    .transform(firstData, firstLength, firstBlockIndex);

            // Two positions derived from the random values: one holds a checksum, the other the status.
            final int firstCommon = firstLength & firstBlockIndex;
            // ((a | b) ^ (a & b)) equals a ^ b, and because ^ binds tighter than |, the status
            // index is (a | b) % 16. Example: a = 5 and b = 3 give check index 6 and status index
            // 7.
            int firstCheckIndex = ((firstLength | firstBlockIndex) ^ firstCommon) % dataLength;
            final int firstStatusIndex = (firstLength ^ firstBlockIndex | firstCommon) % dataLength;
            // When both indices coincide, the check index moves one place so the two never share a
            // byte. Example: a = 16 and b = 0 both reduce to 0, so the check index becomes 1.
            if (firstCheckIndex == firstStatusIndex) {
                cursorB = (cursorA + 113) % 128;
                firstCheckIndex = (firstCheckIndex + 1) % dataLength;
            }
            // The sum uses signed byte values in an int. The expected value is the sum of the
            // other 15 bytes, taken % 255 with Java's sign-keeping remainder. Example: if they add
            // up to 300, the check byte must be 45; if they add up to -10, it must be -10.
            int firstSum = 0;
            for (int i = 0; i < dataLength; i++) {
                cursorB = (cursorA + 81) % 128;
                firstSum += firstResult[i];
            }
            final int firstExpected = (firstSum - firstResult[firstCheckIndex]) % 255;
            if (firstResult[firstCheckIndex] != (byte) firstExpected) {
                throw new ErrorResult(ErrorCode.CHECKSUM_MISMATCH);
            }
            // Only 21 continues to the second exchange. 19, 20 and 22 map to specific error codes,
            // and any other value maps to UNEXPECTED_STATUS.
            switch (firstResult[firstStatusIndex]) {
                case 19:
                    throw new ErrorResult(ErrorCode.ENVIRONMENT_CHECK_FAILED);
                case 20:
                    throw new ErrorResult(ErrorCode.ENVIRONMENT_CHECK_REJECTED);
                case 21: {
                    // Classes and methods that may appear on the call stack of the second check.
                    final ReflectionWhitelist list1 = new ReflectionWhitelist<>();
                    list1.add(ApiClient.class);
                    list1.add(AuthClient.class);
                    list1.add(HttpFetcher.class);
                    list1.add(PinningTrustManager.class);
                    list1.add(CertificatePinner2.class);
                    try {
                        final Object[] name = new Object[1];
                        // lastIndexOf on an empty string returns -1, so the name length is 19.
                        decodeXorPairs("", TextUtils.lastIndexOf("", '0') + 20, name);
                        list1.add(KeyStore.class.getMethod(((String) name[0]).intern(), String.class, Certificate.class));
                    } catch (final Throwable e) {
                    }
                    try {
                        final Object[] name = new Object[1];
                        // The shift leaves 0 for any timeout under 65536 ms, and argb of zeros is
                        // 0, so the length is 19 and the subtraction key is 89. The same kind of
                        // platform call on constant arguments sets the length and key in the calls
                        // below.
                        decodeTableCipher((ViewConfiguration.getDoubleTapTimeout() >> 16) + 19,
                                (byte) (89 - Color.argb(0, 0, 0, 0)), "", name);
                        list1.add(TrustManagerFactory.class.getMethod(((String) name[0]).intern()));
                    } catch (final Throwable e) {
                    }
                    try {
                        list1.add(TrustManagerFactory.class.getMethod(stringArgMethodName, String.class));
                    } catch (final Throwable e) {
                    }
                    try {
                        list1.add(TrustManagerFactory.class.getMethod(sharedMethodName, KeyStore.class));
                    } catch (final Throwable e) {
                    }
                    try {
                        // This decodeBytes call uses the same seed as the random-source lookup, so
                        // the third init parameter is the same class.
                        final byte seedByte = keyBytes[12];
                        final Object[] className = new Object[1];
                        decodeBytes(seedByte, seedByte, seedByte, className);
                        final Class<?>[] parameters = new Class[]{KeyManager[].class, TrustManager[].class,
                                Class.forName((String) className[0])};
                        list1.add(SSLContext.class.getMethod(sharedMethodName, parameters));
                        cursorB = (cursorA + 107) % 128;
                    } catch (final Throwable e) {
                    }
                    try {
                        list1.add(SSLContext.class.getMethod(stringArgMethodName, String.class));
                    } catch (final Throwable e) {
                    }
                    try {
                        list1.add(Cipher.class.getMethod(stringArgMethodName, String.class));
                    } catch (final Throwable e) {
                    }
                    try {
                        list1.add(Cipher.class.getMethod(sharedMethodName, int.class, Key.class));
                    } catch (final Throwable e) {
                    }
                    try {
                        list1.add(Cipher.class.getMethod(sharedMethodName, int.class, Key.class, AlgorithmParameterSpec.class));
                    } catch (final Throwable e) {
                    }
                    try {
                        final float scrollFriction = ViewConfiguration.getScrollFriction();
                        final Object[] name = new Object[1];
                        // A positive scroll friction gives sign 1 and blue(0) is 0, so the length
                        // is 7 and the key is 65.
                        decodeTableCipher(8 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                (byte) (65 - Color.blue(0)), "", name);
                        list1.add(Cipher.class.getMethod(((String) name[0]).intern(), byte[].class));
                    } catch (final Throwable e) {
                    }
                    try {
                        final Object[] name = new Object[1];
                        // The shift leaves 0 for short delays and indexOf("", '0') is -1, so the
                        // length is 7 and the key is 65.
                        decodeTableCipher(7 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                (byte) (TextUtils.indexOf("", '0') + 66), "", name);
                        list1.add(Cipher.class.getMethod(((String) name[0]).intern(), byte[].class, int.class));
                    } catch (final Throwable e) {
                    }
                    try {
                        final Object[] name = new Object[1];
                        decodeTableCipher(View.resolveSizeAndState(0, 0, 0) + 6,
                                (byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 66), "", name);
                        list1.add(String.class.getMethod(((String) name[0]).intern(), Object.class));
                    } catch (final Throwable e) {
                    }
                    try {
                        final Object[] name = new Object[1];
                        decodeXorPairs("", 4 - KeyEvent.normalizeMetaState(0), name);
                        list1.add(String.class.getMethod(((String) name[0]).intern()));
                        cursorA = (cursorB + 19) % 128;
                    } catch (final Throwable e) {
                    }
                    try {
                        final Object[] name = new Object[1];
                        decodeXorPairs("", Color.alpha(0) + 9, name);
                        list1.add(System.class.getMethod(((String) name[0]).intern(),
                                Object.class, int.class, Object.class, int.class, int.class));
                    } catch (final Throwable e) {
                    }
                    try {
                        final Object[] name = new Object[1];
                        decodeXorPairs("", KeyEvent.keyCodeFromString("") + 8, name);
                        list1.add(HashMap.class.getMethod(((String) name[0]).intern()));
                    } catch (final Throwable e) {
                    }
                    try {
                        final Object[] name = new Object[1];
                        decodeXorPairs("", KeyEvent.keyCodeFromString("") + 6, name);
                        list1.add(HashMap.class.getMethod(((String) name[0]).intern()));
                    } catch (final Throwable e) {
                    }
                    try {
                        final Object[] name = new Object[1];
                        decodeTableCipher(4 - View.resolveSize(0, 0),
                                (byte) (38 - (byte) KeyEvent.getModifierMetaStateMask()), "", name);
                        list1.add(HashMap.class.getMethod(((String) name[0]).intern()));
                    } catch (final Throwable e) {
                    }
                    try {
                        final Object[] name = new Object[1];
                        // axisFromString returns -1 for an unknown name and indexOf gives -1, so
                        // the length is 11 and the key is 82.
                        decodeTableCipher(10 - MotionEvent.axisFromString(""),
                                (byte) (81 - TextUtils.indexOf("", '0')), "", name);
                        list1.add(HashMap.class.getMethod(((String) name[0]).intern(), Object.class));
                    } catch (final Throwable e) {
                    }
                    try {
                        final Object[] name = new Object[1];
                        decodeTableCipher(KeyEvent.keyCodeFromString("") + 6,
                                (byte) (KeyEvent.getDeadChar(0, 0) + 25), "", name);
                        list1.add(HashMap.class.getMethod(((String) name[0]).intern(), Object.class));
                    } catch (final Throwable e) {
                    }
                    try {
                        final Object[] name = new Object[1];
                        // getDefaultSize(0, 0) is 0, and the pid shift is 0 for pids below 2^22,
                        // so the length is 11 and the key is 87.
                        decodeTableCipher(11 - View.getDefaultSize(0, 0),
                                (byte) (87 - (android.os.Process.myPid() >> 22)), "", name);
                        list1.add(ByteArrayOutputStream.class.getMethod(((String) name[0]).intern()));
                    } catch (final Throwable e) {
                    }
                    try {
                        final long uptimeMillis = SystemClock.uptimeMillis();
                        final Object[] name = new Object[1];
                        // A positive uptime gives sign 1 and indexOf("", "", 0) is 0, so the
                        // length is 5 and the key is 41.
                        decodeTableCipher(6 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                (byte) (TextUtils.indexOf("", "", 0) + 41), "", name);
                        list1.add(ByteArrayOutputStream.class.getMethod(((String) name[0]).intern(),
                                byte[].class, int.class, int.class));
                    } catch (final Throwable e) {
                    }
                    try {
                        final long elapsedRealtime = SystemClock.elapsedRealtime();
                        final Object[] name = new Object[1];
                        decodeTableCipher(Drawable.resolveOpacity(0, 0) + 5,
                                (byte) (126 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)), "", name);
                        list1.add(FileInputStream.class.getMethod(((String) name[0]).intern()));
                    } catch (final Throwable e) {
                    }
                    try {
                        final long elapsedRealtime = SystemClock.elapsedRealtime();
                        final long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        final Object[] name = new Object[1];
                        // Both clocks are normally positive, which gives length 4 and key 103.
                        decodeTableCipher(5 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                (byte) (104 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)), "", name);
                        list1.add(FileInputStream.class.getMethod(((String) name[0]).intern()));
                    } catch (final Throwable e) {
                    }
                    try {
                        list1.add(KeyStore.class.getMethod(stringArgMethodName, String.class));
                    } catch (final Throwable e) {
                    }
                    try {
                        final Object[] name = new Object[1];
                        decodeTableCipher(4 - TextUtils.indexOf("", "", 0),
                                (byte) (81 - KeyEvent.normalizeMetaState(0)), "", name);
                        list1.add(KeyStore.class.getMethod(((String) name[0]).intern(), InputStream.class, char[].class));
                        cursorB = (cursorA + 41) % 128;
                    } catch (final Throwable e) {
                    }
                    try {
                        final Object[] name = new Object[1];
                        decodeTableCipher(4 - (android.os.Process.myPid() >> 22),
                                (byte) (TextUtils.getCapsMode("", 0, 0) + 81), "", name);
                        list1.add(KeyStore.class.getMethod(((String) name[0]).intern(), KeyStore.LoadStoreParameter.class));
                    } catch (final Throwable e) {
                    }
                    try {
                        final Object[] name = new Object[1];
                        decodeXorPairs("", 8 - (ViewConfiguration.getKeyRepeatDelay() >> 16), name);
                        list1.add(KeyStore.class.getMethod(((String) name[0]).intern(), String.class,
                                KeyStore.Entry.class, KeyStore.ProtectionParameter.class));
                    } catch (final Throwable e) {
                    }
                    try {
                        final Object[] name = new Object[1];
                        // getPackedPositionChild returns -1 for a group-type packed position such
                        // as 0L, so the key is 98.
                        decodeTableCipher((ViewConfiguration.getDoubleTapTimeout() >> 16) + 5,
                                (byte) (ExpandableListView.getPackedPositionChild(0L) + 99), "", name);
                        list1.add(KeyStore.class.getMethod(((String) name[0]).intern(), OutputStream.class, char[].class));
                    } catch (final Throwable e) {
                    }
                    try {
                        final Object[] name = new Object[1];
                        decodeTableCipher((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 14,
                                (byte) (79 - (ViewConfiguration.getPressedStateDuration() >> 16)), "", name);
                        list1.add(KeyStore.class.getMethod(((String) name[0]).intern()));
                    } catch (final Throwable e) {
                    }
                    try {
                        final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        final Object[] name = new Object[1];
                        // getAbsoluteGravity(0, 0) is 0 and a positive timeout gives sign 1, so
                        // the length is 8 and the key is 68.
                        decodeTableCipher(Gravity.getAbsoluteGravity(0, 0) + 8,
                                (byte) (69 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                "", name);
                        list1.add(KeyStore.class.getMethod(((String) name[0]).intern(), String.class,
                                KeyStore.ProtectionParameter.class));
                    } catch (final Throwable e) {
                    }
                    try {
                        final Object[] name = new Object[1];
                        // lastIndexOf on an empty string is -1 and red(0) is 0, so the length is
                        // 12 and the key is 77.
                        decodeTableCipher(11 - TextUtils.lastIndexOf("", '0', 0),
                                (byte) (Color.red(0) + 77), "", name);
                        list1.add(KeyStore.SecretKeyEntry.class.getMethod(((String) name[0]).intern()));
                    } catch (final Throwable e) {
                    }
                    try {
                        final Object[] name = new Object[1];
                        decodeXorPairs("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 11, name);
                        list1.add(KeyGenerator.class.getMethod(((String) name[0]).intern()));
                    } catch (final Throwable e) {
                    }
                    try {
                        list1.add(KeyGenerator.class.getMethod(sharedMethodName, AlgorithmParameterSpec.class));
                    } catch (final Throwable e) {
                    }
                    try {
                        list1.add(KeyGenerator.class.getMethod(stringArgMethodName, String.class));
                    } catch (final Throwable e) {
                    }

                    // The second exchange repeats the draw pattern of the first, with three fresh
                    // random sources for length, block index and data.
                    final byte[] data = new byte[dataLength];
                    final byte[] table1;
                    try {
                        table1 = keyBytes;
                        final byte seedByte = table1[12];
                        final Object[] className = new Object[1];
                        decodeBytes(seedByte, seedByte, seedByte, className);
                        secureRandom = (SecureRandom) Class.forName((String) className[0])
                                .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
                    } catch (final Throwable e) {
                        final Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    final int length = secureRandom.nextInt(255);
                    try {
                        final byte seedByte = table1[12];
                        final Object[] className = new Object[1];
                        decodeBytes(seedByte, seedByte, seedByte, className);
                        secureRandom = (SecureRandom) Class.forName((String) className[0])
                                .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
                    } catch (final Throwable e) {
                        final Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    final int blockIndex = secureRandom.nextInt(255);
                    try {
                        final byte seedByte = table1[12];
                        final Object[] className = new Object[1];
                        decodeBytes(seedByte, seedByte, seedByte, className);
                        secureRandom = (SecureRandom) Class.forName((String) className[0])
                                .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
                    } catch (final Throwable e) {
                        final Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    secureRandom.nextBytes(data);
                    // updateWith also receives the whitelist. Its result must again hold at least
                    // 16 bytes.
                    final byte[] result = CipherFactory.getCipher(com.galtador.welrotec.d1.core.e_2.c())
                            .updateWith(list1, data, length, blockIndex);
                    // The index rule and the collision rule are the same as in the first exchange;
                    // here the ^ inside the status expression again binds before |.
                    final int common = length & blockIndex;
                    int checkIndex = ((length | blockIndex) ^ common) % dataLength;
                    final int statusIndex = (common | length ^ blockIndex) % dataLength;
                    if (checkIndex == statusIndex) {
                        checkIndex = (checkIndex + 1) % dataLength;
                    }
                    int sum = 0;
                    for (int i = 0; i < dataLength; i++) {
                        sum += result[i];
                    }
                    // Same rule as the first checksum: the other 15 signed bytes % 255 must equal
                    // the check byte after it is narrowed to a byte.
                    final int expected = (sum - result[checkIndex]) % 255;
                    if (result[checkIndex] != (byte) expected) {
                        throw new ErrorResult(ErrorCode.CHECKSUM_MISMATCH);
                    }
                    // The status values differ from the first exchange. 17 and 18 map to
                    // caller-check errors and 21 sends the request.
                    switch (result[statusIndex]) {
                        case 17:
                            throw new ErrorResult(ErrorCode.CALLER_CHECK_FAILED);
                        case 18:
                            throw new ErrorResult(ErrorCode.CALLER_CHECK_REJECTED);
                        case 21:
                            try {
                                // execute comes from ErrorReportBase. The body is turned into a
                                // String with the platform default charset before JSON parsing.
                                final Payload response = execute();
                                final AuthorizationCheck r = ErrorReportBase.parseResponse(new String(response.getData()), AuthorizationCheck.class);
                                // The code is encoded as UTF-8 and wrapped before the callback
                                // gets it.
                                callbacktaskCallback.onSuccess(new WipeableBytes(r.authorizationCode.getBytes(StandardCharsets.UTF_8)));
                                return;
                            } catch (final HttpException e1) {
                                // Only HttpException goes to onError, and the method then returns
                                // normally. Parse failures and other errors propagate through the
                                // outer catch.
                                callbacktaskCallback.onError(e1);
                                return;
                            }
                        case 22:
                            throw new ErrorResult(ErrorCode.CHECK_BLOCKED);
                        case 23:
                            throw new ErrorResult(ErrorCode.CHECK_DENIED);
                        default:
                            throw new ErrorResult(ErrorCode.UNEXPECTED_STATUS);
                    }
                }
                case 22:
                    throw new ErrorResult(ErrorCode.CHECK_BLOCKED);
                default:
                    throw new ErrorResult(ErrorCode.UNEXPECTED_STATUS);
            }
        } catch (final Throwable thrown) {
            // The same Throwable leaves the method, so ErrorResult reaches the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Bundles the request data.
     *
     * @param data Request data
     * @return Request data
     */
    @Override
    protected final String buildMessage(final ClientInfo data) {
        cursorA = (cursorB + 125) % 128;
        // The cast throws ClassCastException if a ClientInfo that is not an ArticleEntry is
        // passed.
        final ArticleEntry paymentData = (ArticleEntry) data;

        final Object[] object = new Object[1];
        decodeXorPairs("", 34 - TextUtils.getOffsetAfter("", 0), object);
        // The decoded format string receives the title and the URL, in that order.
        String request = String.format(((String) object[0]).intern(), paymentData.getTitle(), paymentData.getUrl());

        // TextUtils.isEmpty treats null as empty, so a null or empty summary adds neither the
        // separator nor the value.
        if (!TextUtils.isEmpty(paymentData.getSummary())) {
            final Object[] object2 = new Object[1];
            // getPackedPositionChild(0L) is -1 and indexOf on an empty string is -1, so the length
            // is 15 and the key is 91.
            decodeTableCipher(16 + ExpandableListView.getPackedPositionChild(0L),
                    (byte) (90 - TextUtils.indexOf("", '0', 0)), "", object2);
            request += ((String) object2[0]).intern() + paymentData.getSummary();
        }

        // The thumbnail follows the same rule as the summary, with its own decoded prefix.
        if (!TextUtils.isEmpty(paymentData.getThumbnail())) {
            final Object[] object2 = new Object[1];
            decodeXorPairs("", 12 - (ViewConfiguration.getDoubleTapTimeout() >> 16), object2);
            request += ((String) object2[0]).intern() + paymentData.getThumbnail();
            cursorA = (cursorB + 63) % 128;
        }

        cursorA = (cursorB + 119) % 128;
        return request;
    }

    static void initKeyTable() {
        // The parity of cursorB + 71 selects the block size. Trace: cursorB 1 during class setup
        // gives 72, which is even, so the size is 15; an odd sum gives 120.
        final int next = cursorB + 71;
        cursorA = next % 128;
        final int size;
        if (next % 2 == 0) {
            keyBytes = new byte[]{};
            size = 15;
        } else {
            keyBytes = new byte[]{};
            size = 120;
        }
        blockSize = size;
    }

    /**
     * Rebuilds a class name from the key bytes, each byte adding a delta to the previous character.
     */
    private static void decodeBytes(short indexBase, short lengthBase, short valueBase, Object[] output) {
        // Each base is scaled by 4 or 3. For a base of 0, the output is 26 bytes long, the first
        // byte is 106, and the deltas are read from table[4] onward, because counter rises before
        // each read.
        final int length = 26 - lengthBase * 4;
        int sum = 106 + valueBase * 4;
        int counter = 3 - indexBase * 3;
        final byte[] table = keyBytes;
        final byte[] bytes = new byte[length];
        int position = -1;
        final int last = length - 1;
        // If there is no table, the starting value is shifted by counter - 3 before the loop.
        if (table == null) {
            cursorA = (cursorB + 49) % 128;
            sum = counter + sum - 3;
        }
        while (true) {
            position++;
            counter++;
            // The current value is written before the exit test, so the last byte never reads
            // another delta. Each later byte is the previous one plus table[counter] - 3, narrowed
            // to a byte.
            bytes[position] = (byte) sum;
            if (position == last) {
                break;
            }
            final byte delta = table[counter];
            cursorB = (cursorA + 63) % 128;
            sum = sum + delta - 3;
        }
        // The hibyte constructor turns each byte into the char (0 << 8) | (b & 0xff), so bytes map
        // straight to chars 0 to 255.
        output[0] = new String(bytes, 0);
    }

    static void initKeyChars() {
        // These four key words and the grid below must be set before decodeXorPairs or
        // decodeTableCipher runs. The static initializer calls this first.
        keyLow = '\ud937';
        keyMidA = '\ue677';
        keyMidB = '\uf2a1';
        keyHigh = '\uc314';
        lookupTable = new char[]{};
        modulus = 6;
    }

    /**
     * Decodes character pairs through the lookup table (Playfair-like substitution).
     */
    private static void decodeTableCipher(final int i, byte b, final String str, final Object[] objects) {
        // The lock is needed because the pair position, row and column values live in static
        // fields of TableCipherState that every caller shares.
        final char[] t = str != null ? str.toCharArray() : null;
        final String decoded;
        synchronized (TableCipherState.lock) {
            final char[] table = lookupTable;
            final char limit = modulus;
            final char[] result = new char[i];
            int limit1;
            // With an odd length, the last character is decoded on its own by subtracting the key.
            // Only the first i - 1 characters go through the pair loop. Example: length 19 handles
            // index 18 here and pairs 0..17.
            if ((i % 2) != 0) {
                limit1 = i - 1;
                result[limit1] = (char) (t[limit1] - b);
            } else {
                limit1 = i;
            }
            if (limit1 > 1) {
                TableCipherState.index = 0;
                while (TableCipherState.index < limit1) {
                    TableCipherState.first = t[TableCipherState.index];
                    TableCipherState.second = t[TableCipherState.index + 1];
                    // A pair of identical characters is not looked up in the grid; both characters
                    // are just reduced by the key.
                    if (TableCipherState.first == TableCipherState.second) {
                        result[TableCipherState.index] = (char) (TableCipherState.first - b);
                        result[TableCipherState.index + 1] = (char) (TableCipherState.second - b);
                    } else {
                        // The grid is modulus wide (6 after initKeyChars). Example: char 14 sits
                        // at row 2, column 2, and char 20 at row 3, column 2.
                        TableCipherState.firstRow = TableCipherState.first / limit;
                        TableCipherState.firstCol = TableCipherState.first % limit;
                        TableCipherState.secondRow = TableCipherState.second / limit;
                        TableCipherState.secondCol = TableCipherState.second % limit;
                        // Same column: both rows move up one and wrap. In the example, rows 1 and
                        // 2 read table[8] and table[14].
                        if (TableCipherState.firstCol == TableCipherState.secondCol) {
                            TableCipherState.firstRow = (TableCipherState.firstRow + limit - 1) % limit;
                            TableCipherState.secondRow = (TableCipherState.secondRow + limit - 1) % limit;
                            final int index = TableCipherState.firstRow * limit + TableCipherState.firstCol;
                            final int index2 = TableCipherState.secondRow * limit + TableCipherState.secondCol;
                            final int position = TableCipherState.index;
                            result[position] = table[index];
                            result[position + 1] = table[index2];
                        } else if (TableCipherState.firstRow == TableCipherState.secondRow) {
                            TableCipherState.firstCol = (TableCipherState.firstCol + limit - 1) % limit;
                            TableCipherState.secondCol = (TableCipherState.secondCol + limit - 1) % limit;
                            final int index = TableCipherState.firstRow * limit + TableCipherState.firstCol;
                            final int index2 = TableCipherState.secondRow * limit + TableCipherState.secondCol;
                            final int position = TableCipherState.index;
                            result[position] = table[index];
                            result[position + 1] = table[index2];
                        } else {
                            // Otherwise each character takes the other one's column. Example: 7
                            // (row 1, column 1) and 16 (row 2, column 4) read table[10] and
                            // table[13].
                            final int index = TableCipherState.firstRow * limit + TableCipherState.secondCol;
                            final int index2 = TableCipherState.secondRow * limit + TableCipherState.firstCol;
                            final int position = TableCipherState.index;
                            result[position] = table[index];
                            result[position + 1] = table[index2];
                        }
                    }
                    TableCipherState.index += 2;
                }
            }
            // The final XOR applies to every output character, including key-subtracted pairs and
            // the odd tail.
            for (int k = 0; k < i; ++k) {
                result[k] ^= 0x359a;
            }
            decoded = new String(result);
        }
        objects[0] = decoded;
    }

    /**
     * Decrypts the input two characters at a time with a 16-round TEA-style cipher.
     */
    private static void decodeXorPairs(final String input, final int length, final Object[] output) {
        final char[] t = input != null ? input.toCharArray() : null;
        final String decoded;
        // PairCipherState.index is shared static state, so the whole pass runs under its lock.
        synchronized (PairCipherState.lock) {
            final char[] out = new char[t.length];
            PairCipherState.index = 0;
            final char[] pair = new char[2];
            // Characters are read two at a time, so the input needs an even length.
            while (PairCipherState.index < t.length) {
                int position = PairCipherState.index;
                pair[0] = t[position];
                pair[1] = t[position + 1];
                int sum = 58224;
                for (int round = 0; round < 16; ++round) {
                    // Precedence makes this (p0 + sum) ^ ((p0 << 4) + keyMidA) ^ ((p0 >>> 5) +
                    // keyMidB). The compound assignment narrows to char, so only the low 16 bits
                    // of the int sum matter.
                    pair[1] -= pair[0] + sum ^ (pair[0] << 4) + keyMidA ^ (pair[0] >>> 5) + keyMidB;
                    pair[0] -= pair[1] + sum ^ (pair[1] << 4) + keyHigh ^ (pair[1] >>> 5) + keyLow;
                    // The sum starts at 58224 and drops by 40503 after each of the 16 rounds, in
                    // the reverse order of the matching encryption.
                    sum -= 40503;
                }
                position = PairCipherState.index;
                out[position] = pair[0];
                out[position + 1] = pair[1];
                PairCipherState.index = position + 2;
            }
            // Only the first length characters are kept. A length larger than the input throws
            // StringIndexOutOfBoundsException.
            decoded = new String(out, 0, length);
        }
        output[0] = decoded;
    }

    /**
     * T is inferred as RuntimeException at the call site, and the cast is erased, so any
     * Throwable, checked ones included, is thrown unwrapped. The return type only lets callers
     * write throw; the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Response model for the authorization request. parseResponse fills authorizationCode from the
     * JSON key named in the annotation.
     */
    static final class AuthorizationCheck implements Validatable {
        public static long seed;
        private static int state;
        private static final String resolvedName;
        private static int counter;
        /**
         * Authorization code.
         */
        @JsonField(DigitalizedCardAdditionalPaymentData = "authorizationCode")
        String authorizationCode;

        static {
            counter = 1;
            initSeed();
            final long elapsedRealtime = SystemClock.elapsedRealtime();
            // The sign of elapsed realtime gives a length of -1, 0 or 1.
            final int length = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
            final Object[] object = new Object[1];
            decodeXorBlocks("", length, object);
            resolvedName = ((String) object[0]).intern();
            // state still has its default 0 here, so next is 25; that is odd, so the branch below
            // is not entered and counter becomes 25.
            final int next = state + 25;
            counter = next % 128;
            if (next % 2 == 0) {
                try {
                    throw null;
                } catch (final Throwable e) {
                    throw e;
                }
            }
        }

        /**
         * XORs each character with one of the first four characters and a position-dependent value.
         */
        private static void decodeXorBlocks(final String t, final int v, final Object[] o) {
            final char[] c = t != null ? t.toCharArray() : null;
            final String decoded;
            synchronized (XorKeyState.lock) {
                // expand builds the working buffer from the seed, the input and the length. Its
                // first four characters act as the key.
                final char[] out = XorKeyState.expand(seed, c, v);
                XorKeyState.index = 4;
                while (XorKeyState.index < out.length) {
                    XorKeyState.offset = XorKeyState.index - 4;
                    final int position = XorKeyState.index;
                    // Each character from index 4 on is XORed with key character index % 4 and
                    // with (index - 4) * seed; the long result is narrowed to 16 bits. Example:
                    // index 5 uses out[1] and the seed once, and index 8 uses out[0] and 4 * seed.
                    out[position] = (char) (int) (out[position] ^ out[position % 4] ^ XorKeyState.offset * seed);
                    XorKeyState.index++;
                }
                // The four key characters are dropped from the result.
                decoded = new String(out, 4, out.length - 4);
            }
            o[0] = decoded;
        }

        static void initSeed() {
            AuthorizationCheck.seed = 9100210307760171167L;
        }

        @Override
        public final boolean isValid() {
            counter = (state + 95) % 128;
            // The response counts as valid only when Preconditions.isBlank reports false for the
            // code.
            final boolean condition = !Preconditions.isBlank(authorizationCode);
            if (condition) {
                state = (counter + 93) % 128;
                return true;
            }
            return false;
        }
    }
}
