/*
 * Builds an HTTP request from session parameters and, on initialize, runs a random challenge
 * through a cipher and checks the reply before sending. The constructor hands the request from
 * createSession to HttpFetcher. The static block must set the decoder keys and table first,
 * because every decoded format, header name and class name depends on them. initialize draws two
 * random ints and sixteen random bytes, verifies a checksum byte in the cipher output, then acts
 * on a status byte.
 */
package util.rpc;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ExpandableListView;

import java.security.SecureRandom;
import java.util.Random;

import util.y.j.ErrorResult;
import util.http.HttpException;
import util.http.HttpFetcher;
import util.http.HttpRequest2;
import util.support.Preconditions;
import util.crypto3.CipherFactory;

import crypto2.LockedIntHolder;

public class SecureChannel extends HttpFetcher {
    // Byte table from which class names are decoded.
    public static byte[] nameTable;
    public static int tableVariant;
    // Key words of the string decoder.
    public static char key0;
    public static char key1;
    public static char key2;
    public static char key3;
    // Control-flow counters.
    private static int flowCheck = 1;
    private static final String initText;
    private static int flowState;

    static {
        // Keys must be set before the first decrypt call, which comes a few lines later in this
        // same block.
        initKeys();
        initTable();
        int length = android.os.Process.getGidForName("") + 55;
        Object[] out = new Object[1];
        decrypt("",
                length, out);
        initText = ((String) out[0]).intern();
        int next = flowCheck + 95;
        flowState = next % 128;
    }

    /**
     * Formats the URL from url, tenant id, device id and token, in that order. It then adds a
     * fixed header, a client header only for a non-blank client id, and a header carrying the
     * service URL.
     */
    private static HttpRequest2 createSession(String url, SessionParams sessionParams) {
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int formatLength = 54 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1);
        Object[] formatOut = new Object[1];
        decrypt("",
                formatLength, formatOut);
        String format = String.format(((String) formatOut[0]).intern(), url, sessionParams.getTenantIdValue(), sessionParams.getDeviceId(), sessionParams.getToken());
        HttpRequest2 httpRequest = new HttpRequest2(format, HttpRequest2.AuthScheme.DEFAULT);
        int nameLength = Gravity.getAbsoluteGravity(0, 0) + 12;
        Object[] nameOut = new Object[1];
        decrypt("", nameLength, nameOut);
        String headerName = ((String) nameOut[0]).intern();
        int valueLength = 16 - TextUtils.getOffsetAfter("", 0);
        Object[] valueOut = new Object[1];
        decrypt("", valueLength, valueOut);
        httpRequest.addHeader(headerName, ((String) valueOut[0]).intern());
        if (!Preconditions.isBlank(sessionParams.getClientId())) {
            float clientFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int clientNameLength = (clientFraction > 0.0F ? 1 : clientFraction == 0.0F ? 0 : -1) + 13;
            Object[] clientNameOut = new Object[1];
            decrypt("", clientNameLength, clientNameOut);
            String clientHeader = ((String) clientNameOut[0]).intern();
            StringBuilder sb = new StringBuilder();
            int prefixLength = 7 - ExpandableListView.getPackedPositionType(0L);
            Object[] prefixOut = new Object[1];
            decrypt("", prefixLength, prefixOut);
            httpRequest.addHeader(clientHeader, sb.append(((String) prefixOut[0]).intern()).append(sessionParams.getClientId()).toString());
            int next = flowCheck + 69;
            flowState = next % 128;
        }
        int len = Color.green(0) + 23;
        Object[] lastOut = new Object[1];
        decrypt("",
                len, lastOut);
        httpRequest.addHeader(((String) lastOut[0]).intern(), sessionParams.getServiceUrl());
        return httpRequest;
    }

    // Decodes TEA-enciphered text, two chars per block, and keeps the first length chars.
    private static void decrypt(String encoded, int length, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (LockedIntHolder.lock) {
            char[] plain = new char[chars.length];
            LockedIntHolder.value = 0;
            char[] block = new char[2];
            while (true) {
                int pos = LockedIntHolder.value;
                if (pos >= chars.length) {
                    break;
                }
                block[0] = chars[pos];
                block[1] = chars[pos + 1];
                int sum = 58224;
                // Each round updates the second char from the first, then the first from the
                // second, and sum drops by 40503. Assigning back into a char keeps only the low 16
                // bits.
                for (int round = 0; round < 16; round++) {
                    block[1] -= (block[0] + sum) ^ ((block[0] << 4) + key2) ^ ((block[0] >>> 5) + key3);
                    block[0] -= (block[1] + sum) ^ ((block[1] << 4) + key0) ^ ((block[1] >>> 5) + key1);
                    sum -= 40503;
                }
                int index = LockedIntHolder.value;
                plain[index] = block[0];
                plain[index + 1] = block[1];
                LockedIntHolder.value = index + 2;
            }
            result = new String(plain, 0, length);
        }
        out[0] = result;
    }

    /**
     * Every throwable leaves through sneakyThrow unchanged, so ErrorResult and HttpException reach
     * the caller as their own types.
     */
    public final void initialize() throws HttpException, ErrorResult {
        try {
            byte[] seed = new byte[16];
            int next = flowState + 75;
            flowCheck = next % 128;
            byte[] table;
            Random random;
            // The random source is built by reflection from a name decoded out of nameTable. The
            // catch rethrows the cause when one exists, so a constructor failure surfaces as
            // itself rather than as its reflection wrapper.
            try {
                table = nameTable;
                byte offset = table[12];
                byte start = (byte) -table[10];
                Object[] out = new Object[1];
                decodeName(offset, offset, start, out);
                random = (SecureRandom) Class.forName((String) out[0]).getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // nextInt(255) yields 0 to 254.
            int firstRandom = random.nextInt(255);
            Random random1;
            try {
                byte offset = table[12];
                byte start = (byte) -table[10];
                Object[] out = new Object[1];
                decodeName(offset, offset, start, out);
                random1 = (SecureRandom) Class.forName((String) out[0]).getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int secondRandom = random1.nextInt(255);
            int step = flowState + 109;
            flowCheck = step % 128;
            Random random2;
            try {
                byte offset = table[12];
                byte start = (byte) -table[10];
                Object[] out = new Object[1];
                decodeName(offset, offset, start, out);
                random2 = (SecureRandom) Class.forName((String) out[0]).getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            random2.nextBytes(seed);
            // response must hold at least 16 bytes, since the checksum loop and both indices read
            // positions up to 15.
            byte[] response = CipherFactory.getCipher(com.galtador.welrotec.d1.core.e_2.c()).transform(seed, firstRandom, secondRandom);
            int both = firstRandom & secondRandom;
            // These reduce to a XOR b and a OR b, each mod 16. For a = 5 and b = 3, both = 1, so
            // checksumIndex = 6 and codeIndex = 7.
            int checksumIndex = ((firstRandom | secondRandom) ^ both) % 16;
            int codeIndex = (both | firstRandom ^ secondRandom) % 16;
            // Equal indices would make the checksum byte also the status byte. flowState stays
            // even in this class, so adjust is odd and the index moves forward by one with
            // wraparound. For example, a = 4 and b = 0 give 4 and 4, and checksumIndex becomes 5.
            if (checksumIndex == codeIndex) {
                int adjust = flowState + 69;
                flowCheck = adjust % 128;
                if (adjust % 2 == 0) {
                    checksumIndex = checksumIndex >>> 16;
                } else {
                    checksumIndex++;
                    checksumIndex %= 16;
                }
            }
            int sum = 0;
            for (int i = 0; i < 16; i++) {
                int tick = flowCheck + 39;
                flowState = tick % 128;
                sum += response[i];
            }
            // The checksum byte must equal the sum of the other fifteen signed bytes mod 255, cast
            // to a byte. Java's % keeps the sign, so a negative sum gives a negative remainder.
            int expected = (sum - response[checksumIndex]) % 255;
            if (response[checksumIndex] != (byte) expected) {
                throw new ErrorResult(ErrorResult.Code.CHECKSUM_MISMATCH);
            }
            // Values 19, 20 and 22 map to their own error codes. Value 21 sends the request
            // through the inherited execute and wraps any HttpException. Any other value gives
            // UNEXPECTED_CODE.
            switch (response[codeIndex]) {
                case 19:
                    throw new ErrorResult(ErrorResult.Code.CODE_19);
                case 20:
                    throw new ErrorResult(ErrorResult.Code.CODE_20);
                case 21:
                    {
                        int tick = flowState + 35;
                        flowCheck = tick % 128;
                        try {
                            execute();
                            return;
                        } catch (HttpException e) {
                            throw new HttpException(HttpException.ErrorKind.WRAPPED, e);
                        }
                    }
                case 22:
                    throw new ErrorResult(ErrorResult.Code.CODE_22);
                default:
                    throw new ErrorResult(ErrorResult.Code.UNEXPECTED_CODE);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * createSession runs before the superclass constructor, so it is static and uses no instance
     * state.
     */
    public SecureChannel(String sessionUrl, SessionParams sessionParams) throws HttpException {
        super(createSession(sessionUrl, sessionParams));
    }

    static void initTable() {
        int next = flowState + 73;
        flowCheck = next % 128;
        if (next % 2 == 0) {
            nameTable = new byte[]{};
            tableVariant = 45;
            return;
        }
        nameTable = new byte[]{};
        tableVariant = 73;
    }

    static void initKeys() {
        key1 = '\ub465';
        key2 = '\u9cfe';
        key3 = '\uc474';
        key0 = '\u45c2';
    }

    // Builds a string from running sums over the name table.
    private static void decodeName(byte offset, int base, short start, Object[] out) {
        int tick = flowState + 99;
        flowCheck = tick % 128;
        int length = 26 - offset * 3;
        byte[] table = nameTable;
        int value = base * 3 + 106;
        int index = start + 4;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int pos = 0;
        if (table == null) {
            value = last + value - 3;
        }
        while (true) {
            index++;
            bytes[pos] = (byte) value;
            if (pos == last) {
                break;
            }
            pos++;
            byte delta = table[index];
            int step = flowState + 43;
            flowCheck = step % 128;
            value = value + delta - 3;
        }
        out[0] = new String(bytes, 0);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
