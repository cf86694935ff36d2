// Stand-in: a JNA call buffer of the native token library (not served); see NativeFrame.
package app.jnabuffers;

import com.sun.jna.Pointer;

public final class ParameterBlock extends NativeFrame {

    public void allocateHeader() {
    }

    public void bindPointer(Pointer pointer) {
        add(pointer);
    }

    public void writeString(String value) {
        add(value);
    }

    public int runNativeResult() {
        return call();
    }

    /** The session the call opened: none, as no call succeeds. */
    public Pointer getPointer() {
        return null;
    }
}
