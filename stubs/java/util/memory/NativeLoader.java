// Stand-in for a JNA binding of the app's native memory library (the library is not served; its name
// is an emptied literal). It has the one call the app makes; with no native code behind it, it
// writes nothing into the memory handed in.
package util.memory;

import com.sun.jna.Pointer;

public final class NativeLoader {

    public static final NativeLoader instance = new NativeLoader();

    public void _LzawW7AHbNUz3Sznz9Sxmy3KkyryVfFmb(Pointer p1, Pointer p2, Pointer p3, Pointer p4, Pointer p5) {
    }
}
