// Stand-in for a JNA buffer class of the app's native memory library (not served): see NativeCall.
package util.memory;

import java.io.IOException;

public final class NativeBuffers extends NativeCall {

    public void writeByteBuffer(byte[] bytes) throws IOException {
        input(bytes);
    }

    public void setIntValue(int value) {
        length(value);
    }

    public void writeData(byte[] data) throws IOException {
        output(data);
    }

    public void writeIntArray(int[] values) throws IOException {
        sizes(values);
    }

    public int computeResult() throws IOException {
        return call();
    }

    public byte[] readData() throws IOException {
        return output();
    }
}
