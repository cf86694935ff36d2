/*
 * Reports whether the device has a usable connection. From API 29 it checks the active network's
 * capabilities for a cellular, Wi-Fi or ethernet transport. Earlier versions ask NetworkInfo
 * whether the active network is available and connected. The system service name comes from
 * decodeWords, which runs a 16-round Feistel decode over pairs of ints with xteaKey and keeps its
 * working state in static WordTables fields, hence the lock.
 */
package util.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;

import crypto2.WordTables;

@SuppressWarnings("unused")
public final class NetworkUtils {

    /**
     *
     * @param context application/activity context
     * @return true if network available
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context, a missing service and any exception from the older API all yield false.
        if (context == null) return false;
        long nanos = SystemClock.elapsedRealtimeNanos();
        // For a positive reading c = 13 - 1 = 12; it is the number of decoded chars kept.
        int c = 13 - (nanos < 0L ? -1 : nanos == 0L ? 0 : 1);
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(decodeWords(new int[]{}, c).intern());
        if (connectivityManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                return networkCapabilities != null
                        && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));

            } else {
                try {
                    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                    return activeNetwork != null &&
                            activeNetwork.isAvailable() &&
                            activeNetwork.isConnected();
                } catch (Exception e) {
                    return false;
                }
            }
        } else
            return false;
    }

    // Decodes pairs of words with a 16-round Feistel network keyed by xteaKey
    private static String decodeWords(int[] data, int length) {
        String result;
        synchronized (WordTables.lock) {
            char[] block = new char[4];
            char[] out = new char[data.length << 1];
            // The copy is reversed before the rounds and reversed back after them, so every pair
            // starts from the same key order without touching the shared array.
            int[] key = xteaKey.clone();
            WordTables.index = 0;
            // Two ints are consumed per step, so data needs an even length.
            while (WordTables.index < data.length) {
                int index = WordTables.index;
                block[0] = (char) (data[index] >> 16);
                block[1] = (char) data[index];
                block[2] = (char) (data[index + 1] >> 16);
                block[3] = (char) data[index + 1];
                // Joining the two unsigned 16-bit halves rebuilds the original int, so left equals
                // data[index] and right equals data[index + 1].
                WordTables.left = (block[0] << 16) + block[1];
                WordTables.right = (block[2] << 16) + block[3];
                WordTables.reverseInts(key);
                // Rounds use key[0] to key[15], and the output whitening uses key[16] and key[17],
                // so the key needs at least 18 entries.
                for (int round = 0; round < 16; round++) {
                    WordTables.right = WordTables.substituteWord(WordTables.left ^= key[round]) ^ WordTables.right;
                    int swap = WordTables.left;
                    WordTables.left = WordTables.right;
                    WordTables.right = swap;
                }
                // This swap undoes the one made in the last round, before the two whitening XORs.
                int swap = WordTables.left;
                WordTables.left = WordTables.right;
                WordTables.right = swap;
                WordTables.right = swap ^ key[16];
                WordTables.left ^= key[17];
                int left = WordTables.left;
                block[0] = (char) (left >>> 16);
                block[1] = (char) left;
                int right = WordTables.right;
                block[2] = (char) (right >>> 16);
                block[3] = (char) right;
                WordTables.reverseInts(key);
                int position = WordTables.index;
                out[position << 1] = block[0];
                out[(position << 1) + 1] = block[1];
                out[(position << 1) + 2] = block[2];
                out[(position << 1) + 3] = block[3];
                WordTables.index = position + 2;
            }
            // length must not exceed twice data.length, or the String constructor throws.
            result = new String(out, 0, length);
        }
        return result;
    }

    public static int[]xteaKey={};


}
