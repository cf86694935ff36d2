/*
 * Holds five public static ints and one final lock object, which any code can reach.
 */
package crypto2;

public final class IntPairLockHolder
{
    public static int state;
    public static int index;
    public static int first;
    public static int second;
    public static int length;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
