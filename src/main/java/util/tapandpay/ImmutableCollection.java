package util.tapandpay;

import java.util.AbstractCollection;

import javax.annotation.CheckForNull;

/**
 * Base of the immutable collections: a fixed set of non-null elements; every mutator throws.
 */
public abstract class ImmutableCollection extends AbstractCollection {
    ImmutableCollection() {
    }

    public abstract UnmodifiableIterator createIterator();

    /**
     * Copies the elements into dst from offset on and returns the offset after the last one.
     */
    int copyIntoArray(Object[] dst, int offset) {
        for (Object element : this) {
            dst[offset++] = element;
        }
        return offset;
    }

    /** The array that holds the elements, or null when there is none to share. */
    @CheckForNull
    Object[] internalArray() {
        return null;
    }

    int startIndex() {
        throw new UnsupportedOperationException();
    }

    int endIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(@CheckForNull Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
