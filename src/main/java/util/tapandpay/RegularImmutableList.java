package util.tapandpay;

/**
 * Immutable list backed by a whole array.
 */
final class RegularImmutableList extends ImmutableList {
    final transient Object[] array;

    RegularImmutableList(Object[] array) {
        this.array = array;
    }

    @Override
    public int size() {
        return array.length;
    }

    @Override
    Object[] internalArray() {
        return array;
    }

    @Override
    int startIndex() {
        return 0;
    }

    @Override
    int endIndex() {
        return array.length;
    }

    @Override
    int copyIntoArray(Object[] dst, int offset) {
        System.arraycopy(array, 0, dst, offset, array.length);
        return offset + array.length;
    }

    @Override
    public Object get(int index) {
        IndexChecks.checkElementIndex(index, array.length, "index");
        return array[index];
    }
}
