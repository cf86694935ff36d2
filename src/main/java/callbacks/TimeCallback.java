package callbacks;

import com.sun.jna.Pointer;

import util.sdk.core.bridge.NativeBridge;

/**
 * Native callback taking a single pointer.
 */
public interface TimeCallback extends NativeBridge.OnePointer.SingleCallback {
    /**
     * Implementations write their result through the single pointer argument.
     */
    @Override
    int callback(Pointer requestBuffer);
}
