package util.sdk.core.bridge;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

/**
 * The callback types the native layer calls back into, by the number of pointers it passes.
 */
public interface NativeBridge {

    interface OnePointer {
        interface SingleCallback extends Callback {
            int callback(Pointer first);
        }
    }

    interface TwoPointer {
        interface PairCallback extends Callback {
            int callback(Pointer first, Pointer second);
        }
    }

    interface ThreePointer {
        interface TripleCallback extends Callback {
            int callback(Pointer first, Pointer second, Pointer third);
        }
    }
}
