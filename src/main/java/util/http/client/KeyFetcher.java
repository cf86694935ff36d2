/*
 * Fetches a secret token over HTTP and wraps it in SecretBytes. The public constructor uses
 * createConnection to build a FORM request to the server URI. That request carries one header and
 * a form body whose names and fixed values are rebuilt at run time by decodeString and
 * decodeWithOffset. loadKey first runs a local check on the bytes produced by CipherFactory. Only
 * when that check passes does it call execute() and parse the JSON reply through TokenAdapter. The
 * static counters cursorA and cursorB are rewritten on most calls, and the decode helpers share
 * static loop state guarded by locks.
 */
package util.http.client;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import util.crypto3.CipherFactory;
import util.http.HttpException;
import util.http.HttpFetcher;
import util.http.HttpRequest2;
import util.http.Payload;
import util.y.j.ErrorResult;
import util.support.ByteUtils;
import util.support.UrlParams;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

public final class KeyFetcher extends HttpFetcher {
    /**
     * Stepping counters: each update adds a constant to the other counter and takes the result
     * modulo 128, so both stay within 0..127; only their parity is ever tested.
     */
    private static int cursorA;
    private static int cursorB;
    /**
     * decodeKey and decodeChars feed decodeString, and decodeShift feeds decodeWithOffset;
     * initKeyTable assigns all three from the static initializer.
     */
    public static long decodeKey;
    public static char[] decodeChars;
    public static int decodeShift;
    public static final int limit;
    /**
     * Byte source read by decodeClassName, and by loadKey for the seeds it passes to
     * decodeClassName.
     */
    public static final byte[] table;

    /**
     * Takes a finished request; callers outside the class go through the public constructor, which
     * builds the request with createConnection.
     */
    private KeyFetcher(HttpRequest2 request) {
        super(request);
    }

    @NonNull
    public final SecretBytes loadKey() throws HttpException, ErrorResult {
        try {
            int tick1 = cursorB + 79;
            cursorA = tick1 % 128;
            int type = tick1 % 2;
            // Sixteen random bytes from ivRandom, passed to the cipher together with k1 and k2.
            byte[] iv = new byte[16];
            SecureRandom firstRandom = null;
            try {
                // The three seeds come from fixed table slots, so each of the three lookups in
                // this method decodes the same class name; the cast requires that name to be a
                // SecureRandom type.
                byte lengthSeed = (byte) table[12];
                byte offset = (byte) (-table[10]);
                byte startSeed = (byte) table[12];
                Object[] className = new Object[1];
                decodeClassName(lengthSeed, offset, startSeed, className);
                firstRandom = (SecureRandom) Class.forName((String) className[0]).getDeclaredConstructor().newInstance();
            } catch (Throwable e1) {
                // Reflective construction reports a constructor failure wrapped in another
                // exception, so the cause is thrown when there is one; otherwise the original
                // throwable is thrown, for example when the class is not found.
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }
            // nextInt(255) yields 0..254, so k1 and k2 both fit in eight bits.
            int k1 = firstRandom.nextInt(255);
            int tick3 = cursorA + 97;
            cursorB = tick3 % 128;
            int parity = tick3 % 2;
            SecureRandom secondRandom = null;
            try {
                byte lengthSeed = (byte) table[12];
                byte offset = (byte) (-table[10]);
                byte startSeed = (byte) table[12];
                Object[] className = new Object[1];
                decodeClassName(lengthSeed, offset, startSeed, className);
                secondRandom = (SecureRandom) Class.forName((String) className[0]).getDeclaredConstructor().newInstance();
            } catch (Throwable e1) {
                Throwable e = e1.getCause();
                if (e != null) {
                    throw e;
                }
                throw e1;
            }
            int k2 = secondRandom.nextInt(255);
            SecureRandom ivRandom = null;
            try {
                byte lengthSeed = (byte) table[12];
                byte offset = (byte) (-table[10]);
                byte startSeed = (byte) table[12];
                Object[] className = new Object[1];
                decodeClassName(lengthSeed, offset, startSeed, className);
                ivRandom = (SecureRandom) Class.forName((String) className[0]).getDeclaredConstructor().newInstance();
            } catch (Throwable e1) {
                Throwable e = e1.getCause();
                if (e != null) {
                    throw e;
                }
                throw e1;
            }
            ivRandom.nextBytes(iv);
            // The loop below reads indexes 0..15, so the transformed array must hold at least 16
            // bytes.
            byte[] ciphertext = CipherFactory.getCipher(com.galtador.welrotec.d1.core.e_2.c()).transform(iv, k1, k2);
            // diff equals k1 ^ k2, and statusIndex reduces to (k1 | k2) % 16. With k1 = 5 and k2 =
            // 3: common = 1, diff = 6, checkIndex = 6, statusIndex = 7.
            int common = k1 & k2;
            int diff = (k1 | k2) ^ common;
            int checkIndex = diff % 16;
            int statusIndex = (common | k1 ^ k2) % 16;
            boolean clash = checkIndex == statusIndex;
            // The two indexes match when the low four bits of k1 & k2 are zero, for example k1 =
            // 16 and k2 = 1, which gives 1 and 1; checkIndex then moves to 2 so the two bytes stay
            // distinct.
            if (clash) {
                int tick5 = cursorA + 113;
                cursorB = tick5 % 128;
                int k5 = tick5 % 2;
                checkIndex = (checkIndex + 1) % 16;
            }
            // The sum covers all 16 signed bytes, including the checksum byte that the test below
            // subtracts out. If the other bytes sum to 300 and the checksum byte is 45, then 345 -
            // 45 = 300, 300 % 255 = 45, and the test passes. A negative sum gives a negative
            // remainder, because Java keeps the sign of the dividend.
            int i = 0;
            int sum = 0;
            while (!(i >= 16)) {
                sum += ciphertext[i];
                ++i;
            }
            // The checksum byte must match the sum of the other bytes modulo 255.
            boolean bad = (byte) ((sum - ciphertext[checkIndex]) % 255) != ciphertext[checkIndex];
            if (bad) {
                throw new ErrorResult(ErrorResult.ErrorCode.CHECKSUM_MISMATCH);
            }
            // Status byte 21 lets the key request go ahead.
            switch (ciphertext[statusIndex]) {
                // On the accepted status the prepared request is sent. The body is decoded with
                // the platform default charset and parsed into TokenAdapter. A missing or null
                // value is reported as INVALID_DATA.
                case 21:
                    Payload response = execute();
                    String body = new String(response.getData());
                    String token = new com.google.gson.Gson().fromJson(body, TokenAdapter.class).value;
                    if (token == null) {
                        throw new HttpException(HttpException.ErrorKind.INVALID_DATA);
                    }
                    byte[] bytes = token.getBytes(StandardCharsets.UTF_8);
                    // clearBytes is called on the local UTF-8 array once SecretBytes has been
                    // built from it.
                    SecretBytes result = new SecretBytes(bytes);
                    ByteUtils.clearBytes(bytes);
                    return result;
                // Every status other than 21 ends in an ErrorResult; 19, 20 and 22 have their own
                // codes, and any other value gives UNEXPECTED_STATUS.
                case 22:
                    throw new ErrorResult(ErrorResult.ErrorCode.STATUS_22);
                case 19:
                    throw new ErrorResult(ErrorResult.ErrorCode.STATUS_19);
                case 20:
                    throw new ErrorResult(ErrorResult.ErrorCode.STATUS_20);
                default:
                    throw new ErrorResult(ErrorResult.ErrorCode.UNEXPECTED_STATUS);
            }
        } catch (Throwable thrown) {
            // Any throwable, whether ErrorResult, HttpException, a reflection error or a runtime
            // failure, leaves the method unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    /**
     * Output char i is decodeChars[shift + i] XOR (char)(i * decodeKey XOR target), for i from 0
     * up to keyLen - 1, so shift + keyLen must not exceed decodeChars.length. The loop index lives
     * in the static crypto2.IntStateHolder.value, so the whole loop runs under that holder's lock
     * to keep concurrent calls from sharing a counter.
     */
    private static void decodeString(char target, int keyLen, int shift, Object[] output) {
        char[] localKeys;
        synchronized (crypto2.IntStateHolder.lock) {
            localKeys = new char[keyLen];
            crypto2.IntStateHolder.value = 0;
            while (crypto2.IntStateHolder.value < keyLen) {
                int shifted = shift + crypto2.IntStateHolder.value;
                char keyChar = decodeChars[shifted];
                char xorVal = (char) (crypto2.IntStateHolder.value * decodeKey ^ (long) target);
                localKeys[crypto2.IntStateHolder.value] = (char) (keyChar ^ xorVal);
                ++crypto2.IntStateHolder.value;
            }
        }
        String result = new String(localKeys);
        output[0] = result;
    }

    /**
     * Runs from the static initializer before table and limit are assigned.
     */
    static void initKeyTable() {
        decodeKey = -5011027238219308226L;
        decodeChars = new char[]{};
        decodeShift = 137;
    }

    // Decodes a class name from the key table.
    private static void decodeClassName(short lengthSeed, short offset, byte startSeed, Object[] output) {
        // The branch depends on the parity of cursorA + 23. In the odd case the output length is
        // lengthSeed * 4 + 26, so lengthSeed = 1 gives 30 bytes, and writing stops at index size -
        // 1.
        int cursor = cursorA;
        int tick = cursor + 23;
        cursorB = tick % 128;
        byte[] keyBytes;
        byte[] bytes;
        int last;
        int index;
        int position;
        int value;
        decode:
        {
            if (tick % 2 != 0) {
                value = 106 - startSeed * 3;
                position = offset + 4;
                keyBytes = table;
                int size = lengthSeed * 4 + 26;
                bytes = new byte[size];
                last = size - 1;
                if (keyBytes != null) {
                    index = 0;
                    break decode;
                }
            } else {
                value = (3 << startSeed) + 95;
                position = offset + 29;
                keyBytes = table;
                int size = 4 / lengthSeed + 39;
                bytes = new byte[size];
                last = size + 77;
                if (keyBytes != null) {
                    index = 0;
                    break decode;
                }
            }
            // Reached only when table is null, since both branches leave the block early
            // otherwise.
            cursor += 69;
            cursorB = cursor % 128;
            int parity = cursor % 2;
            index = 0;
            value = position + value - 3;
        }
        // Each step writes the current value, then advances position and adds table[position] - 3.
        // Every byte after the first therefore depends on the table byte that follows the previous
        // position.
        while (true) {
            bytes[index] = (byte) value;
            int next = index + 1;
            if (index == last) {
                break;
            }
            position++;
            byte step = keyBytes[position];
            index = next;
            value = value + step - 3;
        }
        // The hibyte constructor makes each char from one byte with a zero high byte, so the name
        // is read one byte per character.
        output[0] = new String(bytes, 0);
    }

    static {
        // Runs once when the class loads: counters first, then the decode key setup, then the
        // table, then limit.
        cursorB = 1;
        KeyFetcher.initKeyTable();
        table = new byte[]{};
        limit = 158;
        int tick = cursorA + 19;
        cursorB = tick % 128;
        boolean even = tick % 2 == 0;
        if (even) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * The URL is serverUri plus a decoded segment, the credentials suffix and another decoded
     * segment. One decoded header is added. The form body maps decoded names to decoded fixed
     * values and to the credentials value, name, suffix and signature, in that order.
     */
    private static HttpRequest2 createConnection(String queryParams, Credentials credentials) throws HttpException {
        HttpRequest2 result;
        // The credential bytes are read as UTF-8 and later sent as a form value; the suffix is
        // used both as a path segment and as a form value.
        String sign = new String(credentials.getBytes(), StandardCharsets.UTF_8);
        String id = credentials.getSuffix();
        Uri.Builder builder = Uri.parse(queryParams).buildUpon();
        char ch = (char) (50228 + (ViewConfiguration.getPressedStateDuration() >> 16));
        // Color.red(0) is 0, so this segment name is decoded with a length of 4.
        int len = 4 - Color.red(0);
        Object[] out = new Object[1];
        decodeString(ch, len, KeyEvent.getDeadChar(0, 0), out);
        String str = ((String) out[0]).intern();
        Uri.Builder builder2 = builder.appendPath(str).appendPath(id);
        // View.combineMeasuredStates(0, 0) ORs two zeros and so gives 0, which here makes the
        // target char 0.
        char ch2 = (char) View.combineMeasuredStates(0, 0);
        Object[] out2 = new Object[1];
        decodeString(ch2, 5 - (ViewConfiguration.getScrollBarSize() >> 8), 4 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), out2);
        String str2 = ((String) out2[0]).intern();
        Uri.Builder resUrl = builder2.appendPath(str2);
        HttpRequest2 resUrlStr = new HttpRequest2(resUrl.toString(), HttpRequest2.AuthScheme.FORM);
        char ch3 = (char) (34127 + (ViewConfiguration.getLongPressTimeout() >> 16));
        Object[] out3 = new Object[1];
        decodeString(ch3, 11 - android.os.Process.getGidForName(""), 9 - View.combineMeasuredStates(0, 0), out3);
        String str3 = ((String) out3[0]).intern();
        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        char ch4 = (char) (1 - (actionKeyTimeout < 0L ? -1 : (actionKeyTimeout == 0L ? 0 : 1)));
        int len2 = 33 - View.combineMeasuredStates(0, 0);
        Object[] out4 = new Object[1];
        decodeString(ch4, len2, 21 + View.MeasureSpec.getMode(0), out4);
        String str4 = ((String) out4[0]).intern();
        resUrlStr.addHeader(str3, str4);
        // LinkedHashMap keeps insertion order, so the encoded body lists fields in the order of
        // the put calls below.
        Map<String, String> formData = new LinkedHashMap<>();
        Object[] out5 = new Object[1];
        decodeWithOffset(9 - ExpandableListView.getPackedPositionChild(0L), 245 - View.MeasureSpec.getMode(0), "", android.os.Process.getGidForName("") + 5, true, out5);
        String k1 = ((String) out5[0]).intern();
        float length = PointF.length(0.0F, 0.0F);
        int len3 = 47 + (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        Object[] out6 = new Object[1];
        decodeWithOffset(len3, 237 + TextUtils.indexOf("", "", 0), "", 9 - (ViewConfiguration.getDoubleTapTimeout() >> 16), false, out6);
        formData.put(k1, ((String) out6[0]).intern());
        float complexValue = TypedValue.complexToFloat(0);
        int len4 = 8 + (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1);
        Object[] out7 = new Object[1];
        decodeWithOffset(len4, 240 - ExpandableListView.getPackedPositionGroup(0L), "", 8 + (ViewConfiguration.getEdgeSlop() >> 16), false, out7);
        formData.put(((String) out7[0]).intern(), credentials.getValue());
        Object[] out8 = new Object[1];
        decodeWithOffset(6 + TextUtils.lastIndexOf("", '0', 0, 0), 244 + View.MeasureSpec.makeMeasureSpec(0, 0), "", 4 + TextUtils.lastIndexOf("", '0'), true, out8);
        formData.put(((String) out8[0]).intern(), credentials.getName());
        Object[] out9 = new Object[1];
        decodeWithOffset(18 + TextUtils.getTrimmedLength(""), 244 + View.MeasureSpec.getSize(0), "", 18 - (ViewConfiguration.getDoubleTapTimeout() >> 16), true, out9);
        String k4 = ((String) out9[0]).intern();
        float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        char ch7 = (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
        Object[] out10 = new Object[1];
        decodeString(ch7, 41 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 54 + (ViewConfiguration.getScrollDefaultDelay() >> 16), out10);
        formData.put(k4, ((String) out10[0]).intern());
        char ch8 = (char) (ExpandableListView.getPackedPositionGroup(0L) + 62017);
        Object[] out11 = new Object[1];
        decodeString(ch8, View.MeasureSpec.makeMeasureSpec(0, 0) + 20, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 95, out11);
        String k5 = ((String) out11[0]).intern();
        float length1 = PointF.length(0.0F, 0.0F);
        Object[] out12 = new Object[1];
        decodeWithOffset(45 - (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1), 238 + (ViewConfiguration.getMaximumFlingVelocity() >> 16), "",
                33 - (android.os.Process.myTid() >> 22), false, out12);
        formData.put(k5, ((String) out12[0]).intern());
        char ch10 = (char) (41312 + Color.blue(0));
        int len10 = 9 - Drawable.resolveOpacity(0, 0);
        float complexValue1 = TypedValue.complexToFloat(0);
        Object[] out13 = new Object[1];
        decodeString(ch10, len10, 115 + (complexValue1 > 0.0F ? 1 : complexValue1 == 0.0F ? 0 : -1),
                out13);
        formData.put(((String) out13[0]).intern(), id);
        float length2 = PointF.length(0.0F, 0.0F);
        Object[] out14 = new Object[1];
        decodeWithOffset(13 - (length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1), 245 + ExpandableListView.getPackedPositionChild(0L), "",
                9 - (ViewConfiguration.getEdgeSlop() >> 16), true, out14);
        formData.put(((String) out14[0]).intern(), sign);
        try {
            // An encoding failure becomes INVALID_DATA, with the original exception kept as the
            // cause.
            String s = UrlParams.encodeQuery(formData);
            resUrlStr.setBody(s);
            result = resUrlStr;
        } catch (UnsupportedEncodingException enc) {
            throw new HttpException(HttpException.ErrorKind.INVALID_DATA, enc);
        }
        int tick = cursorA + 0x17;
        cursorB = tick % 128;
        tick %= 2;
        tick = cursorB + 0x4b;
        cursorA = tick % 128;
        tick %= 2;
        return result;
    }

    /**
     * Char i becomes baseKey[i] + delta - decodeShift (decodeShift is 137). With shift > 0 the
     * result is rotated left by shift: for keyLen 5, shift 2, "abcde" becomes "cdeab". With
     * flipKey the result is then reversed. baseKey must hold at least keyLen chars, and shift must
     * not exceed keyLen.
     */
    private static void decodeWithOffset(int keyLen, int delta, String baseKey, int shift, boolean flipKey,
                                         Object[] output) {
        char[] keyChars = baseKey != null ? baseKey.toCharArray() : null;
        // The loop index and the current char live in static fields of crypto2.IntTableHolder, so
        // the whole decode holds that holder's lock.
        synchronized (crypto2.IntTableHolder.lock) {
            char[] out = new char[keyLen];
            crypto2.IntTableHolder.stateA = 0;
            while (crypto2.IntTableHolder.stateA < keyLen) {
                crypto2.IntTableHolder.stateB = keyChars[crypto2.IntTableHolder.stateA];
                out[crypto2.IntTableHolder.stateA] = (char) (crypto2.IntTableHolder.stateB + delta);
                out[crypto2.IntTableHolder.stateA] -= decodeShift;
                ++crypto2.IntTableHolder.stateA;
            }
            if (shift > 0) {
                crypto2.IntTableHolder.stateC = shift;
                char[] scratch = new char[keyLen];
                System.arraycopy(out, 0, scratch, 0, keyLen);
                System.arraycopy(scratch, 0, out, keyLen - crypto2.IntTableHolder.stateC,
                        crypto2.IntTableHolder.stateC);
                System.arraycopy(scratch, crypto2.IntTableHolder.stateC, out, 0,
                        keyLen - crypto2.IntTableHolder.stateC);
            }
            if (flipKey) {
                char[] flipped = new char[keyLen];
                crypto2.IntTableHolder.stateA = 0;
                while (crypto2.IntTableHolder.stateA < keyLen) {
                    flipped[crypto2.IntTableHolder.stateA] =
                            out[keyLen - crypto2.IntTableHolder.stateA - 1];
                    ++crypto2.IntTableHolder.stateA;
                }
                out = flipped;
            }
            String decoded = new String(out);
            output[0] = decoded;
        }
    }

    /**
     * Builds the request eagerly, so a failure in createConnection surfaces from the constructor
     * as HttpException.
     */
    public KeyFetcher(@NonNull String serverUri, @NonNull Credentials credentials) throws HttpException {
        this(createConnection(serverUri, credentials));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at run time, so checked exceptions pass without
        // being declared; the RuntimeException return type lets callers write throw rethrow(x).
        throw (T) thrown;
    }

    /**
     * Gson target for the token reply; loadKey reads only its value field.
     */
    public static class TokenAdapter {
        String value;

        /**
         * Writes a one-field object whose name nameWriter supplies for index 5.
         */
        public final void write(com.google.gson.Gson jsonMapper, com.google.gson.stream.JsonWriter jsonWriter,
                                util.adapter.NameWriter nameWriter) throws IOException {
            jsonWriter.beginObject();
            boolean writeValue = this != (Object) value;
            if (writeValue) {
                nameWriter.writeName(jsonWriter, 5);
                jsonWriter.value(value);
            }
            jsonWriter.endObject();
        }

        /**
         * nameReader maps each field name to an index. For index 4, a string is stored as it is, a
         * boolean is stored as "true" or "false", and JSON null clears value. Every other field is
         * skipped.
         */
        public final void read(com.google.gson.Gson jsonMapper, com.google.gson.stream.JsonReader jsonReader,
                               util.adapter.IndexReader nameReader) throws IOException {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                int idx = nameReader.read(jsonReader);
                boolean notNull = jsonReader.peek() != com.google.gson.stream.JsonToken.NULL;
                switch (idx) {
                    case 4: {
                        if (notNull) {
                            boolean bVal;
                            if (jsonReader.peek() != com.google.gson.stream.JsonToken.BOOLEAN) {
                                String sVal = jsonReader.nextString();
                                value = sVal;
                            } else {
                                bVal = jsonReader.nextBoolean();
                                value = Boolean.toString(bVal);
                            }
                        } else {
                            value = null;
                            jsonReader.nextNull();
                        }
                        break;
                    }
                    default: {
                        jsonReader.skipValue();
                        break;
                    }
                }
            }
            jsonReader.endObject();
        }
    }
}
