/*
 * Reads a flat JSON object from bytes with Android's JsonReader and returns the string or number
 * values of the requested field names as byte arrays. xorTransform produces the reader's charset
 * name at run time, sharing CharCipher's static key and index under CharCipher.lock.
 */
package jsonbytes;

import android.graphics.Color;
import android.util.JsonReader;
import android.util.JsonToken;

import cipher.CharCipher;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Deserialize utilities.
 */
public final class KeyDerivation {

    private static long cipherKey = -4549200560993313612L;

    // Counters that drive the obfuscated branch checks.
    private static int primaryCounter;
    private static int secondaryCounter = 1;

    /**
     * Each output char is the input char XORed with key times its index and with the low 16 bits
     * of cipherKey; the lock guards CharCipher's shared key and index for the whole loop.
     */
    private static String xorTransform(String data, int key) {
        char[] chars = data != null ? data.toCharArray() : null;

        synchronized (CharCipher.lock) {
            CharCipher.key = key;
            char[] out = new char[chars.length];
            CharCipher.index = 0;
            while (CharCipher.index < chars.length) {
                out[CharCipher.index] = (char) (chars[CharCipher.index]
                        ^ CharCipher.key * CharCipher.index
                        ^ cipherKey);
                CharCipher.index++;
            }
            return new String(out);
        }
    }

    /**
     * Reads the string or number values of the named fields of a JSON object as bytes.
     *
     * @param jsonBytes json payload
     * @param fields field names
     * @return byte arrays for the named fields, in the order of the names
     * @throws IOException on read error
     */
    public static byte[][] readNamedBytes(byte[] jsonBytes, List<String> fields) throws IOException {
        // One slot per requested name; a name with no string or number value in the JSON stays
        // null.
        byte[][] result = new byte[fields.size()][];
        InputStream input = new ByteArrayInputStream(jsonBytes);
        JsonReader reader =
                new JsonReader(new InputStreamReader(input,
                        xorTransform("", -16768715 - Color.rgb(0, 0, 0)).intern()));
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                JsonToken token = reader.peek();

                if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
                    // indexOf returns the first match, so for a name listed twice only its first
                    // slot is filled; a key repeated in the JSON overwrites the earlier value.
                    int pos = fields.indexOf(name);
                    if (pos >= 0) {
                        int next = primaryCounter + 95;
                        secondaryCounter = next % 128;
                        // nextString also accepts a number token and returns its literal text,
                        // e.g. 42 becomes the bytes of "42" in the platform's default charset.
                        String value = reader.nextString();
                        result[pos] = value.getBytes();
                        next = secondaryCounter + 61;
                        primaryCounter = next % 128;

                        continue;
                    }
                }

                // Other keys and non-scalar values, including nested objects and arrays, are
                // skipped whole.
                reader.skipValue();
            }
            reader.endObject();
        } finally {
            reader.close();
            input.close();
        }
        int next = secondaryCounter + 59;
        primaryCounter = next % 128;
        return result;
    }
}
