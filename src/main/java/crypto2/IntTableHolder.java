/*
 * Holds public static int fields that any code can read and write, plus a final lock object built
 * in the static initializer; nothing here enforces use of the lock.
 */
package crypto2;

public final class IntTableHolder
{
    public static int state;
    public static int index;
    public static int count;
    public static int stateA;
    public static int stateB;
    public static int stateC;
    public static int current;
    public static int shift;
    public static int value;
    public static int rotation;
    public static int left;
    public static int right;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
