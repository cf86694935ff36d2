// Stand-in for a JNA binding of the app's native memory library (the library is not served; its name
// is an emptied literal). It has the one call the app makes; with no native code behind it, it
// writes nothing into the memory handed in.
package util.nativemem;

import com.sun.jna.Pointer;

public final class NativeLibQ {

    public static final NativeLibQ INSTANCE = new NativeLibQ();

    public void _L5Yns3ZsrmnyXWG9UW52YjFTrr3c4ti3M(Pointer p1, Pointer p2, Pointer p3) {
    }
}
