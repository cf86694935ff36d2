package callbacks;

import com.sun.jna.Pointer;

import util.sdk.core.bridge.NativeBridge;

/**
 * Native callback taking two pointers.
 */
public interface DirectoryCallback extends NativeBridge.TwoPointer.PairCallback {
    /**
     * @param directoryPathPointer first pointer argument
     * @param outputBufferPointer  second pointer argument
     * @return result code
     */
    @Override
    int callback(Pointer directoryPathPointer, Pointer outputBufferPointer);
}
