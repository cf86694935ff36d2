/*
 * Holds one process-wide application Context and runs work on the main thread. Callers get the
 * singleton through getInstance, call attach with any Context, then use getContext or runOnMain.
 * runOnMain runs the action inline when already on the main thread and otherwise posts it through
 * the stored context's main looper, so attach must come first.
 */
package util.codec2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import cc.CipherState2;

/**
 * This class is the provider of the application context.
 */
public final class AppContextProvider {
    private static AppContextProvider instance;
    private Context context;
    private static int counterA = 0;
    private static int counterB = 1;
    private static long key = 1926928037811542474L;

    /**
     * Creates the single instance lazily; being synchronized on the class keeps two concurrent
     * first calls from creating two instances.
     */
    public static synchronized AppContextProvider getInstance() {
        counterA = (counterB + 49) % 128;

        if (instance == null) {
            instance = new AppContextProvider();

            counterA = (counterB + 53) % 128;
        }
        return instance;
    }

    public final synchronized void attach(Context context) throws IllegalArgumentException {
        counterB = (counterA + 93) % 128;

        // A null context is rejected with an IllegalArgumentException whose message is produced by
        // decrypt.
        if (context == null) {
            throw new IllegalArgumentException(
                    decrypt(
                            "",
                            KeyEvent.keyCodeFromString(""))
                            .intern());
        }

        // Only the application context is kept, so the object passed in is not itself held for the
        // life of the process.
        this.context = context.getApplicationContext();

        counterB = (counterA + 87) % 128;
    }

    private AppContextProvider() {
    }

    /**
     * Not synchronized, and returns null until attach has stored a context.
     */
    public final Context getContext(){
        final int start = counterB;
        counterA = (start + 5) % 128;
        final Context current = context;
        counterA = (start + 33) % 128;
        return current;
    }

    public final synchronized void runOnMain(Runnable action) {
        counterB = (counterA + 3) % 128;

        if (Looper.myLooper() == Looper.getMainLooper()) {
            counterA = (counterB + 57) % 128;
            action.run();
        } else {
            // Off the main thread the action is queued on a Handler bound to the main looper and
            // runs later, after this call returns; with no attached context this line throws
            // NullPointerException.
            new Handler(context.getMainLooper()).post(action);
        }
    }

    private static String decrypt(final String input, final int whichCipher) {
        char[] result = input != null ? input.toCharArray() : null;
        // The loop index and position live in static fields of CipherState2, so holding its lock
        // keeps concurrent callers from overwriting each other's progress.
        synchronized (CipherState2.lock) {
            result = CipherState2.transform(key, result, whichCipher);
            // The first four characters seed the mask and are not part of the output
            for (CipherState2.index = 4; CipherState2.index < result.length; CipherState2.index++) {
                CipherState2.pos = CipherState2.index - 4;
                // Each character after the seed is XORed with the seed character at index % 4 and
                // with pos times key narrowed to a char; for example index 5 uses seed character 1
                // and pos 1.
                result[CipherState2.index] ^= result[CipherState2.index % 4] ^ (CipherState2.pos * key);
            }
            return new String(result, 4, result.length - 4);
        }
    }

}
