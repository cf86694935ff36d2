/*
 * Binds through JNA a second native function taking six arguments and returning an int, reached
 * through INSTANCE.
 */
package util.nativemem;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface NativeCall6bLib extends Library
{
    public static final NativeCall6bLib INSTANCE = Native.loadLibrary("", NativeCall6bLib.class);
    
    int _EFCoEKTUsesANHdevt81HF(final Object p0, final Object p1, final Object p2, final Object p3, final Object p4, final Object p5);
}
