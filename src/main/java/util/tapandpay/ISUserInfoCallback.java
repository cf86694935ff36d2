package util.tapandpay;

import java.util.ListIterator;

/**
 * A list iterator that never changes its list: add and set throw.
 */
abstract class ISUserInfoCallback extends UnmodifiableIterator implements ListIterator {
    protected ISUserInfoCallback() {
    }

    @Override
    @Deprecated
    public final void add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void set(Object e) {
        throw new UnsupportedOperationException();
    }
}
