/*
 * Turns arbitrary bytes into text without failing on malformed UTF-8. utf8SequenceLength
 * classifies each byte, and decodeUtf8 slices a sequence from every lead byte and decodes it with
 * a fresh CharsetDecoder. Bytes that are not lead bytes, or that the decoder rejects, are appended
 * through formatByte instead. decodeString rebuilds the charset name and formatByte's strings from
 * charTable. It holds CodecState.lock while it works because CodecState.index is its loop counter.
 */
package util.codec.text;

import common.CodecState;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;

public final class Utf8Codec {

    /**
     * Source array that every decodeString slice is copied from.
     */
    private static char[] charTable = {};

    // Number of continuation bytes announced by a UTF-8 lead byte, or -1 if b is not a lead byte
    // 0xxxxxxx -> 0, 110xxxxx -> 1, 1110xxxx -> 2, 11110xxx -> 3
    private static int utf8SequenceLength(byte b) {
        if (bitAt(b, 7) == 0) {
            return 0;
        }

        // For example, 0xC3 is 11000011: bits 7 and 6 are set and bit 5 is clear, giving one
        // continuation byte. Continuation bytes 10xxxxxx match no branch and return -1.
        if (bitAt(b, 7) == 1 && bitAt(b, 6) == 1 && bitAt(b, 5) == 0) {
            return 1;
        }

        if (bitAt(b, 7) == 1 && bitAt(b, 6) == 1 && bitAt(b, 5) == 1 && bitAt(b, 4) == 0) {
            return 2;
        }

        if (bitAt(b, 7) == 1 && bitAt(b, 6) == 1 && bitAt(b, 5) == 1 && bitAt(b, 4) == 1
                && bitAt(b, 3) == 0) {
            return 3;
        }

        return -1;
    }

    public static String decodeUtf8(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        int i = 0;

        while (i < bytes.length) {

            byte b = bytes[i];
            if (isValidLead(b)) {
                int len = utf8SequenceLength(b) + 1;
                // A sequence that runs past the end is cut short. For example, lead 0xE2 with only
                // one byte after it gives seqLen 2. The decoder's default REPORT action then
                // throws, and the catch path handles it.
                int seqLen = Math.min(len, bytes.length - i);
                byte[] seq = new byte[seqLen];
                System.arraycopy(bytes, i, seq, 0, seqLen);

                try {
                    // Exceptions from Charset.forName are unchecked and not caught here, so an
                    // unknown charset name ends the whole decode.
                    CharsetDecoder decoder = Charset.forName(decodeString(true, null, new int[]{})).newDecoder();
                    ByteBuffer buffer = ByteBuffer.wrap(seq);
                    String decoded = decoder.decode(buffer).toString();
                    result.append(decoded);
                    i += seqLen;
                    continue;
                } catch (CharacterCodingException e) {
                    // invalid sequence: emit the lead byte in its formatted form
                    result.append(formatByte(seq[0]));
                    // also emit the following bytes of the sequence up to the next valid lead byte
                    int consumed = 1;
                    // Stopping at a lead byte leaves it for the next pass. For example, E2 41 42
                    // consumes only E2, and 41 is then decoded on its own.
                    for (int k = 1; k < seqLen; k++) {
                        byte next = seq[k];
                        if (isValidLead(next)) {
                            break;
                        }
                        result.append(formatByte(next));
                        consumed++;
                    }
                    // consumed is at least one, so i always advances and the loop terminates.
                    i += consumed;
                    continue;
                }
            } else {
                // not a valid lead byte: emit its formatted form
                result.append(formatByte(b));
                i += 1;
            }
        }

        return result.toString();
    }

    private static int bitAt(byte b, int pos) {
        // >> binds tighter than &, so this is (b >> pos) & 1. Sign extension only adds high bits
        // and leaves bits 0 to 7 intact.
        return b >> pos & 1;
    }

    private static boolean isValidLead(byte b) {
        return utf8SequenceLength(b) != -1;
    }

    private static String formatByte(byte b) {
        // Both the prefix and the format pattern come from decodeString, and b is boxed as a Byte
        // argument to String.format.
        return new StringBuilder()
                .append(decodeString(false, "", new int[]{}))
                .append(
                        String.format(decodeString(false, "", new int[]{}), b)
                ).toString();
    }

    // Rebuilds a string from a slice of charTable described by hs
    private static String decodeString(boolean rev, String ks, int[] hs) {
        int cLen;
        int step;
        int key;
        int answerOff;
        byte[] hash = null;
        if (ks != null)
            hash = ks.getBytes(StandardCharsets.ISO_8859_1);
        synchronized (CodecState.lock) {
            // hs must hold at least four entries (offset, length, key and step), and the slice it
            // describes must fit within charTable.
            answerOff = hs[0];
            cLen = hs[1];
            key = hs[2];
            step = hs[3];
            char[] src = charTable;
            char[] tmp = new char[cLen];
            System.arraycopy(src, answerOff, tmp, 0, cLen);
            if (hash != null) {
                char[] out = new char[cLen];
                CodecState.index = 0;
                char oldBase = 0;
                while (CodecState.index < cLen) {
                    if (hash[CodecState.index] == 1) {
                        // Multiplying by two matches a left shift by one. With inputs 3,5 and bits
                        // 1,0 the outputs are 7, then 3.
                        out[CodecState.index] = (char)((tmp[CodecState.index] * 2) + 1 - oldBase);
                    } else {
                        out[CodecState.index] = (char)((tmp[CodecState.index] * 2) - oldBase);
                    }
                    oldBase = out[CodecState.index];
                    CodecState.index++;
                }
                tmp = out;
            }
            if (step > 0) {
                char[] out = new char[cLen];
                System.arraycopy(tmp, 0, out, 0, cLen);
                // Left rotation by step, so abcde with step 2 yields cdeab.
                System.arraycopy(out, 0, tmp, cLen - step, step);
                System.arraycopy(out, step, tmp, 0, cLen - step);
            }
            if (rev) {
                char[] out = new char[cLen];
                CodecState.index = 0;
                while (CodecState.index < cLen) {
                    out[CodecState.index] = tmp[cLen - CodecState.index - 1];
                    CodecState.index++;
                }
                tmp = out;
            }
            if (key > 0) {
                CodecState.index = 0;
                while (CodecState.index < cLen) {
                    // hs[2] holds the same value as key, so every char is lowered by key.
                    tmp[CodecState.index] = (char)(tmp[CodecState.index] - hs[2]);
                    CodecState.index++;
                }
            }
            return new String(tmp);
        }
    }
}
