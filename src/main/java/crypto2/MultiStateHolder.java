/*
 * Holds many public static int and char fields as shared mutable state and has no methods, so any
 * code can change the fields directly.
 */
package crypto2;

public final class MultiStateHolder
{
    public static int state;
    public static char key;
    public static char mask;
    public static int index;
    public static int count;
    public static int offset;
    public static int length;
    public static int col;
    public static int row;
    public static int line;
    public static int counterA;
    public static int counterB;
    public static int counterC;
    public static int counterD;
    public static int counterE;
    public static int markerA;
    public static int markerB;
    public static int first;
    public static int second;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;
    public static int nText;
    public static int nextChar;
    public static int otherCol;
    public static int otherLine;
    public static int col1;
    public static int col2;
    public static int row1;
    public static int row2;
    public static int row1Alt;
    public static int row2Alt;
    /**
     * lockObject and lock are two distinct objects, so code that synchronizes on one does not
     * exclude code that synchronizes on the other.
     */
    public static final Object lockObject = new Object();
    public static final Object lock;
    
    static {
        lock = new Object();
    }
}
