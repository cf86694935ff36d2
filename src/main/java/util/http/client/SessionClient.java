/*
 * Builds one POST request at construction from a URL and a SecretTokenData, and later turns it
 * into a SecretPair. buildRequest puts the label into the path and the form body, puts the UTF-8
 * key bytes into the body, and adds a header and a fixed field whose text comes from decodeString.
 * createSessionKeys builds SecureRandom instances from a class name rebuilt by decodeBytes, runs
 * random bytes through a cipher, checks one output byte against a checksum and passes another to
 * readToken. readToken either raises an ErrorResult or executes the request and parses its JSON
 * reply. All counters and tables are static and shared.
 */
package util.http.client;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.net.Uri;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtador.welrotec.d1.core.ConfigStore;

import crypto2.IntTableHolder;

import util.crypto3.CipherFactory;
import util.y.j.ErrorResult;
import util.http.HttpException;
import util.http.HttpFetcher;
import util.http.HttpRequest2;
import util.http.Payload;
import util.support.ByteUtils;
import util.support.UrlParams;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Retrieves short-term secret keys & access tokens.
 */
public final class SessionClient extends HttpFetcher
{
    /**
     * Byte source read by decodeBytes; initKeyTable assigns it during class initialization, and
     * createSessionKeys reads its element 12 as the seed for rebuilding a class name.
     */
    public static byte[] table = null;
    public static int tableSeed;
    /**
     * Subtracted from every character in decodeString; set by initConstants, which the static
     * initializer calls before its first decodeString call.
     */
    public static int charOffset;
    /**
     * flowIndex and flowState are counters shared by every instance and every static method here;
     * each update reduces the new value modulo 128.
     */
    private static int flowIndex = 1;
    private static final String PRIMARY_TEXT;
    private static final String SECONDARY_TEXT;
    private static int flowState;

    private SessionClient(@NonNull final HttpRequest2 request)
    {
        super(request);
    }

    /**
     * Constructs an instance of this class.
     *
     * @param url the API's URL
     * @param secret the credential needed to connect to the API
     * @throws HttpException in case of there is an encoding error
     */
    public SessionClient(@NonNull final String url, @NonNull final SecretTokenData secret) throws HttpException
    {
        // The request, with its path, header and form body, is built once here and handed to
        // HttpFetcher before the instance exists.
        this(buildRequest(url, secret));
    }

    /**
     * Sends a request to the API in order to retrieve a secret key & an access token.
     *
     * @return an instance of the {@link SecretPair} class
     * @throws HttpException in case of I/O error or an invalid response
     * @throws ErrorResult if the check on the cipher output fails
     */
    @SuppressWarnings("PMD.AvoidLiteralsInIfCondition")
    @Nullable
    public final SecretPair createSessionKeys() throws HttpException, ErrorResult
    {
        // Every Throwable from the steps below, checked or not, reaches the outer catch and is
        // rethrown unchanged by sneakyThrow.
        try {
            final byte[] randomBytes = new byte[16];
            byte[] keyTable;
            Random random;
            try {
                keyTable = table;
                final byte seedByte = keyTable[12];
                final Object[] className = new Object[1];
                decodeBytes(seedByte, seedByte, seedByte, className);
                // The generator class is loaded by reflection from the name decodeBytes rebuilds,
                // with byte 12 of table used for all three of its seed arguments; the cast fails
                // with ClassCastException if the name resolves to another type.
                random = (SecureRandom) Class.forName((String) className[0])
                        .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
            } catch (Throwable e) {
                // Reflective failures arrive wrapped, for example a constructor exception inside
                // an InvocationTargetException, so the underlying cause is rethrown when one
                // exists.
                final Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // nextInt(255) yields 0 to 254; first and second are passed to the cipher and also
            // choose the two special byte positions below.
            final int first = random.nextInt(255);
            final int firstStep = flowIndex + 13;
            flowState = firstStep % 128;
            Random random2;
            try {
                final byte seedByte = keyTable[12];
                final Object[] className = new Object[1];
                decodeBytes(seedByte, seedByte, seedByte, className);
                random2 = (SecureRandom) Class.forName((String) className[0])
                        .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
            } catch (Throwable e3) {
                final Throwable cause = e3.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e3;
            }
            final int second = random2.nextInt(255);
            final int secondStep = flowState + 37;
            flowIndex = secondStep % 128;
            Random random3;
            try {
                final byte seedByte = keyTable[12];
                final Object[] className = new Object[1];
                decodeBytes(seedByte, seedByte, seedByte, className);
                random3 = (SecureRandom) Class.forName((String) className[0])
                        .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
            } catch (Throwable e4) {
                final Throwable cause2 = e4.getCause();
                if (cause2 != null) {
                    throw cause2;
                }
                throw e4;
            }
            // A third, separate generator fills the 16 input bytes.
            random3.nextBytes(randomBytes);
            // The transformed output must hold at least 16 bytes, since the checks below index up
            // to position 15.
            final byte[] salt = CipherFactory.getCipher(ConfigStore.getContext())
                    .transform(randomBytes, first, second);
            final int both = first & second;
            // checkIndex reduces to (first ^ second) % 16 and statusIndex to (first | second) %
            // 16. With first 5 and second 3, both is 1, so checkIndex is 6 and statusIndex is 7.
            int checkIndex = ((first | second) ^ both) % 16;
            final int statusIndex = (both | first ^ second) % 16;
            // When the two coincide, as with first 4 and second 0 giving 4 and 4, checkIndex moves
            // to 5, so the check byte and the status byte never share a position.
            if (checkIndex == statusIndex) {
                checkIndex++;
                checkIndex %= 16;
            }
            int index = 0;
            int sum = 0;
            while (index < 16) {
                final int step = flowState + 5;
                flowIndex = step % 128;
                if (step % 2 == 0) {
                    sum >>>= salt[index];
                    index += 63;
                    continue;
                }
                sum += salt[index];
                index++;
            }
            // the byte at checkIndex must match the checksum of the other bytes
            final int expected = (sum - salt[checkIndex]) % 255;
            // The remainder is negative when the signed byte sum is negative, and the cast to byte
            // wraps values above 127 before the comparison.
            if (salt[checkIndex] != (byte) expected) {
                throw new ErrorResult(ErrorResult.ErrorCode.CHECKSUM_MISMATCH);
            }
            final int state = flowIndex + 37;
            flowState = state % 128;
            if (state % 2 == 0) {
                // The status byte, sign-extended to int, selects the outcome in readToken.
                return readToken(salt[statusIndex]);
            }
            final byte status = salt[statusIndex];
            throw null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("PMD.AvoidLiteralsInIfCondition")
    @NonNull
    private SecretPair readToken(final int reason) throws HttpException, ErrorResult
    {
        // Only 21 leads to a network call; 19, 20 and 22 map to their own ErrorResult codes and
        // any other value to UNEXPECTED_STATUS.
        switch(reason)
        {
            case 19:
                throw new ErrorResult(ErrorResult.ErrorCode.STATUS_19);
            case 20:
                throw new ErrorResult(ErrorResult.ErrorCode.STATUS_20);
            case 21:
                flowState = (flowIndex + 15) % 128;
                // Sends the request prepared in the constructor; the reply body is decoded with
                // the platform default charset before Gson parses it.
                final Payload payload = execute();
                final String responseStr = new String(payload.getData());
                final TokenPayload tokenPayload = new com.google.gson.Gson().fromJson(responseStr, TokenPayload.class);
                // A null parse result, as Gson returns for an empty body, or a missing token or
                // secret field is reported as malformed data.
                if (tokenPayload == null || tokenPayload.token == null || tokenPayload.secret == null)
                {
                    throw new HttpException(HttpException.ErrorKind.MALFORMED_DATA);
                }
                final byte[] tokenBytes = tokenPayload.token.getBytes(StandardCharsets.UTF_8);
                final byte[] secretBytes = tokenPayload.secret.getBytes(StandardCharsets.UTF_8);
                final SecretPair pair = new SecretPair(tokenBytes, secretBytes);
                // The temporary UTF-8 arrays are wiped right after construction, so SecretPair has
                // to keep its own copies of the bytes.
                ByteUtils.clearBytes(tokenBytes);
                ByteUtils.clearBytes(secretBytes);
                return pair;
            case 22:
                throw new ErrorResult(ErrorResult.ErrorCode.STATUS_22);
            default:
                throw new ErrorResult(ErrorResult.ErrorCode.UNEXPECTED_STATUS);
        }
    }

    private static HttpRequest2 buildRequest(final String url, final SecretTokenData secret) throws HttpException
    {
        // The token's key bytes are decoded as UTF-8, and its label serves as the serial number in
        // both the path and the form body.
        final String token = new String(secret.getKeyBytes(), StandardCharsets.UTF_8);
        final String serialNumber = secret.getLabel();

        final Uri.Builder builder = Uri.parse(url).buildUpon();
        final Object[] decoded = new Object[1];
        // Each decodeString argument is an Android call on zero or empty input plus a constant;
        // View.MeasureSpec.getSize(0) and Color.alpha(0) are both 0, so this call gets length 4
        // and rotation 2.
        decodeString(View.MeasureSpec.getSize(0) + 4, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 131, "",
                2 - Color.alpha(0), false, decoded);
        // The path becomes the base URL, a decoded segment, the serial number and a second decoded
        // segment, in that order.
        final Uri.Builder pathBuilder = builder
        		.appendPath(((String) decoded[0]).intern())
        		.appendPath(serialNumber);
        // TextUtils.indexOf on an empty string finds nothing and returns -1, so the length is 5,
        // and the negated lastIndexOf gives a rotation of 1.
        decodeString(4 - TextUtils.indexOf("", '0'), Color.blue(0) + 137, "",
                -TextUtils.lastIndexOf("", '0', 0), true, decoded);
        final String requestUrl = pathBuilder.appendPath(((String) decoded[0]).intern()).toString();

        final HttpRequest2 request = new HttpRequest2(requestUrl, HttpRequest2.AuthScheme.POST);
        final double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        decodeString((quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1) + 12,
                (ViewConfiguration.getDoubleTapTimeout() >> 16) + 127, "", TextUtils.indexOf("", "") + 9, true, decoded);
        final String headerName = ((String) decoded[0]).intern();
        decodeString(ImageFormat.getBitsPerPixel(0) + 34, (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 128, "",
                TextUtils.indexOf("", "", 0) + 22, false, decoded);
        // Adds one header whose name and value are both produced by decodeString.
        request.addHeader(headerName, ((String) decoded[0]).intern());

        // A LinkedHashMap keeps insertion order, so the encoded body lists the fixed field, the
        // token and the serial number in that sequence.
        final Map<String,String> params = new LinkedHashMap<>();
        decodeString((ViewConfiguration.getDoubleTapTimeout() >> 16) + 10, 135 - ImageFormat.getBitsPerPixel(0), "",
                4 - View.MeasureSpec.getSize(0), true, decoded);
        final String firstKey = ((String) decoded[0]).intern();
        decodeString((ViewConfiguration.getTapTimeout() >> 16) + 13, 135 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), "",
                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 7, true, decoded);
        params.put(firstKey, ((String) decoded[0]).intern());
        final int tokenKeyLength = 13 - Color.alpha(0);
        final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an int, so the rotation argument
        // here is 7.
        decodeString(tokenKeyLength, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 134, "",
                Color.rgb(0, 0, 0) + 16777223, true, decoded);
        params.put(((String) decoded[0]).intern(), token);
        final int serialKeyLength = MotionEvent.axisFromString("") + 10;
        final float scrollFriction = ViewConfiguration.getScrollFriction();
        final int serialKeyOffset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 131;
        final float originLength = PointF.length(0.0F, 0.0F);
        decodeString(serialKeyLength, serialKeyOffset, "",
                (originLength > 0.0F ? 1 : originLength == 0.0F ? 0 : -1) + 2, false, decoded);
        params.put(((String) decoded[0]).intern(), serialNumber);
        try
        {
            request.setBody(UrlParams.encodeQuery(params));
        }
        catch (final UnsupportedEncodingException ex)
        {
            // An encoding failure is reported as MALFORMED_DATA with the original exception
            // attached.
            throw new HttpException(HttpException.ErrorKind.MALFORMED_DATA, ex);
        }

        final int i = flowState + 45;
        flowIndex = i % 128;
        final int i2 = flowIndex + 57;
        flowState = i2 % 128;
        return request;
    }

    static {
    	// initConstants and initKeyTable come first because decodeString subtracts charOffset and
    	// decodeBytes reads table; PRIMARY_TEXT and SECONDARY_TEXT are then built with
    	// decodeString.
    	initConstants();
    	initKeyTable();
        final Object[] decoded = new Object[1];
        decodeString(13 - TextUtils.indexOf("", ""), Color.blue(0) + 135, "",
                MotionEvent.axisFromString("") + 8, true, decoded);
        PRIMARY_TEXT = ((String) decoded[0]).intern();
        final int secondLength = 11 - (byte) KeyEvent.getModifierMetaStateMask();
        final int secondOffset = View.resolveSizeAndState(0, 0, 0) + 133;
        final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        decodeString(secondLength, secondOffset, "",
                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 8, true, decoded);
        SECONDARY_TEXT = ((String) decoded[0]).intern();
        final int i = flowIndex + 103;
        flowState = i % 128;
        if (i % 2 != 0)
        {
            throw null;
        }
    }

    /**
     * Shifts each of the first length characters of source by offset minus charOffset, rotates the
     * result left by rotation places, optionally reverses it, and stores the string in out[0].
     * With four characters abcd and rotation 1 the rotation gives bcda, and reversing then gives
     * adcb. source must hold at least length characters.
     */
    private static void decodeString(final int length, final int offset, final String source, final int rotation,
            final boolean reverse, final Object[] out)
    {
        final char[] chars = source != null ? source.toCharArray() : null;
        final String decoded;
        // The loop counter and scratch values live in static fields of IntTableHolder, so the lock
        // keeps concurrent callers from overwriting each other's position.
        synchronized (IntTableHolder.lock)
        {
            char[] result = new char[length];
            IntTableHolder.index = 0;
            while (IntTableHolder.index < length)
            {
                IntTableHolder.current = chars[IntTableHolder.index];
                result[IntTableHolder.index] = (char) (IntTableHolder.current + offset);
                result[IntTableHolder.index] -= charOffset;
                IntTableHolder.index++;
            }
            // A rotation of 0 or less leaves the order unchanged; a positive rotation must not
            // exceed length, or the array copies go out of bounds.
            if (rotation > 0)
            {
                IntTableHolder.shift = rotation;
                final char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                System.arraycopy(copy, 0, result, length - IntTableHolder.shift, IntTableHolder.shift);
                System.arraycopy(copy, IntTableHolder.shift, result, 0, length - IntTableHolder.shift);
            }
            if (reverse)
            {
                final char[] reversed = new char[length];
                IntTableHolder.index = 0;
                while (IntTableHolder.index < length)
                {
                    reversed[IntTableHolder.index] = result[length - IntTableHolder.index - 1];
                    IntTableHolder.index++;
                }
                result = reversed;
            }
            decoded = new String(result);
        }
        out[0] = decoded;
    }

    /**
     * Gson target for the token response; read and write handle the two fields using name indexes
     * supplied by the adapter objects.
     */
    public static class TokenPayload {
        String token;
        String secret;

        public final void write(final com.google.gson.Gson mapper, final com.google.gson.stream.JsonWriter writer,
                final util.adapter.NameWriter nameWriter) throws IOException {
            // token is written under name index 5 and secret under index 3.
            writer.beginObject();
            // always true: the field is written even when it is null
            if ((Object) this != this.token) {
                nameWriter.writeName(writer, 5);
                writer.value(this.token);
            }
            if ((Object) this != this.secret) {
                nameWriter.writeName(writer, 3);
                writer.value(this.secret);
            }
            writer.endObject();
        }

        public final void read(final com.google.gson.Gson mapper, final com.google.gson.stream.JsonReader reader,
                final util.adapter.IndexReader nameReader) throws IOException {
            // Name index 1 fills secret and 4 fills token; JSON booleans are stored as the strings
            // true or false, an explicit null clears the field, and values under other names are
            // skipped.
            reader.beginObject();
            while (reader.hasNext()) {
                final int nameIndex = nameReader.read(reader);
                final boolean notNull = reader.peek() != com.google.gson.stream.JsonToken.NULL;
                switch (nameIndex) {
                    case 1:
                        if (notNull) {
                            this.secret = (reader.peek() != com.google.gson.stream.JsonToken.BOOLEAN) ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                            break;
                        } else {
                            this.secret = null;
                            reader.nextNull();
                            break;
                        }
                    case 4:
                        if (notNull) {
                            this.token = (reader.peek() != com.google.gson.stream.JsonToken.BOOLEAN) ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                            break;
                        } else {
                            this.token = null;
                            reader.nextNull();
                            break;
                        }
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        }
    }

    /**
     * Assigns table and picks tableSeed from the parity of the shared counter, then advances
     * flowIndex; the static initializer calls it before anything reads table.
     */
    static void initKeyTable() {
        int state = flowState;
        final int next = state + 63;
        flowIndex = next % 128;
        final int seedValue;
        if (next % 2 != 0) {
            table = new byte[]{};
            seedValue = 160;
        } else {
            table = new byte[]{};
            seedValue = 32225;
        }
        tableSeed = seedValue;
        state += 81;
        flowIndex = state % 128;
    }

    /**
     * Rebuilds a string from table: the starting value, position and output size come from one of
     * two formulas chosen by the counter's parity, and each further byte adds source[position]
     * minus 3 to the previous value. With size 3, start value v and start position p, the bytes
     * are v, v + source[p+1] - 3, and that plus source[p+2] - 3.
     */
    private static void decodeBytes(final short seed, final short sizeKey, final short indexKey, final Object[] out) {
        final int start = flowState + 93;
        int state = start % 128;
        flowIndex = state;
        int value;
        int position;
        final int size;
        final byte[] source = table;
        if (start % 2 != 0) {
            value = seed * 3 + 106;
            position = 3 - indexKey * 2;
            size = 26 - sizeKey * 4;
        } else {
            value = 3 / seed + 63;
            position = 5 >>> (3 << indexKey);
            size = (2 - sizeKey) * 17;
        }
        final byte[] localBuf = new byte[size];
        if (source == null) {
            flowState = (state + 33) % 128;
            state += 119;
            flowState = state % 128;
            value = value + position - 3;
        }
        int written = 0;
        while (true) {
            final int nextWritten = written + 1;
            localBuf[written] = (byte) value;
            if (nextWritten == size) {
                break;
            }
            position++;
            value = value + source[position] - 3;
            written = nextWritten;
        }
        // The String constructor with high byte 0 maps each byte to the char with that low byte,
        // so every char falls between 0 and 255.
        final String decoded = new String(localBuf, 0);
        final int end = flowState + 3;
        flowIndex = end % 128;
        out[0] = decoded;
    }

    static void initConstants() {
        charOffset = 28;
    }

    /**
     * Throws the given Throwable unchanged; the unchecked cast to T lets checked exceptions leave
     * without a throws clause, and the RuntimeException return type lets callers write throw
     * sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
