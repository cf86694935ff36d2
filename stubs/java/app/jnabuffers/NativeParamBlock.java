// Stand-in: a JNA call buffer of the native token library (not served); see NativeFrame.
package app.jnabuffers;

import com.sun.jna.Pointer;

import nativebridge.CharCipher;

public final class NativeParamBlock extends NativeFrame {

    public void initBase() {
    }

    public void setDataPointer(Pointer pointer) {
        add(pointer);
    }

    public void setStrValue(String value) {
        add(value);
    }

    public void allocFlags(int value) {
        add(value);
    }

    public void setBytesValue(byte[] value) {
        add(value);
    }

    public void allocMode(int value) {
        add(value);
    }

    public void setArrValue(byte[] value) {
        add(value);
    }

    public void allocSize(int value) {
        add(value);
    }

    public void setTextValue(String value) {
        add(value);
    }

    public void setTextPointer(Pointer pointer) {
        add(pointer);
    }

    public void setWideValue(String value) {
        add(value);
    }

    public void setWidePointer(Pointer pointer) {
        add(pointer);
    }

    public void allocCount(int value) {
        add(value);
    }

    public void allocLen(int value) {
        add(value);
    }

    public void allocCallback(CharCipher.Callback callback) {
        add(callback);
    }

    public int invokeNative() {
        return call();
    }

    /** The object the call created: none, as no call succeeds. */
    public Pointer getBasePointer() {
        return null;
    }
}
