// Stand-in for the JNA buffer classes of the app's native memory library (not served) that share these
// names: ChannelController, CryptTables, Defaults, NativeBuffersA, NativeBuffersB. See util.memory.NativeCall.
package util.crypto.memory;

import java.io.IOException;

import util.memory.NativeCall;

public abstract class ChannelCall extends NativeCall {

    public final void writeInput(byte[] bytes) throws IOException {
        input(bytes);
    }

    public final void setLength(int value) {
        length(value);
    }

    public final void writeOutput(byte[] data) throws IOException {
        output(data);
    }

    public final void writeInts(int[] values) throws IOException {
        sizes(values);
    }

    public final int readCount() throws IOException {
        return call();
    }

    public final byte[] readData() throws IOException {
        return output();
    }
}
