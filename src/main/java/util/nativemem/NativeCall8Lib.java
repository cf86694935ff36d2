/*
 * Binds through JNA one native function taking eight arguments and returning an int, reached
 * through the shared INSTANCE field.
 */
package util.nativemem;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface NativeCall8Lib extends Library
{
    public static final NativeCall8Lib INSTANCE = Native.loadLibrary("", NativeCall8Lib.class);
    
    int _6ufZmPaXWTRzowJggBajU22MamziJYuUoJUGnmwkNJ2vy6i2W9V1yZv(final Object p0, final Object p1, final Object p2, final Object p3, final Object p4, final Object p5, final Object p6, final Object p7);
}
