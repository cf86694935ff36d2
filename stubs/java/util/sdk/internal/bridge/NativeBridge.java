// Stand-in for the secure-log library's native layer (a JNA binding of a native library that is not
// served). It has the one call the app makes, which hands a logger's handle its name, size and key
// material; the stand-in keeps them per handle, as there is no native log writer to give them to.
package util.sdk.internal.bridge;

import com.sun.jna.Pointer;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public interface NativeBridge {

    NativeBridge INSTANCE = new NativeBridge() {
        private final Map<Pointer, Object[]> settings = new ConcurrentHashMap<>();

        @Override
        public void b(Pointer handle, String name, int size, byte[] primary, int primaryLength, byte[] secondary,
                      int secondaryLength) {
            settings.put(handle, new Object[]{name, size, Arrays.copyOf(primary, primaryLength),
                    Arrays.copyOf(secondary, secondaryLength)});
        }
    };

    void b(Pointer handle, String name, int size, byte[] primary, int primaryLength, byte[] secondary,
           int secondaryLength);
}
