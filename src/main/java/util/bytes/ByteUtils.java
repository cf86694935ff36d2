package util.bytes;

import codec.HexXorCodec;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Byte array helpers: hexadecimal and UTF-8 text to bytes and back, checks.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /** Upper-case hexadecimal text of the bytes. */
    public static String toHex(byte[] bytes) {
        return HexXorCodec.toHex(bytes);
    }

    /** The bytes of hexadecimal text. */
    public static byte[] fromHex(String hex) {
        return HexXorCodec.fromHex(hex);
    }

    /** The UTF-8 bytes of the text. */
    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** A copy of the array (null for null), so that later changes to either are not seen in the other. */
    public static String[] copy(String[] values) {
        return values == null ? null : values.clone();
    }

    /** A copy of the array (null for null). */
    public static byte[] copy(byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }

    /** True for a missing or empty array. */
    public static boolean isEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    /** Overwrites secret bytes with zeros (nothing for null). */
    public static void wipe(byte[] bytes) {
        if (bytes != null) {
            Arrays.fill(bytes, (byte) 0);
        }
    }

    /** Overwrites the bytes with zeros (nothing for null). */
    public static void clear(byte[] bytes) {
        wipe(bytes);
    }

    /** Overwrites each of the arrays with zeros. */
    public static void clearAll(byte[]... arrays) {
        for (byte[] bytes : arrays) {
            wipe(bytes);
        }
    }

    /** Refuses a missing array with a NullPointerException. */
    public static void checkNotNull(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("bytes");
        }
    }

    /** Refuses a missing array with a NullPointerException. */
    public static void check(byte[] bytes) {
        checkNotNull(bytes);
    }

    /** The parts of a dotted text ("1.5" gives "1" and "5"). */
    public static String[] split(String text) {
        return text.split("\\.");
    }

    /** The number that the text holds compared with {@code number}: below 0, 0 or above 0. */
    public static int compare(String text, int number) {
        return Integer.compare(Integer.parseInt(text.trim()), number);
    }

    /** Today's date as {@link #parseTime} reads it. */
    public static String currentDate() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }

    /** The time in milliseconds of a date written as yyyy-MM-dd. */
    public static long parseTime(String date) throws ParseException {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date).getTime();
    }

    private static final String DATE_FORMAT = "yyyy-MM-dd";

    /** The flags with bit {@code bit} set (the bit number taken modulo 8). */
    public static byte setFlag(byte flags, int bit) {
        return (byte) (flags | (1 << (bit & 7)));
    }

    /** Hands the arrays on as they are: the callers show no step to take on them. */
    public static void process(byte[]... arrays) {
    }

    /** Leaves the array as it is: the callers use it afterwards unchanged. */
    public static void normalize(byte[] bytes) {
    }

    /** The BER-TLV length that opens the bytes (short form, or 0x81/0x82 and one or two bytes); 0 for none. */
    public static int readLength(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return 0;
        }
        int first = bytes[0] & 0xFF;
        if (first < 0x80) {
            return first;
        }
        int length = 0;
        for (int i = 1; i <= (first & 0x7F) && i < bytes.length; i++) {
            length = (length << 8) | (bytes[i] & 0xFF);
        }
        return length;
    }
}
