package util.secure;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.support.RandomBytes;

import crypto2.MultiStateHolder;

/**
 * Encrypted store that holds a randomly generated cipher key under a fixed entry name.
 */
public final class CipherStore extends EvleNex {
    public static char[] cipherTable;
    public static char cipherBase;
    private static int flowIndex = 1;
    private static final String decodedTag2;
    private static int flowState;

    static {
        initKeyChars();
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        int length = 63 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
        byte shift = (byte) (View.MeasureSpec.getMode(0) + 52);
        Object[] result = new Object[1];
        decodeTable(length, shift, "",
                result);
        decodedTag2 = ((String) result[0]).intern();
        int next = flowIndex + 103;
        flowState = next % 128;
        int parity = next % 2;
    }

    /**
     * Decodes an obfuscated string by pairwise lookups in the cipher table and stores it in result[0].
     */
    private static void decodeTable(int length, byte shift, String str, Object[] result) {
        char[] input = str != null ? str.toCharArray() : null;
        String decoded;
        synchronized (MultiStateHolder.lock) {
            char[] chars = CipherStore.cipherTable;
            char base = CipherStore.cipherBase;
            char[] out = new char[length];
            int pairLength;
            if (length % 2 != 0) {
                pairLength = length - 1;
                out[pairLength] = (char) (input[pairLength] - shift);
            } else {
                pairLength = length;
            }
            if (pairLength > 1) {
                MultiStateHolder.index = 0;
                while (MultiStateHolder.index < pairLength) {
                    MultiStateHolder.markerA = input[MultiStateHolder.index];
                    MultiStateHolder.markerB = input[MultiStateHolder.index + 1];
                    if (MultiStateHolder.markerA == MultiStateHolder.markerB) {
                        out[MultiStateHolder.index] = (char) (MultiStateHolder.markerA - shift);
                        out[MultiStateHolder.index + 1] = (char) (MultiStateHolder.markerB - shift);
                    } else {
                        MultiStateHolder.counterB = MultiStateHolder.markerA / base;
                        MultiStateHolder.counterD = MultiStateHolder.markerA % base;
                        MultiStateHolder.counterC = MultiStateHolder.markerB / base;
                        MultiStateHolder.counterE = MultiStateHolder.markerB % base;
                        if (MultiStateHolder.counterD == MultiStateHolder.counterE) {
                            MultiStateHolder.counterB = (MultiStateHolder.counterB + base - 1) % base;
                            MultiStateHolder.counterC = (MultiStateHolder.counterC + base - 1) % base;
                            int first = MultiStateHolder.counterB * base + MultiStateHolder.counterD;
                            int second = MultiStateHolder.counterC * base + MultiStateHolder.counterE;
                            int position = MultiStateHolder.index;
                            out[position] = chars[first];
                            out[position + 1] = chars[second];
                        } else if (MultiStateHolder.counterB == MultiStateHolder.counterC) {
                            MultiStateHolder.counterD = (MultiStateHolder.counterD + base - 1) % base;
                            MultiStateHolder.counterE = (MultiStateHolder.counterE + base - 1) % base;
                            int first = MultiStateHolder.counterB * base + MultiStateHolder.counterD;
                            int second = MultiStateHolder.counterC * base + MultiStateHolder.counterE;
                            int position = MultiStateHolder.index;
                            out[position] = chars[first];
                            out[position + 1] = chars[second];
                        } else {
                            int first = MultiStateHolder.counterB * base + MultiStateHolder.counterE;
                            int second = MultiStateHolder.counterC * base + MultiStateHolder.counterD;
                            int position = MultiStateHolder.index;
                            out[position] = chars[first];
                            out[position + 1] = chars[second];
                        }
                    }
                    MultiStateHolder.index += 2;
                }
            }
            for (int u = 0; u < length; u++) {
                out[u] ^= 0x359a;
            }
            decoded = new String(out);
        }
        result[0] = decoded;
    }

    /**
     * Generates a random cipher key and stores it.
     */
    public final void putDefault() throws StorageException {
        int next = flowIndex + 81;
        flowState = next % 128;
        if (next % 2 != 0) {
            putWithKey(RandomBytes.randomBytes(7));
            return;
        }
        putWithKey(RandomBytes.randomBytes(32));
    }

    private CipherStore(@NonNull Context context) throws StorageException {
        super(context);
    }

    static void initKeyChars() {
        cipherTable = new char[]{};
        cipherBase = '\u0004';
    }

    /**
     * Stores the cipher key.
     *
     * @return true on success
     */
    private boolean putWithKey(@Nullable byte[] value) throws StorageException {
        int next = flowState + 123;
        flowIndex = next % 128;
        int parity = next % 2;
        int length = (byte) KeyEvent.getModifierMetaStateMask() + 65;
        byte shift = (byte) (52 - ExpandableListView.getPackedPositionType(0L));
        Object[] result = new Object[1];
        decodeTable(length, shift, "",
                result);
        boolean stored = put(((String) result[0]).intern(), value);
        int after = flowIndex + 73;
        flowState = after % 128;
        int afterParity = after % 2;
        return stored;
    }

    public static CipherStore create(Context context) throws StorageException {
        CipherStore store = new CipherStore(context);
        int next = flowState + 67;
        flowIndex = next % 128;
        int parity = next % 2;
        return store;
    }

    /**
     * @return cipher key if present, or null
     */
    @Nullable
    public final byte[] readKey() throws StorageException {
        int next = flowState + 109;
        flowIndex = next % 128;
        int parity = next % 2;
        int length = TextUtils.lastIndexOf("", '0', 0, 0) + 65;
        byte shift = (byte) (52 - View.combineMeasuredStates(0, 0));
        Object[] result = new Object[1];
        decodeTable(length, shift, "",
                result);
        byte[] key = get(((String) result[0]).intern());
        int after = flowState + 69;
        flowIndex = after % 128;
        int afterParity = after % 2;
        return key;
    }

    // return true on success
    public final boolean removeKey() throws StorageException {
        int next = flowState + 57;
        flowIndex = next % 128;
        int parity = next % 2;
        int length = 64 - (ViewConfiguration.getScrollBarSize() >> 8);
        byte shift = (byte) (52 - (android.os.Process.myPid() >> 22));
        Object[] result = new Object[1];
        decodeTable(length, shift, "",
                result);
        boolean removed = remove(((String) result[0]).intern());
        int after = flowIndex + 85;
        flowState = after % 128;
        int afterParity = after % 2;
        return removed;
    }
}
