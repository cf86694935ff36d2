/*
 * Binds through JNA one native function taking three arguments and returning an int, reached
 * through INSTANCE.
 */
package util.nativemem;

import com.sun.jna.Library;
import com.sun.jna.Native;

interface NativeCall3Lib extends Library
{
    public static final NativeCall3Lib INSTANCE = Native.loadLibrary("", NativeCall3Lib.class);
    
    int _L5Yns3ZsrmnyXWG9UW52YjQtpEAi4mYMB(final Object p0, final Object p1, final Object p2);
}
