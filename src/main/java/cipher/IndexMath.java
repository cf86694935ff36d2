package cipher;

/**
 * Utility class for common integer arithmetic index operations.
 */
public final class IndexMath {

    /**
     * Performs integer division of two values.
     *
     * @param dividend the number to be divided
     * @param divisor  the number to divide by
     * @return quotient of dividend divided by divisor
     */
    public static int divide(int dividend, int divisor) {
        // Truncates toward zero, and a zero divisor throws ArithmeticException.
        return dividend / divisor;
    }

    /**
     * Calculates full index: (row * stride) + offset.
     *
     * @param row    row number
     * @param offset offset within the row
     * @param stride stride length
     * @return computed index
     */
    public static int multiplyAdd(int row, int offset, int stride) {
        // The result can overflow silently for large rows or strides.
        return row * stride + offset;
    }

    /**
     * Computes the index preceding {@code index}, wrapping around {@code base}.
     *
     * @param index current index
     * @param base  total block count
     * @return new index: (index + base - 1) mod base
     */
    public static int previousIndex(int index, int base) {
        // Adding base keeps a non-negative index from going negative at 0, for example
        // previousIndex(0, 4) gives 3.
        return (index + base - 1) % base;
    }

    /**
     * Returns remainder of dividing two integers.
     *
     * @param product value to reduce
     * @param base    modulo value
     * @return product % base
     */
    public static int modulo(int product, int base) {
        // Java's % keeps the dividend's sign, so a negative product gives a negative result.
        return product % base;
    }
}
