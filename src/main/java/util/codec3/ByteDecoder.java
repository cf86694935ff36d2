package util.codec3;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;

import app.sync.EventSync;

/** 
 * ByteDecoder decodes lists of bytes into String objects. 
 */

public final class ByteDecoder {
    // counters stepped on every call; their parity picks the branches below
    private static int cursor = 0;
    private static int state = 1;
    
    private static char[] chartable = new char[] {};
    
    /** 
     * Decodes the given bytes sequence by sequence. A byte that does not
     * start a known sequence is escaped; a sequence that fails to decode is
     * escaped byte by byte up to the next byte that starts a sequence.
     * 
     * @param array - the list bytes to decode into a String object.
     * @return the String generated from the given array of bytes.
     */
    public static String decode2(final byte[] array) {
        final StringBuilder builder = new StringBuilder();
        
        byte currentByte;
        int i = 0;
        int length;
        
        while (i < array.length) {
            int next = cursor + 55;
            state = next % 128;
            
            if ((next % 2 == 0? (isValid(currentByte = array[i])): (isValid(currentByte = array[i])))) {
                length = Math.min(sequenceLength(currentByte) + 1, array.length - i);
                byte[] subbytes = new byte[length];
                System.arraycopy(array, i, subbytes, 0, length);
                
                try {
                    builder.append((Charset.forName(transform(true, (String) null, new int[] {})).newDecoder()).decode(
                        ByteBuffer.wrap(subbytes)));
                    i += length;
                } catch (CharacterCodingException e) {
                    builder.append(escapeByte(subbytes[0]));
                    int offset = 1;
                    
                    while (offset < length) {
                        next = state + 65;
                        cursor = next % 128;
                        
                        if (next % 2 != 0) {
                            isValid(subbytes[offset]);
                            throw null;
                        }
                        
                        if (isValid(subbytes[offset])) {
                            break;
                        }
                        
                        next = state + 33;
                        cursor = next % 128;
                        builder.append(escapeByte(subbytes[offset++]));
                    }
                    
                    i += offset;
                }
            } else {
                builder.append(escapeByte(currentByte));
                i++;
            }
        }
        
        return builder.toString();
    }
    
    /** 
     * Returns the number of bytes that follow the given lead byte in its
     * sequence, or -1 if the byte does not start a known sequence.
     * 
     * @param singleton the lead byte.
     * @return the length of the rest of the byte sequence, or -1.
     */
    private static int sequenceLength(final byte singleton) {
        int next = cursor + 121;
        state = next % 128;
        
        if (next % 2 == 0 ? bitAt(singleton, 95) == 0 : bitAt(singleton, 7) == 0) {
            next = state + 11;
            cursor = next % 128;
            return 0;
        }
        
        if (bitAt(singleton, 7) == 1 && bitAt(singleton, 6) == 1 && bitAt(singleton, 5) == 0) {
            next = cursor + 61;
            state = next % 128;
            return 1;
        }
        
        if (bitAt(singleton, 7) == 1 && bitAt(singleton, 6) == 1) {
            next = cursor + 23;
            state = next % 128;
            
            if ((next % 2 == 0? bitAt(singleton, 2) == 0: bitAt(singleton, 5) == 1) && bitAt(singleton, 4) == 0) {
                return 2;
            }
        }
        
        if (bitAt(singleton, 7) == 1) {
            next = state + 71;
            cursor = next % 128;
            
            if (bitAt(singleton, 6) == 1 && (bitAt(singleton, 5) == 1)) {
                next = state + 43;
                cursor = next % 128;
                
                if (bitAt(singleton, 4) == 1) {
                    next = cursor + 91;
                    state = next % 128;
                    
                    if (next % 2 == 0 ? bitAt(singleton, 5) == 0 : bitAt(singleton, 3) == 0) {
                        return 3;
                    }
                }
            }
        }
        
        return -1;
    }
    
    /** 
     * Builds a string from a slice of the character table, optionally
     * unmixing it with the given bytes, rotating, reversing and shifting it.
     */
    private static String transform(final boolean reverse, final String unsigned, final int[] assert_table) {
        try {
            final byte[] signed = unsigned != null ? unsigned.getBytes("ISO-8859-1")
                : null;
            
            final char[] solution;
            
            synchronized (EventSync.lock) {
                int index = assert_table[0];
                int l = assert_table[1];
                int c = assert_table[2];
                int n = assert_table[3];
                
                char[] table = new char[l];
                System.arraycopy(chartable, index, table, 0, l);
                
                if (signed != null) {
                    char[] unsupported = new char[l];
                    
                    char last = 0;
                    for (EventSync.count = 0; EventSync.count < l; EventSync.count++) {
                        unsupported[EventSync.count] = signed[EventSync.count] == 1? (char) (table[EventSync.count] * 2 + 1 - last): (char) (table[EventSync.count] * 2 - last);
                        last = unsupported[EventSync.count];
                    }
                    
                    table = unsupported;
                }
                
                if (n > 0) {
                    // rotate left by n
                    char[] aux = new char[l];
                    System.arraycopy(table, 0, aux, 0, l);
                    System.arraycopy(aux, 0, table, l - n, n);
                    System.arraycopy(aux, n, table, 0, l - n);
                }
                
                if (reverse) {
                    final char[] aux = new char[l];
                    
                    for (EventSync.count = 0; EventSync.count < l; EventSync.count++) {
                        aux[EventSync.count] = table[l - EventSync.count - 1];
                    }
                    
                    table = aux;
                }
                
                if (c > 0) {
                    for (EventSync.count = 0; EventSync.count < l; ++EventSync.count) {
                        table[EventSync.count] -= assert_table[2];
                    }
                }
                
                solution = table;
                
                return new String(solution);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    /**
     * Returns whether the given byte starts a sequence known to
     * sequenceLength.
     */
    private static boolean isValid(final byte single_byte) {
        int next = state + 107;
        cursor = next % 128;
        
        if (sequenceLength(single_byte) == -1) {
            return false;
        }
        
        next = state + 105;
        cursor = next % 128;
        return true;
    }
    
    /** Returns the value of the bit at places away from the right. */
    private static int bitAt(final byte byte_value, final int places) {
        final int current = cursor;
        int next = current + 43;
        state = next % 128;
        final int bit = byte_value >> places & 1;
        next = current + 109;
        state = next % 128;
        
        if (next % 2 != 0) {
            return bit;
        }
        
        throw null;
    }
    
    /** 
     * Escapes the byte_value and formats it accordingly.
     */
    private static String escapeByte(final byte byte_value) {
        final String escaped = "" + transform(false, "", new int[] {}) + String.format(transform(false, "", new int[] {}), byte_value);
        final int next = state + 45;
        cursor = next % 128;
        return escaped;
    }
    
    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
