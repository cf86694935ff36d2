/*
 * Wraps one value that is set at construction and returned by getValue, which also advances two
 * static counters shared by all instances.
 */
package util.holder;

public final class Holder<T> {
    private T value;
    private static int step = 1;
    private static int state;
    // constructor
    public Holder(T value1) {
        this.value = value1;
    }

    public final T getValue() {

        int vSum = step + 49;
        state = vSum % 128;
        int vZeroCheck = vSum % 2;

        T value1 = value;

        vSum = (state | 31) + (state & 31);
        step = vSum % 128;
        vZeroCheck = vSum % 2;

        return value1;
    }
}
