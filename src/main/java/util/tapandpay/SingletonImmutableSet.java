/*
 * Immutable set that holds exactly one non-null element. Membership, hashing, iteration and
 * toString all delegate to that element, and size is fixed at 1.
 */
package util.tapandpay;

import java.util.Iterator;
import java.util.Objects;

import javax.annotation.CheckForNull;

final class SingletonImmutableSet extends ImmutableSet {
    final transient Object element;

    SingletonImmutableSet(Object object) {
        // Rejecting null here lets contains, hashCode and toString use the element without null
        // checks.
        Objects.requireNonNull(object);
        this.element = object;
    }

    @Override
    public final boolean contains(@CheckForNull Object object) {
        return this.element.equals(object);
    }

    @Override
    final int copyIntoArray(Object[] objectArray, int n) {
        // Returns 1, the number of elements written.
        objectArray[0] = this.element;
        return 1;
    }

    @Override
    public final UnmodifiableIterator createIterator() {
        Object object = this.element;
        return new SingletonIterator(object);
    }

    @Override
    public final int hashCode() {
        // Under the Set contract a set's hash is the sum of its element hashes, so a single
        // element's hash is the set's hash.
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        Object object = this.element;
        return new SingletonIterator(object);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        Object object = this.element;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append('[');
        // An element whose toString is "a" prints as [a].
        stringBuilder.append(object.toString());
        stringBuilder.append(']');
        return stringBuilder.toString();
    }
}
