// Stand-in: a JNA call buffer of the native token library (not served); see NativeFrame.
package app.jnabuffers;

import com.sun.jna.Pointer;

public final class StringParamBuffers extends NativeFrame {

    public void setPointerParam(Pointer pointer) {
        add(pointer);
    }

    public void allocIntBuffer(int value) {
        add(value);
    }

    public void writeStringAltDefault(String value) {
        add(value);
    }

    public void writeStringDefault(String value) {
        add(value);
    }

    public int executeCall() {
        return call();
    }
}
