// Stand-in: a JNA call buffer of the native token library (not served); see NativeFrame.
package app.jnabuffers;

public final class BufferPairA extends NativeFrame {

    public int runNativeWithBuffer() {
        return call();
    }
}
