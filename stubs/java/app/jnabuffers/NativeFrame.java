// Stand-in for the JNA call buffers of the native token library behind nativebridge.NativeBridge (the library
// is not served). Each buffer keeps, in Java, the arguments handed to it in order; with no native code behind
// it, the call fails, and NativeBridge reports that failure as it reports a thrown call (1 or null).
package app.jnabuffers;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeFrame {

    protected final List<Object> arguments = new ArrayList<>();

    protected final void add(Object argument) {
        arguments.add(argument);
    }

    protected final int call() {
        throw new UnsupportedOperationException("native token library not bundled");
    }
}
