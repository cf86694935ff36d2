/*
 * Holds public static int and char fields plus a lock object created once in the static
 * initializer; the class has no methods that use them.
 */
package crypto2;

public final class CharStateHolder
{
    public static int state;
    public static int index;
    public static char key;
    public static char mask;
    public static char firstChar;
    public static char secondChar;
    public static int firstCounter;
    public static int secondCounter;
    public static char current;
    public static char previous;
    public static int position;
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
