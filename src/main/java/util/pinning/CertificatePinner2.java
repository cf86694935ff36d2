/*
 * Enforces certificate pinning. A Builder collects lists of SHA-256 public-key hashes under host
 * patterns, and build() passes that map to a pinner that holds an unmodifiable view of it.
 * checkPins finds the pin list for a host by testing each registered pattern, in insertion order,
 * through matchesHost. It then hashes the public key of each certificate in the chain and accepts
 * the chain on the first hash equal to a pin, throwing otherwise. All messages and pattern
 * prefixes are decoded at run time from static char tables by helpers that share static loop state
 * guarded by holder locks.
 */
package util.pinning;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import crypto2.IntStateHolder;
import crypto2.MixedStateHolder;
import crypto2.SingleIntHolder;
import util.security.hash.Sha256Hasher;

/**
 * Checks certificate chains against SHA-256 public key pins registered per host pattern.
 */
public class CertificatePinner2 {
    /**
     * Character table read by the char-keyed decodeStringResource; filled by initConstants, which
     * must run before any decode.
     */
    public static char[] encodedChars;
    /**
     * Mixed in as index * xorKey; after the char cast, only the low 16 bits of each product affect
     * a decoded char.
     */
    public static long xorKey;
    /**
     * Table sliced by the String-keyed decodeStringResource, starting at params[0] for params[1]
     * chars.
     */
    public static char[] encodedText;
    /**
     * seedIndex and lastIndex are advanced modulo 128 in turn by many methods, so both stay within
     * 0..127.
     */
    private static int seedIndex = 1;
    public static final String NO_PINS_MESSAGE;
    public static final String DECODED_TEXT;
    public static final String DECODED_MESSAGE;
    public static final String PIN_MISMATCH_MESSAGE;
    public static final String INVALID_ARGUMENT_MESSAGE;
    private static final String CLASS_NAME;
    private static int lastIndex;
    /**
     * Maps each host pattern to its pin list; as a view over the builder's LinkedHashMap, it
     * iterates in registration order.
     */
    private final Map<String, List<byte[]>> pins;

    static {
        // Loads the key and tables first, because every decode below reads them.
        initConstants();
        long uptimeMillis = SystemClock.uptimeMillis();
        // Each key, length and offset in this block is a fixed constant adjusted by the sign or
        // shifted value of a platform call; together they select the table slice and key passed to
        // decodeStringResource.
        char noPinsKey = (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int noPinsLength = 18 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
        int noPinsOffset = (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1) + 45;
        Object[] noPinsResult = new Object[1];
        decodeStringResource(noPinsKey, noPinsLength, noPinsOffset, noPinsResult);
        // The result comes back through a one-element Object array and is interned, so repeated
        // decodes share one instance.
        NO_PINS_MESSAGE = ((String) noPinsResult[0]).intern();
        Object[] textResult = new Object[1];
        decodeStringResource("", true, new int[]{}, textResult);
        DECODED_TEXT = ((String) textResult[0]).intern();
        char messageKey = (char) Color.red(0);
        int messageLength = 32 - TextUtils.getOffsetBefore("", 0);
        int messageOffset = TextUtils.indexOf("", "", 0, 0) + 68;
        Object[] messageResult = new Object[1];
        decodeStringResource(messageKey, messageLength, messageOffset, messageResult);
        DECODED_MESSAGE = ((String) messageResult[0]).intern();
        char mismatchKey = (char) (Color.alpha(0) + 62395);
        int mismatchLength = ExpandableListView.getPackedPositionGroup(0L) + 33;
        int mismatchOffset = 13 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        Object[] mismatchResult = new Object[1];
        decodeStringResource(mismatchKey, mismatchLength, mismatchOffset, mismatchResult);
        PIN_MISMATCH_MESSAGE = ((String) mismatchResult[0]).intern();
        char invalidKey = (char) (TextUtils.lastIndexOf("", '0', 0) + 41257);
        int invalidLength = 13 - Color.blue(0);
        int invalidOffset = -1 - MotionEvent.axisFromString("");
        Object[] invalidResult = new Object[1];
        decodeStringResource(invalidKey, invalidLength, invalidOffset, invalidResult);
        INVALID_ARGUMENT_MESSAGE = ((String) invalidResult[0]).intern();
        // Read from the runtime class, so it follows the class's actual name.
        CLASS_NAME = CertificatePinner2.class.getName();
        int i = seedIndex + 63;
        lastIndex = i % 128;
        int i2 = i % 2;
    }

    /**
     * Wraps rather than copies the builder's map, so pins added to the same Builder after build()
     * remain visible through this view.
     */
    private CertificatePinner2(Builder builder) {
        this.pins = Collections.unmodifiableMap(Builder.getPinMap(builder));
    }

    /**
     * Builds the regular expressions for a registered pattern and tests the host against them.
     */
    private static boolean matchesHost(String host, String pattern) {
        // Each pattern yields one or two regular expressions; the host matches if any of them is
        // found in it.
        List<String> regexes = new ArrayList<>();
        Object[] wildcardResult = new Object[1];
        decodeStringResource("", false, new int[]{}, wildcardResult);
        // When the pattern starts with a decoded string, its first three characters are dropped
        // and the rest, lowercased, is appended to two decoded regex prefixes.
        if (pattern.startsWith(((String) wildcardResult[0]).intern())) {
            String suffix = pattern.substring(3);
            StringBuilder sb = new StringBuilder();
            Object[] firstPrefix = new Object[1];
            decodeStringResource("", false, new int[]{}, firstPrefix);
            regexes.add(sb.append(((String) firstPrefix[0]).intern()).append(suffix.toLowerCase()).toString());
            StringBuilder sb2 = new StringBuilder();
            Object[] secondPrefix = new Object[1];
            decodeStringResource("", false, new int[]{}, secondPrefix);
            regexes.add(sb2.append(((String) secondPrefix[0]).intern()).append(suffix.toLowerCase()).toString());
            int i = seedIndex + 27;
            lastIndex = i % 128;
            int i2 = i % 2;
        } else {
            // Otherwise a second decoded prefix is checked; on a match, two characters are
            // stripped instead of three.
            char key = (char) (7501 - MotionEvent.axisFromString(""));
            int length = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 2;
            int offset = 63 - Color.blue(0);
            Object[] subdomainResult = new Object[1];
            decodeStringResource(key, length, offset, subdomainResult);
            if (pattern.startsWith(((String) subdomainResult[0]).intern())) {
                String suffix = pattern.substring(2);
                StringBuilder sb3 = new StringBuilder();
                Object[] firstPrefix = new Object[1];
                decodeStringResource("", false, new int[]{}, firstPrefix);
                regexes.add(sb3.append(((String) firstPrefix[0]).intern()).append(suffix.toLowerCase()).toString());
                StringBuilder sb4 = new StringBuilder();
                Object[] secondPrefix = new Object[1];
                decodeStringResource("", false, new int[]{}, secondPrefix);
                regexes.add(sb4.append(((String) secondPrefix[0]).intern()).append(suffix.toLowerCase()).toString());
            } else {
                // Any other pattern is used whole, lowercased, after one decoded prefix.
                StringBuilder sb5 = new StringBuilder();
                char exactKey = (char) (TextUtils.indexOf("", "", 0) + 57075);
                int exactLength = 2 - TextUtils.lastIndexOf("", '0', 0, 0);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int exactOffset = 64 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                Object[] exactPrefix = new Object[1];
                decodeStringResource(exactKey, exactLength, exactOffset, exactPrefix);
                regexes.add(sb5.append(((String) exactPrefix[0]).intern()).append(pattern.toLowerCase()).toString());
            }
        }
        Iterator<String> it = regexes.iterator();
        while (it.hasNext()) {
            int i2 = lastIndex + 79;
            seedIndex = i2 % 128;
            int i3 = i2 % 2;
            // find() searches anywhere in the lowercased host, so any anchoring must come from the
            // decoded prefix; the first expression that matches ends the loop.
            if (Pattern.compile(it.next()).matcher(host.toLowerCase()).find()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hashes the input with Sha256Hasher into a 32-byte digest; bArr must be non-null because its
     * length is read.
     */
    static byte[] sha256(byte[] bArr) {
        byte[] bArr2 = new byte[32];
        Sha256Hasher hasher = new Sha256Hasher();
        hasher.update(bArr, 0, bArr.length);
        // finish writes the digest into bArr2 starting at offset 0, after update has fed in the
        // whole input.
        hasher.finish(bArr2, 0);
        int i = lastIndex + 93;
        seedIndex = i % 128;
        if (i % 2 != 0) {
            return bArr2;
        }
        throw null;
    }

    /**
     * Decodes a string from {@link #encodedChars} with a position-dependent XOR.
     */
    private static void decodeStringResource(char key, int length, int offset, Object[] out) {
        String decoded;
        // The loop index lives in IntStateHolder.value, which is shared static state, so the whole
        // loop runs under IntStateHolder.lock.
        synchronized (IntStateHolder.lock) {
            char[] cArr = new char[length];
            IntStateHolder.value = 0;
            while (true) {
                int index = IntStateHolder.value;
                if (index >= length) {
                    break;
                }
                // Each output char is the table char XOR the low 16 bits of index * xorKey XOR
                // key; at index 0 the product is 0, so the first char is just encodedChars[offset]
                // ^ key.
                cArr[index] = (char) (int) (encodedChars[offset + index] ^ index * xorKey ^ key);
                index++;
                IntStateHolder.value = index;
            }
            decoded = new String(cArr);
        }
        // The caller passes a one-element array and reads the result from out[0].
        out[0] = decoded;
    }

    /**
     * Decodes a string from {@link #encodedText}; params holds start, length, shift and rotation.
     */
    private static void decodeStringResource(String bits, boolean reverse, int[] params, Object[] out) {
        // Any exception, including checked ones from getBytes, is rethrown unchecked through
        // sneakyThrow.
        try {
            byte[] bitBytes = bits != null ? bits.getBytes("") : null;
            String decoded;
            synchronized (SingleIntHolder.lock) {
                // params must hold at least four ints: start, length, shift and rotation, in that
                // order.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = encodedText;
                char[] cArr = new char[length];
                // Copies params[1] chars from encodedText starting at params[0]; the slice must
                // lie inside the table.
                System.arraycopy(source, start, cArr, 0, length);
                // Each char is doubled, one is added when the matching byte equals 1, and the
                // previous output char is subtracted. For example, source chars 3 and 2 with bytes
                // 1 and 0 give 7, then 4 - 7, which wraps to 65533. bitBytes needs at least length
                // entries.
                if (bitBytes != null) {
                    char[] cArr2 = new char[length];
                    SingleIntHolder.index = 0;
                    char previous = '\0';
                    while (true) {
                        int index = SingleIntHolder.index;
                        if (index >= length) {
                            break;
                        }
                        if (bitBytes[index] == 1) {
                            cArr2[index] = (char) ((cArr[index] << 1) + 1 - previous);
                        } else {
                            cArr2[index] = (char) ((cArr[index] << 1) - previous);
                        }
                        previous = cArr2[index];
                        index++;
                        SingleIntHolder.index = index;
                    }
                    cArr = cArr2;
                }
                // Rotates left by rotation: with length 5 and rotation 2, "abcde" becomes "cdeab",
                // as the last three chars move to the front.
                if (rotation > 0) {
                    char[] cArr3 = new char[length];
                    System.arraycopy(cArr, 0, cArr3, 0, length);
                    int tail = length - rotation;
                    System.arraycopy(cArr3, 0, cArr, tail, rotation);
                    System.arraycopy(cArr3, rotation, cArr, 0, tail);
                }
                // Reversal runs after rotation, and the two steps do not commute, so their order
                // must be kept.
                if (reverse) {
                    char[] cArr4 = new char[length];
                    SingleIntHolder.index = 0;
                    while (true) {
                        int index = SingleIntHolder.index;
                        if (index >= length) {
                            break;
                        }
                        cArr4[index] = cArr[length - index - 1];
                        index++;
                        SingleIntHolder.index = index;
                    }
                    cArr = cArr4;
                }
                // Subtracts shift from every char; values below zero wrap around under char
                // arithmetic.
                if (shift > 0) {
                    SingleIntHolder.index = 0;
                    while (true) {
                        int index = SingleIntHolder.index;
                        if (index >= length) {
                            break;
                        }
                        cArr[index] -= params[2];
                        index++;
                        SingleIntHolder.index = index;
                    }
                }
                decoded = new String(cArr);
            }
            out[0] = decoded;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the pin list of the first registered pattern, in insertion order, that matches the
     * host; returns null for a null host or when nothing matches.
     */
    final List<byte[]> getPins(String str) {
        if (str == null) {
            int i = seedIndex + 107;
            int i1 = lastIndex = i % 128;
            int i2 = i % 2;
            int i3 = i1 + 43;
            seedIndex = i3 % 128;
            int i4 = i3 % 2;
            return null;
        }
        for (String str2 : this.pins.keySet()) {
            int i5 = seedIndex + 87;
            lastIndex = i5 % 128;
            if (matchesHost(str, str2)) {
                return this.pins.get(str2);
            }
        }
        return null;
    }

    /**
     * Throws IllegalArgumentException for an empty host or an empty chain, and
     * CertificateException when no pins apply or no certificate's key hash is pinned.
     */
    public final void checkPins(@NonNull String str, @NonNull Certificate[] certificateArr) throws CertificateException {
        int i = lastIndex + 79;
        seedIndex = i % 128;
        int i2 = i % 2;
        if (str.length() != 0) {
            int i3 = lastIndex + 47;
            seedIndex = i3 % 128;
            int i4 = i3 % 2;
            if (certificateArr.length > 0) {
                List<byte[]> pins = getPins(str);
                if (pins != null) {
                    int i5 = lastIndex + 13;
                    seedIndex = i5 % 128;
                    int i6 = i5 % 2;
                    if (pins.size() > 0) {
                        int length = certificateArr.length;
                        for (int i7 = 0; i7 < length; i7++) {
                            int i8 = seedIndex + 71;
                            lastIndex = i8 % 128;
                            // Each certificate must be an X509Certificate or the cast throws
                            // ClassCastException; the hash covers the key's encoded form from
                            // getEncoded, which for X.509 keys is the DER SubjectPublicKeyInfo.
                            byte[] sha256 = sha256(((X509Certificate) certificateArr[i7]).getPublicKey().getEncoded());
                            Iterator<byte[]> it = pins.iterator();
                            while (it.hasNext()) {
                                int i9 = seedIndex + 93;
                                lastIndex = i9 % 128;
                                // One match between any chain certificate and any pin accepts the
                                // whole chain, so a pinned intermediate suffices even when the
                                // leaf is unpinned.
                                if (Arrays.equals(it.next(), sha256)) {
                                    return;
                                }
                            }
                        }
                        // Reached only after every certificate has been compared with every pin
                        // without a match.
                        char mismatchKey = (char) (62395 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                        int mismatchLength = Color.red(0) + 33;
                        int mismatchOffset = TextUtils.indexOf("", "", 0, 0) + 13;
                        Object[] mismatchResult = new Object[1];
                        decodeStringResource(mismatchKey, mismatchLength, mismatchOffset, mismatchResult);
                        throw new CertificateException(((String) mismatchResult[0]).intern());
                    }
                }
                // Reached when getPins returned null or an empty list.
                char noPinsKey = (char) Color.blue(0);
                int noPinsLength = (ViewConfiguration.getEdgeSlop() >> 16) + 17;
                int noPinsOffset = 46 - (android.os.Process.myPid() >> 22);
                Object[] noPinsResult = new Object[1];
                decodeStringResource(noPinsKey, noPinsLength, noPinsOffset, noPinsResult);
                String message = ((String) noPinsResult[0]).intern();
                int i10 = lastIndex + 79;
                seedIndex = i10 % 128;
                int i11 = i10 % 2;
                throw new CertificateException(message);
            }
        }
        // Reached for an empty host string or an empty certificate array.
        char invalidKey = (char) (Color.argb(0, 0, 0, 0) + 41256);
        float maxVolume = AudioTrack.getMaxVolume();
        int invalidLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 12;
        int invalidOffset = Color.red(0);
        Object[] invalidResult = new Object[1];
        decodeStringResource(invalidKey, invalidLength, invalidOffset, invalidResult);
        throw new IllegalArgumentException(((String) invalidResult[0]).intern());
    }

    /**
     * Sets the XOR key and both tables; the static initializer calls it before the first decode.
     */
    static void initConstants() {
        xorKey = -2903012110373666674L;
        encodedChars = new char[]{};
        encodedText = new char[]{};
    }

    /**
     * Lets a checked Throwable escape a method without a throws clause; the cast to T is erased,
     * so the original object propagates unchanged. It never returns, and callers write throw
     * sneakyThrow(...) to satisfy flow analysis.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Collects pattern-to-pin-list entries in order; build() shares this map with each new pinner
     * rather than copying it.
     */
    public static final class Builder {
        /**
         * These three keys are XORed into every char that decodeText outputs.
         */
        public static long xorKeyLong;
        public static int xorKeyInt = -68866388;
        public static char xorKeyChar;
        private static int counterA;
        private static int counterB = 1;
        /**
         * LinkedHashMap keeps insertion order, which decides the order in which getPins tries
         * patterns.
         */
        private final Map<String, List<byte[]>> pinMap = new LinkedHashMap<>();

        /**
         * Decodes a string with a keystream derived from the seed and state strings.
         */
        private static void decodeText(char c, String seed, String text, int increment, String state, Object[] objArr) {
            // Null inputs fail at clone or length below; seed and state need at least four chars
            // because indices up to 3 are used.
            char[] cArr = state != null ? state.toCharArray() : null;
            char[] cArr2 = text != null ? text.toCharArray() : null;
            char[] cArr3 = seed != null ? seed.toCharArray() : null;
            String str4;
            synchronized (MixedStateHolder.lock) {
                // Works on copies, so each call starts from the given seed and state.
                char[] cArr4 = cArr3.clone();
                char[] cArr5 = cArr.clone();
                // c perturbs the first seed char and increment the third state char, both wrapping
                // as chars.
                cArr4[0] = (char) (c ^ cArr4[0]);
                cArr5[2] += (char) increment;
                int length = cArr2.length;
                char[] cArr6 = new char[length];
                MixedStateHolder.counter = 0;
                while (true) {
                    int i2 = MixedStateHolder.counter;
                    if (i2 >= length) {
                        break;
                    }
                    // Four-slot state: step i reads seed slot i%4 and state slot (i+2)%4, then
                    // writes slot (i+3)%4; for example, i = 0 reads slots 0 and 2 and writes slot
                    // 3.
                    int i3 = (i2 + 2) % 4;
                    int i4 = (i2 + 3) % 4;
                    char next = MixedStateHolder.marker = (char) ((cArr4[i2 % 4] * 32718 + cArr5[i3]) % 65535);
                    // The new state char uses the old cArr4[i4], which is overwritten with next
                    // only on the following line, so these two lines must stay in this order.
                    cArr5[i4] = (char) ((cArr4[i4] * 32718 + cArr5[i3]) / 65535);
                    cArr4[i4] = next;
                    int current = MixedStateHolder.counter;
                    // Text char XOR the new seed slot XOR the three Builder keys; the long key
                    // widens the expression, but the char cast keeps only the low 16 bits.
                    cArr6[current] = (char) (int) (cArr2[current] ^ cArr4[i4] ^ xorKeyLong ^ xorKeyInt ^ xorKeyChar);
                    MixedStateHolder.counter = current + 1;
                }
                str4 = new String(cArr6);
            }
            objArr[0] = str4;
        }

        /**
         * Rejects an empty pattern or an empty list with IllegalArgumentException. A repeated
         * pattern replaces its list but keeps its original position in the map, and the list is
         * stored as given.
         */
        public final Builder addPins(@NonNull String str, @NonNull List<byte[]> list) {
            int i = counterA + 9;
            counterB = i % 128;
            if (str.length() > 0 && list.size() != 0) {
                this.pinMap.put(str, list);
                int i2 = counterA + 103;
                counterB = i2 % 128;
                int i3 = i2 % 2;
                return this;
            }
            char key = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 56955);
            int increment = 893872367 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            Object[] result = new Object[1];
            decodeText(key, "", "", increment, "", result);
            throw new IllegalArgumentException(((String) result[0]).intern());
        }

        /**
         * Returns the builder's own map object, not a copy.
         */
        static Map<String, List<byte[]>> getPinMap(Builder builder) {
            int i = counterB + 85;
            int i1 = counterA = i % 128;
            int i2 = i % 2;
            Map<String, List<byte[]>> map = builder.pinMap;
            int i3 = i1 + 45;
            counterB = i3 % 128;
            int i4 = i3 % 2;
            return map;
        }

        /**
         * Each call creates a new pinner that views the same map.
         */
        public final CertificatePinner2 build() {
            CertificatePinner2 certificatePinner2 = new CertificatePinner2(this);
            int i = counterA + 49;
            counterB = i % 128;
            int i2 = i % 2;
            return certificatePinner2;
        }
    }
}
