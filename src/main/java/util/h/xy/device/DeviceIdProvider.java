/*
 * Supplies seed bytes for an EntropySource by joining the device identifier from TelephonyManager
 * with a string read from Settings.Secure. getSeed calls toDeviceIdBytes, which calls
 * buildDeviceId, and buildDeviceId calls decode to produce the service name, the setting key and
 * an error message. decode runs a sixteen-round Feistel-style block transform that keeps its
 * working values in static fields of BlockCipher, guarded by BlockCipher.lock. A single instance
 * is created lazily by getInstance.
 */
package util.h.xy.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import decode.BlockCipher;
import seed.EntropySource;
import util.h.xy.app.ContextHolder;

public final class DeviceIdProvider implements EntropySource {

    private static DeviceIdProvider instance;
    private static int[] keyTable = {};

    // --- String decoding ---

    private static String decode(int[] encoded, int length) {
        // index, left and right are static fields of BlockCipher, so the whole decode must hold
        // BlockCipher.lock or two concurrent decodes would overwrite each other's block state.
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            // Each int carries two chars, so the buffer holds twice as many chars as encoded has
            // ints, and length then trims the returned string.
            char[] output = new char[encoded.length << 1];

            // advance changes state in place, so it works on a clone and keyTable stays the same
            // for the next call.
            int[] state = keyTable.clone();
            BlockCipher.index = 0;

            // Each pass consumes two ints as one 64-bit block, so encoded needs an even length or
            // encoded[i + 1] reads past the end.
            while (BlockCipher.index < encoded.length) {
                int i = BlockCipher.index;
                // load 2 ints = 4 chars into block halves
                block[0] = (char) (encoded[i] >> 16);
                block[1] = (char) encoded[i];
                block[2] = (char) (encoded[i + 1] >> 16);
                block[3] = (char) encoded[i + 1];

                BlockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.left = (block[0] << 16) + block[1];

                BlockCipher.advance(state);

                // Each of the sixteen rounds XORs the left half with the next state word, passes
                // it through round, XORs that into the right half and swaps the halves.
                for (int j = 0; j < 16; j++) {
                    BlockCipher.left ^= state[j];
                    int temp = BlockCipher.round(BlockCipher.left);
                    BlockCipher.right ^= temp;
                    temp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = temp;
                }

                // Reverses the swap made by the last round, as the final Feistel step requires.
                int swap = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = swap;

                // state[16] and state[17] are applied after the rounds, so state needs at least 18
                // entries.
                BlockCipher.right ^= state[16];
                BlockCipher.left ^= state[17];

                block[0] = (char) (BlockCipher.left >>> 16);
                block[1] = (char) BlockCipher.left;
                block[2] = (char) (BlockCipher.right >>> 16);
                block[3] = (char) BlockCipher.right;

                BlockCipher.advance(state);

                // write 4 chars out
                i = BlockCipher.index;
                // The block read from int offset i is written at char offset 2 * i, so for i = 2
                // the chars go to positions 4 through 7.
                output[i << 1]       = block[0];
                output[(i << 1) + 1] = block[1];
                output[(i << 1) + 2] = block[2];
                output[(i << 1) + 3] = block[3];
                BlockCipher.index = i + 2;
            }
            return new String(output, 0, length);
        }
    }

    // --- Core logic ---

    @SuppressLint("MissingPermission")
    private String buildDeviceId() {
        String encoded = "";
        Context context = ContextHolder.getInstance().getContext();
        TelephonyManager tm = (TelephonyManager)
                context.getSystemService(decode(new int[]{}, ExpandableListView.getPackedPositionType(0L) + 5).intern());

        String imei = "";
        try {
            // On SDK levels below 29 a SecurityException is rethrown with a decoded message; on 29
            // and above it is swallowed and imei stays empty.
            imei = tm.getDeviceId();
        } catch (SecurityException ex) {
            if (Build.VERSION.SDK_INT < 29) {
                throw new SecurityException(
                        decode(new int[]{}, 64 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern());
            }
        }

        String androidId = Settings.Secure.getString(
                context.getContentResolver(),
                decode(new int[]{}, TextUtils.indexOf("", '0') + 11).intern());

        // A null imei falls back to encoded, so the result is still the settings value alone.
        return new StringBuilder().append(imei != null ? imei : encoded).append(androidId).toString();
    }

    private byte[] toDeviceIdBytes() {
        // getBytes uses the platform default charset, so the seed depends on that charset.
        byte[] idBytes = this.buildDeviceId().getBytes();
        byte[] copy = new byte[idBytes.length];
        System.arraycopy(idBytes, 0, copy, 0, idBytes.length);
        return copy;
    }

    private DeviceIdProvider() {}

    /**
     * synchronized keeps two threads from each creating an instance on first use.
     */
    public static synchronized DeviceIdProvider getInstance() {
        if (instance == null) {
            instance = new DeviceIdProvider();
        }
        return instance;
    }

    @Override
    public final byte[] getSeed() {
        return this.toDeviceIdBytes();
    }
}
