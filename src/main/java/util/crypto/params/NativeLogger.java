package util.crypto.params;

import android.util.Log;

/**
 * Writes the secure log's records to the device log.
 */
public class NativeLogger {

    public void write(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }
}
