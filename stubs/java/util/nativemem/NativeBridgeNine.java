// Stand-in for a JNA binding of the app's native memory library (the library is not served; its name
// is an emptied literal). It has the one call the app makes; with no native code behind it, it
// writes nothing into the memory handed in.
package util.nativemem;

import com.sun.jna.Pointer;

public final class NativeBridgeNine {

    public static final NativeBridgeNine INSTANCE = new NativeBridgeNine();

    public void _GAsBZSW9wcqmQdWd2MwwWT(Pointer p1, Pointer p2, Pointer p3, Pointer p4, Pointer p5, Pointer p6, Pointer p7, Pointer p8, Pointer p9) {
    }
}
