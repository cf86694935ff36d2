/*
 * Public static int fields with a lock object created at class load.
 */
package crypto2;

public final class IntPairHolder
{
    public static int state;
    public static int index;
    public static int key;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
