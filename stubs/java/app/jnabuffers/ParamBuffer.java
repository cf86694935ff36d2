// Stand-in: a JNA call buffer of the native token library (not served); see NativeFrame.
package app.jnabuffers;

import com.sun.jna.Pointer;

public final class ParamBuffer extends NativeFrame {

    public void setNamePointer(Pointer pointer) {
        add(pointer);
    }

    public void writeValue(String value) {
        add(value);
    }

    public void setValuePointer(Pointer pointer) {
        add(pointer);
    }

    public void writeTag(String value) {
        add(value);
    }

    public void setTagPointer(Pointer pointer) {
        add(pointer);
    }

    public void writeKey(String value) {
        add(value);
    }

    public void setKeyPointer(Pointer pointer) {
        add(pointer);
    }

    public void writeData(String value) {
        add(value);
    }

    public void setDataPointer(Pointer pointer) {
        add(pointer);
    }

    public void writeLabel(String value) {
        add(value);
    }

    public void setLabelPointer(Pointer pointer) {
        add(pointer);
    }

    public int invokeNative() {
        return call();
    }
}
