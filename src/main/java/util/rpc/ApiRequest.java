/*
 * Builds and sends an enrollment HTTP request and turns its JSON reply into an EnrollmentConfig.
 * The constructor calls buildRequest, which formats the URL from the path, tenant id and
 * enrollment token and adds the headers before HttpFetcher is set up. send fills a 16-byte buffer
 * from reflectively made SecureRandom objects and transforms it with a cipher using two random
 * ints. It then checks a checksum byte and reads a status byte from that result, and only status
 * 21 runs the request and hands the parsed reply to the callback. Every string is rebuilt by
 * decode or decodeFromTable from static state set in the static block, while tick and tock are two
 * counters kept below 128.
 */
package util.rpc;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Random;

import com.galtador.welrotec.d1.core.e_2;
import decoding.DecoderState;
import util.crypto3.CipherFactory;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import util.support.Preconditions;
import util.y.j.ErrorResult;
import util.http.HttpException;
import util.http.HttpFetcher;
import util.http.HttpRequest2;
import util.http.Payload;
import util.http.ResultCallback;
import util.auth2.Validatable;

public class ApiRequest extends HttpFetcher {
    /**
     * Byte table read by decodeFromTable, both for the lookups in send and for the running sums
     * that build each string.
     */
    public static byte[] stringTable;
    public static int stringTableTag;
    /**
     * Mixed into every char by decode, so init0 must set it before any string is decoded.
     */
    public static long seed;
    /**
     * tick and tock are counters kept in 0..127 by adding a constant and taking modulo 128; send
     * uses the parity of tick+117 to choose its branch.
     */
    private static int tick;
    private static final String km;
    private static int tock;

    static {
        // The order matters here: the seed and the table are set before the first decode call
        // runs.
        tock = 1;
        init0();
        init1();
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] decoded = new Object[1];
        decode("",
                65071 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), decoded);
        km = ((String) decoded[0]).intern();
        int step = tick + 75;
        tock = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    @NonNull
    private static <T extends Validatable> T parseResponse(
        String jsonData,
        Class<T> clazz
    ) throws HttpException {
        Validatable response;
        // Gson returns null for empty input, so null is handled in the same way as a reply that
        // fails isValid.
        try {
            response = new Gson().fromJson(
                jsonData, clazz);
            if (response == null || !response.isValid()) {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                Object[] decoded = new Object[1];
                decode("",
                    2768 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1), decoded);
                // This exception is caught by the catch just below, so an invalid reply and a Gson
                // syntax error (a JsonParseException subclass) both end up as INVALID_RESPONSE.
                throw new JsonParseException(((String) decoded[0]).intern());
            }
        } catch (JsonParseException e) {
            Object[] decoded = new Object[1];
            decode("", 61908 - TextUtils.lastIndexOf("", '0'), decoded);
            throw new HttpException(
                HttpException.ErrorKind.INVALID_RESPONSE,
                ((String) decoded[0]).intern());
        }
        int step = tock + 53;
        tick = step % 128;
        // Unchecked cast; Gson built the object from clazz, so it is a T.
        return (T) response;
    }

    private static HttpRequest2 buildRequest(@NonNull String uri,
                                             @NonNull ServiceConfig config) {
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] format = new Object[1];
        // The decoded text is a format pattern that takes uri, tenant id and enrollment token in
        // that order.
        decode("",
            65072 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), format);
        HttpRequest2 registrationRequest = new HttpRequest2(
            String.format(
                ((String) format[0]).intern(),
                uri,
                config.getTenantId(),
                config.getEnrollmentToken()),
            HttpRequest2.AuthScheme.DEFAULT);
        Object[] headerName = new Object[1];
        decode("", TextUtils.getOffsetBefore("", 0) + 55949, headerName);
        Object[] headerValue = new Object[1];
        decode("", 29587 - (android.os.Process.getThreadPriority(0) + 20 >> 6), headerValue);
        registrationRequest.addHeader(
            ((String) headerName[0]).intern(),
            ((String) headerValue[0]).intern());

        // The optional value is sent only when it is not blank
        if (!Preconditions.isBlank(config.getApiKey())) {
            Object[] optionalName = new Object[1];
            decode("", 58390 - ExpandableListView.getPackedPositionChild(0L), optionalName);
            String name = ((String) optionalName[0]).intern();
            StringBuilder builder = new StringBuilder();
            Object[] prefix = new Object[1];
            // The header value is the decoded prefix with the API key appended straight after it.
            decode("", Color.alpha(0) + 52561, prefix);
            registrationRequest.addHeader(
                name,
                builder.append(((String) prefix[0]).intern())
                    .append(config.getApiKey()).toString());
            int step = tick + 87;
            tock = step % 128;
        }

        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] lastName = new Object[1];
        decode("",
            61644 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), lastName);
        // The service URL header is added last, after the optional one.
        registrationRequest.addHeader(((String) lastName[0]).intern(), config.getServiceUrl());

        return registrationRequest;
    }

    // XORs each char with the key times its position and with the seed
    private static void decode(String encoded, int key, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (DecoderState.lock) {
            DecoderState.key = key;
            char[] decoded = new char[chars.length];
            DecoderState.index = 0;
            while (true) {
                int position = DecoderState.index;
                if (position >= chars.length) {
                    break;
                }
                decoded[position] = (char) (int) (chars[position] ^ DecoderState.key * position ^ seed);
                DecoderState.index++;
            }
            result = new String(decoded);
        }
        out[0] = result;
    }

    /**
     * Every Throwable, checked ones included, is rethrown through sneakyThrow, so callers can get
     * undeclared exceptions as well as ErrorResult. HTTP and parse failures go to callback.onError
     * rather than being thrown.
     */
    public final void send(ResultCallback<EnrollmentConfig> callback) throws ErrorResult {
        try {
            // Random bytes for the cipher, with two random parameters
            final int nonceLength = 16;
            byte[] nonce = new byte[nonceLength];
            int selector = tick + 117;
            tock = selector % 128;
            Random rng;
            try {
                // The parity of selector picks table entry 15 or 12 as the class-name code, and it
                // also sets the range of firstRandom below.
                if (selector % 2 == 0) {
                    byte code = stringTable[15];
                    Object[] className = new Object[1];
                    decodeFromTable(code, code, code, className);
                    rng = (SecureRandom) Class.forName((String) className[0])
                            .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
                } else {
                    byte code = stringTable[12];
                    Object[] className = new Object[1];
                    decodeFromTable(code, code, code, className);
                    rng = (SecureRandom) Class.forName((String) className[0])
                            .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
                }
            } catch (Throwable e) {
                // A failing constructor call from newInstance is wrapped in
                // InvocationTargetException, so the real cause is rethrown when there is one.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // firstRandom is in 0..21442 on even selectors and in 0..254 otherwise; secondRandom
            // is always in 0..254.
            int firstRandom = selector % 2 == 0 ? rng.nextInt(21443) : rng.nextInt(255);

            byte[] table;
            Random secondRng;
            try {
                table = stringTable;
                byte code = table[12];
                Object[] className = new Object[1];
                decodeFromTable(code, code, code, className);
                secondRng = (SecureRandom) Class.forName((String) className[0])
                        .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int secondRandom = secondRng.nextInt(255);

            Random bytesRng;
            try {
                byte code = table[12];
                Object[] className = new Object[1];
                decodeFromTable(code, code, code, className);
                bytesRng = (SecureRandom) Class.forName((String) className[0])
                        .getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            bytesRng.nextBytes(nonce);
            byte[] encryptedNonce = CipherFactory.getCipher(e_2.c())
                    .transform(nonce, firstRandom, secondRandom);

            // Pick the checksum index and the status index
            int x = firstRandom & secondRandom;
            int y = firstRandom ^ secondRandom;
            int z = firstRandom | secondRandom;
            int B = y | x;
            int C = z ^ x;
            int index1 = C % nonceLength;
            int index2 = B % nonceLength;
            if (index1 == index2) {
                index1 = (index1 + 1) % nonceLength;
            }

            // Verify the checksum byte
            int sum = 0;
            for (int i = 0; i < nonceLength; i++) {
                int step = tick + 23;
                tock = step % 128;
                // The bytes are signed, so the sum can be negative, and Java's % then keeps the
                // sign.
                sum += encryptedNonce[i];
            }
            // The byte at index1 must equal the sum of the other fifteen bytes mod 255 after
            // truncation to a byte. For example, if the others sum to 10, it must be 10.
            int nonceChecksum = (sum - encryptedNonce[index1]) % 255;
            if (encryptedNonce[index1] != (byte) nonceChecksum) {
                throw new ErrorResult(ErrorResult.ErrorCode.INVALID_CHECKSUM);
            }

            // The status byte decides whether the request is made
            switch (encryptedNonce[index2]) {
                case 19:
                    throw new ErrorResult(ErrorResult.ErrorCode.UNAVAILABLE);
                case 20:
                    throw new ErrorResult(ErrorResult.ErrorCode.FORBIDDEN);
                case 21: {
                    try {
                        Payload payload = execute();
                        // The body is read as UTF-8 before payload.run is called.
                        String data = new String(payload.getData(), StandardCharsets.UTF_8);
                        payload.run();
                        callback.onSuccess(parseResponse(data,
                            EnrollmentConfig.class));
                    } catch (HttpException e) {
                        // A parse failure thrown by parseResponse lands here as well, so onSuccess
                        // is called only with a validated config.
                        callback.onError(e);
                        return;
                    }
                    int step = tock + 93;
                    tick = step % 128;
                    return;
                }
                case 22:
                    throw new ErrorResult(ErrorResult.ErrorCode.BAD_REQUEST);
                default:
                    throw new ErrorResult(ErrorResult.ErrorCode.UNKNOWN);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ApiRequest(@NonNull String path,
                      @NonNull ServiceConfig config) {
        // buildRequest runs before the superclass constructor, so a bad config fails here, before
        // the fetcher exists.
        super(buildRequest(path, config));
    }

    static void init1() {
        int start = tock;
        int step = start + 95;
        tick = step % 128;
        // Assigns the table that decodeFromTable and send index into, along with its tag.
        stringTable = new byte[]{};
        stringTableTag = 22;
        int nextStep = start + 103;
        tick = nextStep % 128;
    }

    static void init0() {
        seed = 6273246589195285299L;
    }

    // Builds a string from running sums over the string table
    private static void decodeFromTable(byte start, int offset, byte length, Object[] out) {
        byte[] table = stringTable;
        int index = 3 - offset * 3;
        int size = length * 4 + 26;
        int value = start * 2 + 106;
        byte[] bytes = new byte[size];
        int position = -1;
        int last = size - 1;
        if (table == null) {
            int step = tick + 47;
            tock = step % 128;
            value = last + value - 3;
            position = -1;
        }
        while (true) {
            position++;
            index++;
            bytes[position] = (byte) value;
            if (position == last) {
                break;
            }
            byte delta = table[index];
            int step = tock + 9;
            tick = step % 128;
            value = value + delta - 3;
        }
        // The hibyte constructor maps each byte to a char whose high byte is 0.
        out[0] = new String(bytes, 0);
    }

    /**
     * Generic type inference lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type lets callers write throw sneakyThrow(e), but the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(
            Throwable throwable) throws T {
        throw (T) throwable;
    }

}
