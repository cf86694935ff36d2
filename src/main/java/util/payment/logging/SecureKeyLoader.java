/*
 * Pushes every entry of a key store into a cipher provider. refresh runs loadKeys, which gets the
 * store from KeyProvider for the main-thread context and passes each name and its bytes to
 * storeKey. storeKey packs name and value into one buffer, sends it to CipherProvider.instance and
 * checks the status byte it returns. decodeString turns int arrays into text for log and error
 * messages, using the static keyTable under BlockCipher.lock.
 */
package util.payment.logging;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import app.config2.MainThread;

import cc.BlockCipher;

import com.welrotec.mfs.fenlafen.dcm.f_2;
import com.welrotec.mfs.fenlafen.exception.c_2;

import java.util.Arrays;

import util.bytes.ByteUtils;
import util.crypto.jna.CipherProvider;
import util.h.xy.logging.SecureLogger;
import util.payment.core.keys.KeyProvider;

public class SecureKeyLoader {
    /**
     * Round keys for decodeString, set by initKeyTable in the static block before TAG is assigned;
     * decodeString only ever reads a clone of it.
     */
    private static int[] keyTable;
    /**
     * Both counters stay in 0..127 because every update is taken modulo 128.
     */
    private static int sequence = 1;
    private static final String TAG;
    private static int nextSequence;

    static {
        initKeyTable();
        TAG = SecureKeyLoader.class.getSimpleName();
        nextSequence = (sequence + 37) % 128;
    }

    private void loadKeys() {
        nextSequence = (sequence + 67) % 128;
        KeyProvider instance = KeyProvider.getInstance(MainThread.getInstance().getContext());
        try {
            f_2 store = instance.getStore();
            // store.a() supplies the names and store.b(name) the bytes for each name; keys are
            // stored in the order the store yields them.
            for (String str : store.a()) {
                storeKey(str, store.b(str));
            }
        } catch (c_2 e) {
            // A c_2 from the try block leaves as an unchecked IllegalStateException with the c_2
            // as cause, so refresh declares no checked exception.
            throw new IllegalStateException(e.getMessage(), e);
        }
        nextSequence = (sequence + 31) % 128;
    }

    private final void storeKey(String k, byte[] v) throws c_2 {
        SecureLogger.logDebug(decodeString(new int[]{}, ImageFormat.getBitsPerPixel(0) + 5).intern(), decodeString(new int[]{}, Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L) + 7).intern());
        // A null value is rejected before anything is sent; a null or empty name instead reaches
        // the IllegalArgumentException at the end.
        if (v == null) {
            throw new IllegalArgumentException(decodeString(new int[]{}, MotionEvent.axisFromString("") + 25).intern());
        }
        // The ternary yields '?' only when k is non-null, so a null k skips straight to the final
        // throw.
        if ((k != null ? (char) '?' : 7) == '?') {
            sequence = (nextSequence + 17) % 128;
            if (!(k.length() == 0)) {
                byte[] keyBytes = ByteUtils.toBytes(k);
                // Example: a name giving 3 bytes and a 16-byte value give a 19-byte buffer, with
                // the name in 0..2 and the value in 3..18.
                byte[] combined = new byte[keyBytes.length + v.length];
                System.arraycopy(keyBytes, 0, combined, 0, keyBytes.length);
                System.arraycopy(v, 0, combined, keyBytes.length, v.length);
                try {
                    // The first response byte is the status; 1 means success, otherwise the rest is an error text.
                    byte[] response = CipherProvider.instance.process(combined);
                    if (response[0] != 1) {
                        // Error text is built from the bytes after the status byte, using the
                        // platform default charset.
                        String error = new String(Arrays.copyOfRange(response, 1, response.length));
                        // The value is zeroed on failure as on success, before the c_2 carries the
                        // name and error text out.
                        ByteUtils.clear(v);
                        throw new c_2(decodeString(new int[]{}, 37 - View.combineMeasuredStates(0, 0)).intern() + k + decodeString(new int[]{}, 12 - TextUtils.indexOf("", '0')).intern() + error);
                    }
                    ByteUtils.clear(v);
                } finally {
                    // The finally block wipes the combined copy even when process or the status
                    // check throws.
                    ByteUtils.wipe(combined);
                }
                nextSequence = (sequence + 69) % 128;
                if ((sequence + 69) % 2 != 0) {
                    throw null;
                }
                return;
            }
        }
        throw new IllegalArgumentException(decodeString(new int[]{}, 31 - TextUtils.indexOf("", '0')).intern());
    }

    // Decodes a string constant stored as 32-bit block cipher words.
    private static String decodeString(int[] data, int length) {
        // The lock is needed because BlockCipher.index, left and right are static fields shared by
        // every caller.
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            // Each pair of ints yields four chars, so output holds twice data.length chars; data
            // must have an even length because position + 1 is read.
            char[] output = new char[(data.length << 1)];
            // Cloning keeps reverseKeys from reordering the shared keyTable.
            int[] keys = (int[]) keyTable.clone();
            BlockCipher.index = 0;
            while (true) {
                int position = BlockCipher.index;
                if (position < data.length) {
                    block[0] = (char) (data[position] >> 16);
                    block[1] = (char) data[position];
                    block[2] = (char) (data[position + 1] >> 16);
                    block[3] = (char) data[position + 1];
                    BlockCipher.left = (block[0] << 16) + block[1];
                    BlockCipher.right = (block[2] << 16) + block[3];
                    // Keys are reversed for this block and reversed back after it, so every block
                    // starts from the same key order.
                    BlockCipher.reverseKeys(keys);
                    // Each of the sixteen rounds xors left with keys[round], xors the mix of that
                    // into right, then swaps the halves.
                    for (int round = 0; round < 16; round++) {
                        BlockCipher.right = BlockCipher.mix(BlockCipher.left ^= keys[round]) ^ BlockCipher.right;
                        int previousLeft = BlockCipher.left;
                        BlockCipher.left = BlockCipher.right;
                        BlockCipher.right = previousLeft;
                    }
                    // Undoes the last swap, then xors the halves with keys[16] and keys[17].
                    int lastLeft = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = lastLeft;
                    BlockCipher.right = lastLeft ^ keys[16];
                    BlockCipher.left ^= keys[17];
                    block[0] = (char) (BlockCipher.left >>> 16);
                    block[1] = (char) BlockCipher.left;
                    block[2] = (char) (BlockCipher.right >>> 16);
                    block[3] = (char) BlockCipher.right;
                    BlockCipher.reverseKeys(keys);
                    int current = BlockCipher.index;
                    output[current << 1] = block[0];
                    output[(current << 1) + 1] = block[1];
                    output[(current << 1) + 2] = block[2];
                    output[(current << 1) + 3] = block[3];
                    // index advances two ints while output advances four chars, hence the current
                    // << 1 offsets; for example, ints 2 and 3 fill chars 4 to 7.
                    BlockCipher.index = current + 2;
                } else {
                    // Only the first length chars are returned, which drops any unused chars of
                    // the last block.
                    return new String(output, 0, length);
                }
            }
        }
    }

    static void initKeyTable() {
        keyTable = new int[]{};
    }

    /**
     * Reloads every key from the store; c_2 failures arrive here as IllegalStateException.
     */
    public void refresh(Object obj) {
        nextSequence = (sequence + 115) % 128;
        loadKeys();
        nextSequence = (sequence + 103) % 128;
    }
}
