/*
 * Two public static ints and a lock object created at class load.
 */
package crypto2;

public final class SingleIntHolder
{
    public static int state;
    public static int index;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
