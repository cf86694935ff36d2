package util.tapandpay;

import java.util.NoSuchElementException;

/**
 * Iterates over one element once.
 */
final class SingletonIterator extends UnmodifiableIterator {
    private final Object value;
    private boolean done;

    SingletonIterator(Object value) {
        this.value = value;
    }

    @Override
    public boolean hasNext() {
        return !done;
    }

    @Override
    public Object next() {
        if (done) {
            throw new NoSuchElementException();
        }
        done = true;
        return value;
    }
}
