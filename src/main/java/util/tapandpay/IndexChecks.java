package util.tapandpay;

/**
 * Index checks of the immutable lists and their iterators.
 */
final class IndexChecks {
    private IndexChecks() {
    }

    /** An element index: 0 to size - 1. */
    static int checkElementIndex(int index, int size, String desc) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(desc + " (" + index + ") must be in 0.." + (size - 1));
        }
        return index;
    }

    /** A position between elements: 0 to size. */
    static int checkPositionIndex(int index, int size, String desc) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(desc + " (" + index + ") must be in 0.." + size);
        }
        return index;
    }

    /** A range start..end of positions, start not after end. */
    static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("range " + start + ".." + end + " not in 0.." + size);
        }
    }
}
