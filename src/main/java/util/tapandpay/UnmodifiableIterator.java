/*
 * Base for read-only iterators: subclasses supply hasNext and next, while remove always throws
 * UnsupportedOperationException.
 */
package util.tapandpay;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {
    protected UnmodifiableIterator() {
    }

    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
