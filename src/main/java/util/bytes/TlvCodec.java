package util.bytes;

import android.text.TextUtils;
import android.view.KeyEvent;

import cipher.DecodeState;
import util.auth.session.ByteCodec;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Utility para parseo de estructuras TLV (Tag-Length-Value)
 * Proporciona métodos estáticos para encontrar, extraer e insertar valores en bloques TLV.
 */
public class TlvCodec {

    //region 00. Metadata & Constants
    private static final String className = TlvCodec.class.getName();
    //endregion

    //region 01. State holders
    private static char[] table;
    private static char base;
    private static int seed = 1;
    private static int phase = 0;

    static {
        initTables();
        int step = seed + 105;
        phase = step % 128;
        int parity = step % 2;
    }

    //endregion

    //region Helpers
    /**
     * Descifrar cadena con algoritmo interno.
     */
    private static String decryptString(byte key, String encoded, int length) {
        char[] source = (encoded != null) ? encoded.toCharArray() : null;
        synchronized (DecodeState.lock) {
            char[] alphabet = table;
            char width = base;
            char[] output = new char[length];
            int pairLength;
            if (length % 2 != 0) {
                pairLength = length - 1;
                // The trailing odd character is only shifted by the key
                output[pairLength] = (char) (source[pairLength] - key);
            } else {
                pairLength = length;
            }
            int i = 0;
            if (pairLength > 1) {
                DecodeState.index = 0;
                while (DecodeState.index < pairLength) {
                    DecodeState.first = source[DecodeState.index];
                    DecodeState.second = source[DecodeState.index + 1];
                    if (DecodeState.first == DecodeState.second) {
                        output[DecodeState.index] = (char) (DecodeState.first - key);
                        output[DecodeState.index + 1] = (char) (DecodeState.second - key);
                    } else {
                        DecodeState.firstRow = DecodeState.first / width;
                        DecodeState.firstColumn = DecodeState.first % width;
                        DecodeState.secondRow = DecodeState.second / width;
                        DecodeState.secondColumn = DecodeState.second % width;
                        if (DecodeState.firstColumn == DecodeState.secondColumn) {
                            DecodeState.firstRow = ((DecodeState.firstRow + width - 1) % width);
                            DecodeState.secondRow = ((DecodeState.secondRow + width - 1) % width);
                            int firstPos = (DecodeState.firstRow * width) + DecodeState.firstColumn;
                            int secondPos = (DecodeState.secondRow * width) + DecodeState.secondColumn;
                            int pos = DecodeState.index;
                            output[pos] = alphabet[firstPos];
                            output[pos + 1] = alphabet[secondPos];
                        } else if (DecodeState.firstRow == DecodeState.secondRow) {
                            DecodeState.firstColumn = (DecodeState.firstColumn + width - 1) % width;
                            DecodeState.secondColumn = (DecodeState.secondColumn + width - 1) % width;
                            int firstPos = (DecodeState.firstRow * width) + DecodeState.firstColumn;
                            int secondPos = (DecodeState.secondRow * width) + DecodeState.secondColumn;
                            int pos = DecodeState.index;
                            output[pos] = alphabet[firstPos];
                            output[pos + 1] = alphabet[secondPos];
                        } else {
                            int firstPos = (DecodeState.firstRow * width) + DecodeState.secondColumn;
                            int secondPos = (DecodeState.secondRow * width) + DecodeState.firstColumn;
                            int pos = DecodeState.index;
                            output[pos] = alphabet[firstPos];
                            output[pos + 1] = alphabet[secondPos];
                        }
                    }
                    DecodeState.index += 2;
                }
            }
            while (i < length) {
                output[i] ^= 0x359a;
                i++;
            }
            return new String(output);
        }
    }

    static void initTables() {
        table = new char[]{};
        base = '\u0004';
    }
    //endregion

    //region 02. Factory & setup
    /**
     * Search recursively for the value associated with a specific tag,
     * descending into constructed tags.
     *
     * @param data              Block or fragment in TLV format.
     * @param tag               Expected tag.
     * @param autoAuthorization Flag to also pass the extracted value to {@link ByteCodec#toHex(byte[])}.
     * @return Value of the tag, or an empty array if the tag does not exist in that fragment or sub-TLVs.
     */
    public static byte[] findValueRecursive(byte[] data, byte[] tag, Boolean autoAuthorization) {
        int step = seed + 27;
        phase = step % 128;
        int parity = step % 2;

        int pointerA0 = 0;
        while (pointerA0 < data.length) {
            int tagStep = phase + 47;
            seed = tagStep % 128;

            byte[] currentTag;
            if (tagStep % 2 == 0
                    ? (data[pointerA0] & 0x6B) == 107
                    : (data[pointerA0] & 0x1F) == 0x1F) {
                currentTag = new byte[2];
                System.arraycopy(data, pointerA0, currentTag, 0, 2);
                pointerA0 += 2;
            } else {
                currentTag = new byte[1];
                System.arraycopy(data, pointerA0, currentTag, 0, 1);
                pointerA0 += 1;
                int shortStep = phase + 65;
                seed = shortStep % 128;
                int shortParity = shortStep % 2;
            }

            int length = data[pointerA0];
            if ((data[pointerA0] & 0x80) == 0) {
                pointerA0++;
            } else {
                // Long form: the length is stored as hex digits in the following bytes
                int lengthSize = data[pointerA0] & 0x7F;
                int lengthStart = pointerA0 + 1;
                byte[] lengthBytes = new byte[lengthSize];
                System.arraycopy(data, lengthStart, lengthBytes, 0, lengthSize);
                pointerA0 = lengthStart + lengthSize;
                length = Integer.parseInt(ByteCodec.toHex(lengthBytes), 16);
            }

            //Extract the value from the current element
            byte[] currentValue = new byte[length];
            System.arraycopy(data, pointerA0, currentValue, 0, length);
            pointerA0 += length;
            if (Arrays.equals(currentTag, tag)) {
                int matchStep = phase + 83;
                seed = matchStep % 128;
                int matchParity = matchStep % 2;
                ByteCodec.toHex(currentTag);
                if (autoAuthorization) {
                    int valueStep = phase + 9;
                    seed = valueStep % 128;
                    int valueParity = valueStep % 2;
                    ByteCodec.toHex(currentValue);
                }
                return currentValue;
            }

            //If the tag is a constructing tag, check recursively
            if ((currentTag[0] & 0x20) == 0x20) {
                ByteCodec.toHex(currentTag);
                byte[] result = findValueRecursive(currentValue, tag, autoAuthorization);

                // If found in subtree, return
                if (result != null) {
                    int resultStep = seed + 21;
                    phase = resultStep % 128;
                    if (result.length > 0) {
                        return result;
                    }
                }
            }
        }

        return new byte[0];
    }

    /**
     * Same as {@link #findValueRecursive(byte[], byte[], Boolean)} with the value flag enabled.
     */
    public static byte[] findValue(byte[] data, byte[] tag) {
        int step = phase + 57;
        seed = step % 128;
        return findValueRecursive(data, tag, Boolean.TRUE);
    }
    //endregion

    //region Base operations
    /**
     * Find the absolute byte index of the first occurrence of a tag
     * within a TLV data block.
     *
     * @param data Array of bytes containing TLV sequences.
     * @param tag  Tag to look for.
     * @return Index of the tag, or -1 if not found.
     */
    public static int indexOfTag(byte[] data, byte[] tag) {
        if (data == null || tag == null) {
            return -1;
        }
        if (data.length == 0 || tag.length == 0) {
            return -1;
        }

        int i = 0;
        while (i < data.length) {
            //calculating tag length
            int parsedTag = data[i] & 0x1F;
            byte[] foundTag;
            if (parsedTag == 0x1F) {
                int tagStep = phase + 33;
                seed = tagStep % 128;
                if (tagStep % 2 == 0) {
                    foundTag = new byte[2];
                    System.arraycopy(data, i, foundTag, 0, 3);
                } else {
                    foundTag = new byte[2];
                    System.arraycopy(data, i, foundTag, 0, 2);
                }
            } else {
                foundTag = new byte[1];
                System.arraycopy(data, i, foundTag, 0, 1);
            }

            if (Arrays.equals(foundTag, tag)) {
                int matchStep = seed + 77;
                phase = matchStep % 128;
                int matchParity = matchStep % 2;
                return i; // i es el índice absoluto del tag
            }

            i += (parsedTag == 0x1F) ? 2 : 1;

            // Leer longitud y avanzar por el value
            int length = data[i];
            if ((data[i] & 0x80) != 0) {
                int lengthSize = data[i] & 0x7F;
                int lengthStart = i + 1;
                byte[] lengthBytes = new byte[lengthSize];
                System.arraycopy(data, lengthStart, lengthBytes, 0, lengthSize);
                i = lengthStart + lengthSize;
                length = Integer.parseInt(ByteCodec.toHex(lengthBytes), 16);
                int longStep = phase + 15;
                seed = longStep % 128;
                int longParity = longStep % 2;
            } else {
                i++;
            }

            byte[] val = new byte[length];
            System.arraycopy(data, i, val, 0, length);

            if ((foundTag[0] & 0x20) == 0x20) {
                int nestedIndex = indexOfTag(val, tag);
                if (nestedIndex != -1) {
                    int nestedStep = phase + 39;
                    seed = nestedStep % 128;
                    int nestedParity = nestedStep % 2;
                    return nestedIndex + i;
                }
            }
            i += length;
        }

        return -1;
    }

    /**
     * Reads the first TLV entry matching {@code tagByte}, scanning from {@code startIndex}.
     * <p>
     * Both buffers are passed through {@link ByteUtils#normalize(byte[])} first. The expected layout is:
     * <pre>
     * [Tag (tagByte.length bytes)] [Length (1 byte)] [Value (Length bytes)] ...
     * </pre>
     * </p>
     *
     * @param utf8        TLV buffer
     * @param tagByte     exact tag bytes to match (its length defines tag width)
     * @param startIndex  starting index for the scan within {@code utf8}
     * @return the matching {@link ProtectedBuffer} instance if found, otherwise an empty buffer
     */
    public static ProtectedBuffer readEntryAt(byte[] utf8, byte[] tagByte, int startIndex) {
        int step = seed + 51;
        phase = step % 128;

        if (step % 2 == 0) {
            int inputLength = utf8.length;
            if (startIndex >= inputLength) {
                ProtectedBuffer protectedBuffer = new ProtectedBuffer(new byte[0], new byte[0]);
                int returnStep = seed + 103;
                phase = returnStep % 128;
                if (returnStep % 2 == 0) {
                    return protectedBuffer;
                }
                throw null;
            }

            ByteUtils.normalize(tagByte);
            ByteUtils.normalize(utf8);

            int bufferLength = utf8.length;
            int tagLength = tagByte.length;

            // Pre-allocate buffer for comparing tags
            byte[] currentTagBuffer = new byte[tagLength];

            // offset represents the current index in the byte array
            int offset = startIndex;
            while (offset + 1 < bufferLength) {
                int scanStep = phase + 105;
                seed = scanStep % 128;
                int scanParity = scanStep % 2;

                for (int i = 0; i < tagLength; i++) {
                    int copyStep = seed + 55;
                    phase = copyStep % 128;
                    int copyParity = copyStep % 2;
                    currentTagBuffer[i] = utf8[offset++];
                }

                // Read length (single byte)
                int valueStart = offset + 1;
                byte contentLength = utf8[offset];

                // Tag comparison: check if current tag matches requested tag
                if (Arrays.equals(tagByte, currentTagBuffer)) {
                    byte[] value = new byte[contentLength];
                    System.arraycopy(utf8, valueStart, value, 0, contentLength);
                    return new ProtectedBuffer(tagByte, value);
                }

                // Skip to next TLV entry
                offset = contentLength + valueStart;
            }

            return new ProtectedBuffer(new byte[0], new byte[0]);
        }
        int inputLength = utf8.length;
        throw null;
    }

    /**
     * Overwrites the value of a tag in place. The new value must have the same length as the current one.
     *
     * @param data  TLV buffer to modify.
     * @param tag   tag whose value is replaced.
     * @param value new value.
     * @return the same buffer.
     */
    public static byte[] overwriteValue(byte[] data, byte[] tag, byte[] value) {
        int step = phase + 85;
        seed = step % 128;
        int parity = step % 2;
        ByteUtils.normalize(data);
        ByteUtils.normalize(tag);
        if (data != null && tag != null) {
            int current = phase;
            int checkStep = current + 57;
            seed = checkStep % 128;
            if (value != null && data.length != 0) {
                current += 85;
                seed = current % 128;
                if (tag.length != 0 && value.length != 0) {
                    int tagIndex = indexOfTag(data, tag);
                    if (data[tag.length + tagIndex] != value.length) {
                        throw new IllegalArgumentException(decryptString((byte) (69 - KeyEvent.normalizeMetaState(0)),
                                "",
                                TextUtils.getOffsetBefore("", 0) + 23).intern());
                    }
                    System.arraycopy(value, 0, data, tagIndex + tag.length + 1, value.length);
                    int returnStep = phase + 35;
                    seed = returnStep % 128;
                    if (returnStep % 2 != 0) {
                        return data;
                    }
                    throw null;
                }
            }
        }
        return data;
    }

    /**
     * Replaces the value of a tag, resizing the buffer when the new value has another length.
     *
     * @param data  TLV buffer.
     * @param tag   tag whose value is replaced.
     * @param value new value.
     * @return a new buffer with the replaced value, or {@code data} when nothing was replaced.
     */
    public static byte[] replaceValue(byte[] data, byte[] tag, byte[] value) {
        int step = phase + 35;
        seed = step % 128;
        int parity = step % 2;
        ByteUtils.normalize(tag);
        ByteUtils.normalize(value);
        if (data != null) {
            int current = phase;
            int checkStep = current + 107;
            seed = checkStep % 128;
            if (tag != null) {
                current += 79;
                int currentSeed = current % 128;
                seed = currentSeed;
                if (value != null) {
                    if (data.length != 0) {
                        currentSeed += 7;
                        phase = currentSeed % 128;
                        int lengthParity = currentSeed % 2;
                        if (tag.length != 0 && value.length != 0) {
                            int tagIndex = indexOfTag(data, tag);
                            byte oldLength = data[tag.length + tagIndex];
                            int valueStart = tagIndex + tag.length + 1;
                            int newLength = value.length;
                            int totalLength = data.length + (value.length - oldLength);
                            int tailLength = totalLength - (value.length + valueStart);
                            byte[] result = new byte[totalLength];
                            System.arraycopy(data, 0, result, 0, valueStart);
                            System.arraycopy(value, 0, result, valueStart, newLength);
                            int lengthIndex = valueStart - 1;
                            result[lengthIndex] = (byte) value.length;
                            System.arraycopy(data, data[lengthIndex] + valueStart, result, valueStart + value.length, tailLength);
                            return result;
                        }
                    }
                    int endStep = phase + 41;
                    seed = endStep % 128;
                    int endParity = endStep % 2;
                }
            }
        }
        return data;
    }
    //endregion

    //region Find operations
    /**
     * Find the first occurrence of a single-byte tag in the TLV stream.
     *
     * @param payload    TLV buffer to search
     * @param tagByte    single tag byte to search for
     * @return matching {@link ProtectedBuffer} instance if found, otherwise {@code null}
     */
    public static ProtectedBuffer findEntry(byte[] payload, byte tagByte) {
        int bufferLength = payload.length;
        int step = seed + 67;
        phase = step % 128;
        int parity = step % 2;

        int offset = 0;
        while (true) {
            int lengthIndex = offset + 1;
            if (lengthIndex >= bufferLength) {
                int endStep = phase + 43;
                seed = endStep % 128;
                int endParity = endStep % 2;
                return null;
            }

            int currentSeed = seed;
            int readStep = currentSeed + 3;
            phase = readStep % 128;

            byte currentTag;
            int valueStart;
            byte contentLength;
            if (readStep % 2 == 0) {
                currentTag = payload[offset];
                valueStart = lengthIndex + 1;
                contentLength = payload[lengthIndex];
            } else {
                int shiftedIndex = offset + 8;
                currentTag = payload[offset];
                valueStart = shiftedIndex + 80;
                contentLength = payload[shiftedIndex];
            }

            if (tagByte == currentTag) {
                byte[] value = new byte[contentLength];
                System.arraycopy(payload, valueStart, value, 0, contentLength);
                return new ProtectedBuffer(tagByte, value);
            }

            // Skip to next TLV entry
            offset = valueStart + contentLength;

            currentSeed += 93;
            phase = currentSeed % 128;
            int skipParity = currentSeed % 2;
        }
    }

    /**
     * Búsqueda del primer valor de un tag multi-byte en un buffer TLV de longitud de un byte.
     *
     * @param payload buffer de datos TLV a buscar
     * @param tag     bytes del tag a buscar
     * @return ProtectedBuffer con el valor encontrado, o buffer vacío si no se encuentra
     */
    public static ProtectedBuffer findEntryForTag(byte[] payload, byte[] tag) {
        int step = phase + 95;
        seed = step % 128;

        ByteUtils.normalize(tag);
        ByteUtils.normalize(payload);

        int bufferLength = payload.length;
        int tagLength = tag.length;

        // Pre-allocate buffer for comparing tags
        byte[] currentTagBuffer = new byte[tagLength];

        // offset represents the current index in the byte array
        int offset = 0;
        while (offset + 1 < bufferLength) {
            int scanStep = phase + 87;
            seed = scanStep % 128;
            int scanParity = scanStep % 2;

            int i = 0;
            while (i < tagLength) {
                int copyStep = phase + 39;
                seed = copyStep % 128;
                int nextOffset;
                if (copyStep % 2 != 0) {
                    nextOffset = offset + 1;
                    currentTagBuffer[i] = payload[offset];
                    i++;
                } else {
                    nextOffset = offset + 29;
                    currentTagBuffer[i] = payload[offset];
                    i += 2;
                }
                offset = nextOffset;
            }

            // Read length (single byte)
            int valueStart = offset + 1;
            byte contentLength = payload[offset];

            if (Arrays.equals(tag, currentTagBuffer)) {
                byte[] value = new byte[contentLength];
                System.arraycopy(payload, valueStart, value, 0, contentLength);
                return new ProtectedBuffer(tag, value);
            }

            // Skip to next TLV entry
            offset = contentLength + valueStart;
        }

        return new ProtectedBuffer(new byte[0], new byte[0]);
    }

    /**
     * Collects every entry whose single-byte tag equals {@code tagByte}.
     *
     * @param payload TLV buffer to search
     * @param tagByte tag byte to search for
     * @return matching entries in order of appearance
     */
    public static ProtectedBuffer[] findAllEntries(byte[] payload, byte tagByte) {
        ByteUtils.normalize(payload);
        int bufferLength = payload.length;
        List<ProtectedBuffer> list = new ArrayList<>();
        int offset = 0;
        while (true) {
            int lengthIndex = offset + 1;
            if (lengthIndex >= bufferLength) {
                ProtectedBuffer[] entries = new ProtectedBuffer[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    entries[i] = list.get(i);
                    ByteUtils.normalize(entries[i].getValue());
                }
                list.clear();
                int endStep = seed + 119;
                phase = endStep % 128;
                int endParity = endStep % 2;
                return entries;
            }
            int step = seed + 99;
            phase = step % 128;
            int parity = step % 2;
            byte currentTag = payload[offset];
            int valueStart = lengthIndex + 1;
            byte contentLength = payload[lengthIndex];
            if (tagByte == currentTag) {
                byte[] value = new byte[contentLength];
                System.arraycopy(payload, valueStart, value, 0, contentLength);
                list.add(new ProtectedBuffer(tagByte, value));
                int matchStep = phase + 7;
                seed = matchStep % 128;
                int matchParity = matchStep % 2;
            }
            offset = valueStart + contentLength;
        }
    }

    /**
     * Same as {@link #findAllEntries(byte[], byte)} but only within the first {@code limit} bytes.
     */
    public static ProtectedBuffer[] findAllEntriesWithin(byte[] payload, int limit, byte tagByte) {
        if (limit < payload.length) {
            int step = phase + 11;
            seed = step % 128;
            byte[] truncated;
            if (step % 2 == 0) {
                truncated = new byte[limit];
                System.arraycopy(payload, 0, truncated, 1, limit);
            } else {
                truncated = new byte[limit];
                System.arraycopy(payload, 0, truncated, 0, limit);
            }
            payload = truncated;
        }
        ProtectedBuffer[] entries = findAllEntries(payload, tagByte);
        int endStep = seed + 91;
        phase = endStep % 128;
        int endParity = endStep % 2;
        return entries;
    }

    /**
     * Collects entries whose single-byte tag is one of {@code tagBytes}.
     *
     * @param payload  TLV buffer to search
     * @param tagBytes accepted tag bytes
     * @return matching entries in order of appearance
     */
    public static ProtectedBuffer[] findEntriesForTags(byte[] payload, byte[] tagBytes) {
        Arrays.toString(tagBytes);
        ByteUtils.normalize(payload);
        int bufferLength = payload.length;
        List<ProtectedBuffer> list = new ArrayList<>();
        int offset = 0;
        while (offset < bufferLength) {
            int tagIndex = 1;
            int step = phase + 73;
            seed = step % 128;
            byte currentTag;
            int valueStart;
            byte contentLength;
            if (step % 2 == 0) {
                int lengthIndex = offset + 115;
                currentTag = payload[offset];
                valueStart = lengthIndex + 58;
                contentLength = payload[lengthIndex];
            } else {
                int lengthIndex = offset + 1;
                currentTag = payload[offset];
                valueStart = lengthIndex + 1;
                contentLength = payload[lengthIndex];
                tagIndex = 0;
            }
            for (; tagIndex < tagBytes.length; tagIndex++) {
                int matchStep = seed + 45;
                phase = matchStep % 128;
                int matchParity = matchStep % 2;
                if (tagBytes[tagIndex] == currentTag) {
                    byte[] value = new byte[contentLength];
                    System.arraycopy(payload, valueStart, value, 0, contentLength);
                    list.add(new ProtectedBuffer(tagBytes[tagIndex], value));
                    break;
                }
            }
            offset = valueStart + contentLength;
        }

        ProtectedBuffer[] entries = new ProtectedBuffer[list.size()];
        int i = 0;
        while (i < list.size()) {
            int copyStep = seed + 61;
            phase = copyStep % 128;
            int copyParity = copyStep % 2;
            entries[i] = list.get(i);
            ByteUtils.normalize(entries[i].getValue());
            i++;
            int nextStep = phase + 75;
            seed = nextStep % 128;
            int nextParity = nextStep % 2;
        }
        list.clear();
        int endStep = seed + 29;
        phase = endStep % 128;
        if (endStep % 2 == 0) {
            return entries;
        }
        throw null;
    }
    //endregion

    //region Getters
    /**
     * Collect recursively all values whose tag matches.
     * <p>El scan soporta tags de 1 o 2 bytes y TLV anidados (tags constructivos en bit 5).</p>
     *
     * @param payload TLV buffer a explorar.
     * @param tagBytes        tag que se busca.
     * @return lista de values extraídos (en el mismo orden de aparición).
     */
    public static List<byte[]> collectTagValues(byte[] payload, byte[] tagBytes) {
        List<byte[]> matches = new ArrayList<>();
        int offset = 0;

        while (offset < payload.length) {
            byte[] currentTag;
            int contentLength;
            int tagByte = payload[offset] & 0x1F;
            if (tagByte == 0x1F) {
                int tagStep = phase + 1;
                seed = tagStep % 128;
                if (tagStep % 2 == 0) {
                    currentTag = new byte[4];
                    System.arraycopy(payload, offset, currentTag, 1, 4);
                    offset += 108;
                } else {
                    currentTag = new byte[2];
                    System.arraycopy(payload, offset, currentTag, 0, 2);
                    offset += 2;
                }
            } else {
                currentTag = new byte[1];
                System.arraycopy(payload, offset, currentTag, 0, 1);
                offset += 1;
            }

            contentLength = payload[offset];
            if ((payload[offset] & 0x80) == 0) {
                int shortStep = phase + 75;
                seed = shortStep % 128;
                int shortParity = shortStep % 2;
                offset += 1;
            } else {
                // Long-Form
                int lengthSize = payload[offset] & 0x7F;
                int lengthStart = offset + 1;
                byte[] lengthBytes = new byte[lengthSize];
                System.arraycopy(payload, lengthStart, lengthBytes, 0, lengthSize);
                offset = lengthStart + lengthSize;
                contentLength = Integer.parseInt(ByteCodec.toHex(lengthBytes), 16);
            }

            byte[] value = new byte[contentLength];
            System.arraycopy(payload, offset, value, 0, contentLength);
            offset += contentLength;

            if (Arrays.equals(currentTag, tagBytes)) {
                int matchStep = phase + 63;
                seed = matchStep % 128;
                int matchParity = matchStep % 2;
                ByteCodec.toHex(currentTag);
                ByteCodec.toHex(value);
                matches.add(value);
                // No descendemos más en este subárbol, ya hemos capturado el valor.
                continue;
            }

            // Exploración recursiva de TLV constructivos
            if ((currentTag[0] & 0x20) == 0x20) {
                ByteCodec.toHex(currentTag);
                List<byte[]> nested = collectTagValues(value, tagBytes);
                for (byte[] item : nested) {
                    int itemStep = seed + 61;
                    phase = itemStep % 128;
                    int itemParity = itemStep % 2;
                    matches.add(item);
                }
            }
        }

        return matches;
    }

    /**
     * Builds a map from each requested tag to its first entry in the buffer.
     *
     * @param data          TLV buffer.
     * @param normalizeData whether {@code data} is passed through {@link ByteUtils#normalize(byte[])} first.
     * @param tags          tags to look up.
     * @return found entries keyed by their tag.
     */
    public static Map<ByteBuffer, ProtectedBuffer> buildIndex(byte[] data, Boolean normalizeData, byte[]... tags) {
        if (normalizeData.booleanValue()) {
            ByteUtils.normalize(data);
        }
        Map<ByteBuffer, ProtectedBuffer> map = new HashMap<>(tags.length);
        int length = data.length;
        for (int t = 0; t < tags.length; t++) {
            int tagStep = phase + 1;
            seed = tagStep % 128;
            byte[] tag = tags[t];
            ByteUtils.normalize(tag);

            int offset = 0;
            while (offset < length) {
                int currentSeed = seed;
                int step = currentSeed + 83;
                int stepPhase = step % 128;
                phase = stepPhase;
                int parity = step % 2;
                int tagLength;
                if (data[offset] != 15 && (data[offset] & 0xf) == 15) {
                    currentSeed += 83;
                    phase = currentSeed % 128;
                    int longParity = currentSeed % 2;
                    tagLength = 2;
                } else {
                    stepPhase += 55;
                    seed = stepPhase % 128;
                    int shortParity = stepPhase % 2;
                    tagLength = 1;
                }
                byte[] currentTag = new byte[tagLength];
                System.arraycopy(data, offset, currentTag, 0, tagLength);
                int lengthIndex = offset + tagLength;
                int valueStart = lengthIndex + 1;
                int contentLength = ByteUtils.readLength(new byte[]{data[lengthIndex]});
                if (!Arrays.equals(tag, currentTag)) {
                    offset = contentLength + valueStart;
                    continue;
                }
                byte[] value = new byte[contentLength];
                System.arraycopy(data, valueStart, value, 0, contentLength);
                ProtectedBuffer entry = new ProtectedBuffer(tag, value);
                map.put(ByteBuffer.wrap(tag), entry);
                break;
            }
        }
        return map;
    }

    /**
     * Same as {@link #buildIndex(byte[], Boolean, byte[]...)}; whether the data is normalized depends on the internal state.
     */
    public static Map<ByteBuffer, ProtectedBuffer> buildTagIndex(byte[] data, byte[]... tags) {
        int step = phase + 41;
        seed = step % 128;
        Map<ByteBuffer, ProtectedBuffer> map = buildIndex(data, step % 2 == 0 ? Boolean.FALSE : Boolean.TRUE, tags);
        int returnStep = seed + 99;
        phase = returnStep % 128;
        if (returnStep % 2 == 0) {
            return map;
        }
        throw null;
    }

    /**
     * Returns the entries found by {@link #buildIndex(byte[], Boolean, byte[]...)} as an array.
     */
    public static ProtectedBuffer[] collectEntries(byte[] data, Boolean normalizeData, byte[]... tags) {
        int step = seed + 15;
        phase = step % 128;
        Map<ByteBuffer, ProtectedBuffer> map = buildIndex(data, normalizeData, tags);
        map.size();
        ProtectedBuffer[] entries = new ProtectedBuffer[map.size()];
        map.values().toArray(entries);
        return entries;
    }

    /**
     * Same as {@link #collectEntries(byte[], Boolean, byte[]...)} with normalization enabled.
     */
    public static ProtectedBuffer[] getEntries(byte[] data, byte[]... tags) {
        int step = seed + 55;
        phase = step % 128;
        ProtectedBuffer[] entries = collectEntries(data, Boolean.TRUE, tags);
        int endStep = phase + 45;
        seed = endStep % 128;
        int endParity = endStep % 2;
        return entries;
    }
    //endregion
}
