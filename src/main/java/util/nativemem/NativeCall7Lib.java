/*
 * Binds through JNA one native function taking seven arguments and returning an int, reached
 * through the shared INSTANCE.
 */
package util.nativemem;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface NativeCall7Lib extends Library
{
    public static final NativeCall7Lib INSTANCE = Native.loadLibrary("", NativeCall7Lib.class);
    
    int _L5Yns3Zsrmo1zo4pbrjsSX1g9fSgXUYef(final Object p0, final Object p1, final Object p2, final Object p3, final Object p4, final Object p5, final Object p6);
}
