/*
 * Public static int and char fields with a lock object created at class load.
 */
package crypto2;

public final class MixedStateHolder
{
    public static int state;
    public static char key;
    public static int counter;
    public static char marker;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
