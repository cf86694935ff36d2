package callbacks;

import com.sun.jna.Pointer;

import util.sdk.core.bridge.NativeBridge;

/**
 * Native callback taking a directory name and returning a data buffer and its length.
 */
public interface DirectoryLengthCallback extends NativeBridge.ThreePointer.TripleCallback {
    /**
     * Writes a response data buffer along with its size into the provided pointers.
     *
     * @param directoryPathPointer pointer to the directory name string
     * @param outputBufferPointer  pointer to the output data buffer
     * @param lengthOutputPointer  pointer to write the resulting buffer length
     * @return result code
     */
    @Override
    int callback(Pointer directoryPathPointer, Pointer outputBufferPointer, Pointer lengthOutputPointer);
}
