/*
 * Binds through JNA one native function taking six arguments and returning an int, reached through
 * INSTANCE.
 */
package util.nativemem;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface NativeCall6Lib extends Library
{
    public static final NativeCall6Lib INSTANCE = Native.loadLibrary("", NativeCall6Lib.class);
    
    int _BAvwmAysqzVKuWkvnn1nEt(final Object p0, final Object p1, final Object p2, final Object p3, final Object p4, final Object p5);
}
