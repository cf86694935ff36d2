// Stand-in: a JNA call buffer of the native token library (not served); see NativeFrame.
package app.jnabuffers;

import com.sun.jna.Pointer;

public final class NativeCallSimpleFrame extends NativeFrame {

    public void setPointerValue(Pointer pointer) {
        add(pointer);
    }

    public void allocateBlockB(int value) {
        add(value);
    }

    public int invoke() {
        return call();
    }
}
