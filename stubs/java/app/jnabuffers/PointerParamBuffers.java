// Stand-in: a JNA call buffer of the native token library (not served); see NativeFrame.
package app.jnabuffers;

import com.sun.jna.Pointer;

public final class PointerParamBuffers extends NativeFrame {

    public void setPointerParam(Pointer pointer) {
        add(pointer);
    }

    public void setIntParam(int value) {
        add(value);
    }

    public int executeCall() {
        return call();
    }
}
