/*
 * Implements RandomSource by keeping a reflectively created object that fill casts to
 * java.util.Random and uses to fill byte arrays. The class name comes from decodeName, which
 * derives bytes from seedBytes, and the error message for fill comes from decodeString, which
 * reads byteTable or shortTable with the keys keyA, keyB and keyC. The static initializer must set
 * those keys and seedBytes before the constructor runs. Failures in the constructor propagate
 * unchecked through sneakyThrow.
 */
package util.h.xy.device;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import decode.DecodeState4;
import seed.RandomSource;
import util.h.xy.transport.ChannelException;

import java.util.Random;

/**
 * Fills byte arrays from a {@link Random} instance created by reflection.
 */
public final class RandomBytesProvider implements RandomSource {
    private final Object delegate;

    // --- char/short/byte table decoder ---

    private static int keyA, keyB, keyC;
    private static byte[] byteTable;
    private static short[] shortTable;

    private static String decodeString(short shift, int lengthOffset, byte mask, int start, int firstChar) {
        // decodeString keeps its cursor and characters in static fields of DecodeState4, so it
        // holds DecodeState4.lock for the whole decode.
        synchronized (DecodeState4.lock) {
            StringBuilder builder = new StringBuilder();
            int len = RandomBytesProvider.keyB + lengthOffset;
            // A sum of -1 means the length is stored in the table at keyA + start rather than
            // given by the arguments.
            boolean lengthFromTable = len == -1;
            if (lengthFromTable) {
                if (byteTable != null)
                    len = (byte) (byteTable[keyA + start] + keyB);
                else
                    len = (short) (shortTable[keyA + start] + keyB);
            }

            if (len > 0) {
                int parity = 0;
                if (lengthFromTable)
                    parity = 1;
                // Characters are read backwards from this position, and one extra slot is skipped
                // when the length came from the table.
                DecodeState4.position = (start + len - 2) + keyA + parity;
                DecodeState4.current = (char) (firstChar + keyC);
                builder.append(DecodeState4.current);
                DecodeState4.previous = DecodeState4.current;
                for (DecodeState4.count = 1; DecodeState4.count < len; DecodeState4.count++) {
                    if (byteTable != null) {
                        byte c = byteTable[DecodeState4.position--];
                        // Each char is the previous char plus the transformed table entry. For
                        // example, previous 97 with c = 2, shift 0 and mask 0 yields 99.
                        DecodeState4.current = (char) (DecodeState4.previous + ((byte) (c + shift) ^ mask));
                    } else {
                        short c = shortTable[DecodeState4.position--];
                        DecodeState4.current = (char) (DecodeState4.previous + ((short) (c + shift) ^ mask));
                    }
                    builder.append(DecodeState4.current);
                    DecodeState4.previous = DecodeState4.current;
                }
            }
            return builder.toString();
        }
    }

    static void initTables() {
        keyC = -810588512;
        keyA = 263093831;
        keyB = 49;
        // byteTable is set here, so decodeString reads from byteTable rather than shortTable.
        byteTable = new byte[]{};
    }

    // Decodes a class name from seedBytes; a missing table takes a shortened first step.
    private static String decodeName(byte valueSeed, short lengthSeed, short indexSeed) {
        // With all seeds 0 this starts at index 4 with value 106 and produces 26 bytes.
        int index = indexSeed * 3 + 4;
        int value = valueSeed * 3 + 106;
        int length = 26 - lengthSeed * 3;
        byte[] table = seedBytes;
        byte[] result = new byte[length];
        int i = 0;
        if (table == null) {
            index++;
            value = length + -value - 3;
        }
        while (true) {
            int next = i + 1;
            result[i] = (byte) value;
            if (next == length) {
                // The hibyte String constructor maps each byte b to the char (b & 0xff).
                return new String(result, 0);
            }
            byte delta = table[index];
            i = next;
            index++;
            // Each following byte is the previous value minus (table[index] + 3).
            value = value + -delta - 3;
        }
    }

    // --- Instance ---

    static {
        // Class initialization runs this block before any constructor, so the keys and tables are
        // set before decodeName or decodeString can run.
        initTables();
        seedBytes = new byte[]{};
        seedLength = 238;
    }

    public RandomBytesProvider() {
        try {
            Object instance;
            try {
                // seedBytes needs at least 13 entries, and that single byte serves as all three
                // seeds of decodeName.
                byte seedByte = seedBytes[12];
                instance = Class.forName(decodeName(seedByte, seedByte, seedByte))
                        .getDeclaredConstructor().newInstance();
            } catch (Throwable e) {
                // Surfaces the underlying cause, such as an exception thrown inside the reflected
                // constructor, instead of its wrapper; a throwable with no cause is rethrown
                // unchanged.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            delegate = instance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // --- Interface method ---

    @Override
    public final void fill(byte[] bytes) throws ChannelException {
        try {
            ((Random) delegate).nextBytes(bytes);
        } catch (Exception e) {
            throw new ChannelException(
                decodeString(
                    (short) (ViewConfiguration.getFadingEdgeLength() >> 16),
                    6 - View.MeasureSpec.getMode(0),
                    (byte) (103 - ExpandableListView.getPackedPositionType(0L)),
                    Color.rgb(0, 0, 0) - 246316615,
                    810588581 - (KeyEvent.getMaxKeyCode() >> 16)
                ).intern());
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so a checked throwable passes through without
        // being declared; the RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    // --- Constants ---

    public static final int seedLength;
    public static final byte[] seedBytes;
}
