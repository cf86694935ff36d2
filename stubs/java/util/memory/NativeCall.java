// Stand-in for the JNA buffer classes of the app's native memory library (the library is not served; its
// name is an emptied literal), which no file of the tree holds: each hands a message, its length, an
// output buffer and its size to one native function and reads back a count and the output. These keep
// the four in Java; with no native code behind them the call writes nothing: the answer is 0 and the
// output comes back as it was handed in. As in util.memory.NativeBuffers2, the call fails with an
// IOException while a buffer is missing.
package util.memory;

import java.io.IOException;

public abstract class NativeCall {

    private byte[] input;
    private int length = -1;
    private byte[] output;
    private int[] sizes;

    protected final void input(byte[] data) {
        input = data.clone();
    }

    protected final void length(int value) {
        length = value;
    }

    protected final void output(byte[] data) {
        output = data.clone();
    }

    protected final void sizes(int[] values) {
        sizes = values.clone();
    }

    protected final int call() throws IOException {
        if (input == null || length < 0 || output == null || sizes == null) {
            throw new IOException("native buffers not set");
        }
        return 0;
    }

    protected final byte[] output() throws IOException {
        if (output == null) {
            throw new IOException("no output buffer");
        }
        return output.clone();
    }
}
