package util.tapandpay;

import javax.annotation.CheckForNull;

/**
 * Immutable set of two or more elements: the elements in order, and an open-addressed hash table of
 * them (mask = table length - 1) for lookups.
 */
final class RegularImmutableSet extends ImmutableSet {
    static final RegularImmutableSet EMPTY = new RegularImmutableSet(new Object[0], 0, new Object[0], 0, 0);

    final transient Object[] elements;
    private final transient int hashCode;
    final transient Object[] table;
    private final transient int mask;
    private final transient int size;

    RegularImmutableSet(Object[] elements, int hashCode, Object[] table, int mask, int size) {
        this.elements = elements;
        this.hashCode = hashCode;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public boolean contains(@CheckForNull Object target) {
        if (target == null || table.length == 0) {
            return false;
        }
        for (int i = HashSpreader.hashInt(target.hashCode()); ; i++) {
            Object candidate = table[i & mask];
            if (candidate == null) {
                return false;
            }
            if (candidate.equals(target)) {
                return true;
            }
        }
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public UnmodifiableIterator createIterator() {
        return asList().createIterator();
    }

    @Override
    ImmutableList createAsList() {
        return ImmutableList.fromArray(java.util.Arrays.copyOf(elements, size));
    }

    @Override
    int copyIntoArray(Object[] dst, int offset) {
        System.arraycopy(elements, 0, dst, offset, size);
        return offset + size;
    }

    @Override
    public int hashCode() {
        return hashCode;
    }

    @Override
    boolean isHashCodeFast() {
        return true;
    }
}
