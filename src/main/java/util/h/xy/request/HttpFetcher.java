/*
 * Wraps one HttpURLConnection and turns its response into a status code, a case-insensitive header
 * map, a byte body and a content length. execute drives the flow: it rejects any status other than
 * 200 with a ResponseCodeException, collects headers and records the declared length, then
 * readBody takes the input stream, or the error stream when opening that fails, and hands it to
 * readStream. readStream buffers the bytes, then the buffer is rewritten through zeroBytes and
 * both streams are closed through StreamUtils2. Static keys set in the class initializer feed the
 * private pair decoder used by the header-name matches and the error text.
 */
package util.h.xy.request;

import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;

import cipher.CharDecodeState;

import com.dynatrace.android.callback.Callback;

import util.h.xy.annotation.MethodMarker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class HttpFetcher {
    public static final String simpleName = HttpFetcher.class.getSimpleName();
    private static final String className = HttpFetcher.class.getName();
    private static int sequenceA = 0;
    private static int sequenceB = 1;
    /**
     * Set by initKeys from the static initializer, so they hold their values before any decode
     * call runs.
     */
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    private byte[] body;
    /**
     * Starts at -1 to mean unknown; execute replaces a negative value with the body length.
     */
    private long contentLength;
    private HttpURLConnection connection;
    private Map<String, String> headers;
    private int responseCode;

    private HttpFetcher() {
        this.responseCode = 0;
        this.contentLength = -1L;
        // Case-insensitive ordering makes lookups ignore case, and keys differing only in case
        // share one entry, with the later put winning.
        this.headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    }

    public HttpFetcher(HttpURLConnection connection) {
        this();
        this.connection = connection;
    }

    public static boolean matchesKeyA(String key) {
        int next = sequenceA + 23;
        sequenceB = next % 128;
        int parity = next % 2;
        // Compares the decoded constant to the key ignoring case, so a null key gives false.
        boolean equalsIgnoreCase = decode("", View.MeasureSpec.getSize(0) + 4).intern()
                .equalsIgnoreCase(key);
        int step = sequenceB + 113;
        sequenceA = step % 128;
        if (step % 2 == 0) {
            return equalsIgnoreCase;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public static boolean matchesKeyB(String key) {
        int next = sequenceA + 119;
        sequenceB = next % 128;
        int parity = next % 2;
        boolean equalsIgnoreCase = decode("", Color.alpha(0) + 1).intern().equalsIgnoreCase(key);
        int step = sequenceB + 27;
        sequenceA = step % 128;
        int stepParity = step % 2;
        return equalsIgnoreCase;
    }

    @MethodMarker
    private void readHeaders() {
        int i = 0;
        while (true) {
            // Walks header indexes from 0 and stops at the first null key; a null value also ends
            // the walk, so headers after it are not stored.
            String headerFieldKey = this.connection.getHeaderFieldKey(i);
            String headerField = this.connection.getHeaderField(i);
            if (headerFieldKey == null) {
                return;
            }
            int next = sequenceA + 9;
            sequenceB = next % 128;
            int parity = next % 2;
            if (headerField == null) {
                break;
            }
            this.headers.put(headerFieldKey, headerField);
            i++;
            int step = sequenceB + 39;
            sequenceA = step % 128;
            int stepParity = step % 2;
        }
    }

    @MethodMarker
    private byte[] readStream(InputStream inputStream) throws IOException {
        // Reads in 1024-byte chunks; the loop ends when read returns -1 at end of stream.
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
        int read = inputStream.read(buffer);
        try {
            while (read != -1) {
                int next = sequenceA + 13;
                sequenceB = next % 128;
                int parity = next % 2;
                if (parity == 0) {
                    byteArrayOutputStream.write(buffer, 1, read);
                } else {
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                read = inputStream.read(buffer);
                int step = sequenceA + 59;
                sequenceB = step % 128;
                int stepParity = step % 2;
            }
            // toByteArray returns a new array, so the result keeps its bytes even though the
            // finally block then rewrites the stream's own buffer.
            return byteArrayOutputStream.toByteArray();
        } catch (OutOfMemoryError e) {
            // Running out of memory on a large body surfaces as an IOException that keeps the
            // error as its cause.
            throw new IOException(decode("", 25 - ExpandableListView.getPackedPositionGroup(0L)).intern(), e);
        } finally {
            // Runs after the return value is taken, rewriting the buffered bytes before both
            // streams are closed; closeQuietly ignores close failures.
            transformStream(byteArrayOutputStream);
            StreamUtils2.closeQuietly(byteArrayOutputStream);
            StreamUtils2.closeQuietly(inputStream);
        }
    }

    @MethodMarker
    private byte[] readBody() throws IOException, ResponseCodeException {
        int next = sequenceB + 81;
        sequenceA = next % 128;
        int parity = next % 2;
        // Reads the status again and reloads the headers into the same map, so repeated keys are
        // overwritten rather than added twice.
        this.responseCode = Callback.getResponseCode(this.connection);
        readHeaders();
        byte[] result = null;
        InputStream inputStream;
        try {
            inputStream = Callback.getInputStream(this.connection);
            // A null stream ends the read with a null body.
            if (inputStream == null) {
                return result;
            }
        } catch (IOException e) {
            // When opening the normal stream throws, the body comes from the error stream instead;
            // with no error stream, or a failed read, the result stays null.
            InputStream errorStream = this.connection.getErrorStream();
            if (errorStream == null) {
                return result;
            }
            try {
                result = readStream(errorStream);
            } catch (IOException readError) {
                StreamUtils2.closeQuietly(errorStream);
                return result;
            } catch (Throwable th) {
                StreamUtils2.closeQuietly(errorStream);
                throw th;
            }
            StreamUtils2.closeQuietly(errorStream);
            int step = sequenceB + 103;
            sequenceA = step % 128;
            int stepParity = step % 2;
            return result;
        }
        int step = sequenceB + 69;
        sequenceA = step % 128;
        int branch = step % 2 != 0 ? 25 : 95;
        try {
            if (branch != 25) {
                result = readStream(inputStream);
            } else {
                readStream(inputStream);
            }
        } catch (IOException readError) {
            StreamUtils2.closeQuietly(inputStream);
            return result;
        } catch (Throwable th) {
            StreamUtils2.closeQuietly(inputStream);
            throw th;
        }
        StreamUtils2.closeQuietly(inputStream);
        if (branch != 25) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Copies the buffered bytes out, empties the stream, passes the copy to zeroBytes and writes
     * it back, so the buffer keeps its length but holds the rewritten bytes.
     */
    private void transformStream(ByteArrayOutputStream byteArrayOutputStream) {
        int next = sequenceA + 103;
        sequenceB = next % 128;
        if (next % 2 != 0) {
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.reset();
            StreamUtils2.zeroBytes(byteArray);
            try {
                byteArrayOutputStream.write(byteArray);
            } catch (IOException e) {
                // a failed rewrite leaves the stream empty
            }
        } else {
            byte[] byteArray2 = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.reset();
            StreamUtils2.zeroBytes(byteArray2);
            try {
                byteArrayOutputStream.write(byteArray2);
            } catch (IOException e) {
                // a failed rewrite leaves the stream empty
            }
        }
        int step = sequenceB + 81;
        sequenceA = step % 128;
        if (step % 2 == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void execute() throws IOException, ResponseCodeException {
        // A non-200 status stops here with code 2 and the HTTP status as subCode; a 404, for
        // example, throws with subCode 404 before any header or body is read.
        this.responseCode = Callback.getResponseCode(this.connection);
        if (this.responseCode != 200) {
            ResponseCodeException responseCodeException = new ResponseCodeException();
            responseCodeException.setSubCode(this.responseCode);
            responseCodeException.setCode(2);
            throw responseCodeException;
        }
        readHeaders();
        Iterator<Map.Entry<String, String>> it = this.headers.entrySet().iterator();
        while (it.hasNext()) {
            int next = sequenceB + 115;
            sequenceA = next % 128;
            Map.Entry<String, String> entry;
            if (next % 2 != 0) {
                entry = it.next();
            } else {
                entry = it.next();
            }
            entry.getKey();
            entry.getValue();
        }
        // HttpURLConnection reports -1 when the length is unknown, which the fallback below
        // covers.
        this.contentLength = this.connection.getContentLength();
        this.body = readBody();
        if (this.body != null && this.body.length > 0) {
            new String(this.body, StandardCharsets.UTF_8);
        }
        if (this.contentLength < 0L && this.body != null) {
            // For example, a missing Content-Length and a 350-byte body set contentLength to 350.
            this.contentLength = this.body.length;
            int step = sequenceB + 51;
            sequenceA = step % 128;
            int stepParity = step % 2;
        }
    }

    @MethodMarker
    public byte[] getBody() {
        byte[] stored = this.body;
        if (stored != null) {
            int next = sequenceB + 95;
            sequenceA = next % 128;
            if (next % 2 != 0) {
                int length = stored.length;
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if (stored.length > 0) {
                return Arrays.copyOf(stored, stored.length);
            }
        }
        byte[] empty = new byte[0];
        int step = sequenceA + 27;
        sequenceB = step % 128;
        int stepParity = step % 2;
        return empty;
    }

    static void initKeys() {
        keyA = '\u3966';
        keyD = '\u8315';
        keyB = '\uc3f4';
        keyC = '\u4d39';
    }

    /**
     * Returns the status stored by execute or readBody, or 0 before either runs.
     */
    public int getResponseCode() {
        int counter = sequenceB;
        int next = counter + 109;
        sequenceA = next % 128;
        int parity = next % 2;
        int code = this.responseCode;
        int step = counter + 13;
        sequenceA = step % 128;
        if (step % 2 == 0) {
            return code;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // reverses a 16-round TEA-style cipher over pairs of chars
    private static String decode(String encoded, int length) {
        // Takes chars two at a time, so the encoded text needs an even length; each pair goes
        // through 16 rounds, with sum starting at 58224 and dropping by 40503 per round, and only
        // the first length chars of the output are kept.
        char[] source = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        synchronized (CharDecodeState.lock) {
            char[] result = new char[source.length];
            CharDecodeState.index = 0;
            char[] pair = new char[2];
            while (true) {
                int index = CharDecodeState.index;
                if (index >= source.length) {
                    // Returns once every pair is done; a length above the source length makes the
                    // String constructor throw.
                    return new String(result, 0, length);
                }
                pair[0] = source[index];
                index++;
                pair[1] = source[index];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    // Each round adjusts the second char with keys C and D, then the first with A
                    // and B; storing into a char cuts each result to 16 bits.
                    pair[1] -= (pair[0] + sum) ^ ((pair[0] << 4) + keyC) ^ ((pair[0] >>> 5) + keyD);
                    pair[0] -= (pair[1] + sum) ^ ((pair[1] << 4) + keyA) ^ ((pair[1] >>> 5) + keyB);
                    sum -= 40503;
                }
                int position = CharDecodeState.index;
                result[position] = pair[0];
                result[position + 1] = pair[1];
                CharDecodeState.index = position + 2;
            }
        }
    }

    static {
        // Keys must be set before matchesKeyA, matchesKeyB or readStream can reach decode.
        initKeys();
        int next = sequenceB + 67;
        sequenceA = next % 128;
        int parity = next % 2;
    }
}
