/*
 * Loads an object for a resource id, optionally from an InputStream, through a StreamLoader
 * created in the constructor. decode rejects a null context with ConfigException 103, passes the
 * id to PackageChecker.checkErrorCode, then returns whatever the loader produces; decodeDefault
 * calls decode with a null stream. Each call also advances the shared static counters position and
 * counter.
 */
package util.errors3;

import android.content.Context;

import java.io.InputStream;

import util.check.PackageChecker;
import util.check.StreamLoader;

public final class ResourceDecoder {
    private static final String tag;
    private static long seed;
    // Scrambled counters; their parity picks a few of the branches below.
    private static int counter = 1;
    private static int position;
    private StreamLoader loader;
    static {
        initSeed();
        tag = null;
        int n = 1;
        // Starting from n = 1, this add-by-XOR step yields 1 + 117 = 118, so position begins at
        // 118.
        n = (n ^ 117)+((n & 117)<<1);
        position = n % 128;
        if (n % 2 == 0) ;
        else {
            throw null;
        }
    }
    public ResourceDecoder() {
        initLoader();
    }
    public final Object decode(Context context, int id, InputStream stream)
            throws ConfigException {
        int n = position;
        int loadPermits = n & 95;
        loadPermits = loadPermits + ((n ^ 95) | loadPermits);
        counter = loadPermits % 128;
        if (context == null) {
            throw new ConfigException(103, null);
        }
        // The id goes through checkErrorCode before the loader sees it.
        PackageChecker.checkErrorCode(id);
        Object  result = this.loader.load(context, id, stream);
        int loadPerm = position;
        loadPerm = (((loadPerm ^ 33) | (loadPerm & 33)) << 1) - ((~loadPerm & 33) | (loadPerm & ~33));
        counter = loadPerm%128;
        return result;
    }
    static void initSeed() {
        seed = -877251073474672002L;
    }
    private void initLoader() {
        this.loader = new StreamLoader();
        int n = counter;
        int masked = n & 125;
        n = masked - ~((n ^ 125) | masked) - 1;
        position = n % 128;
        if (n%2 != 0){
            throw null;
        }
    }
    public final Object decodeDefault(Context context, int id)
            throws ConfigException  {
        // position + 93 chooses the branch; the odd case returns decode's result for a null
        // stream.
        int loadPerm = position;
        loadPerm = (loadPerm ^ 93) + ((loadPerm & 93) << 1);
        counter = loadPerm % 128;
        if (loadPerm%2 != 0){
            return decode(context,id,null);
        }else{
            decode(context,id,null);
            throw null;
        }
    }
 }
