package util.tapandpay;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

/**
 * Immutable list of non-null elements kept in an array.
 */
public abstract class ImmutableList extends ImmutableCollection implements List, RandomAccess {
    static final ImmutableList EMPTY = new RegularImmutableList(new Object[0]);

    ImmutableList() {
    }

    /** A list over the given array, which the caller hands over and no longer changes. */
    static ImmutableList fromArray(Object[] elements) {
        return elements.length == 0 ? EMPTY : new RegularImmutableList(elements);
    }

    @Override
    public UnmodifiableIterator createIterator() {
        return listIterator();
    }

    @Override
    public Iterator iterator() {
        return listIterator();
    }

    @Override
    public ISUserInfoCallback listIterator() {
        return listIterator(0);
    }

    @Override
    public ISUserInfoCallback listIterator(int index) {
        return new ListItr(this, index);
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        return subListRange(fromIndex, toIndex);
    }

    public ImmutableList subListRange(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return EMPTY;
        }
        return new SubList(this, fromIndex, length);
    }

    @Override
    public int indexOf(@CheckForNull Object o) {
        if (o != null) {
            for (int i = 0; i < size(); i++) {
                if (o.equals(get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(@CheckForNull Object o) {
        if (o != null) {
            for (int i = size() - 1; i >= 0; i--) {
                if (o.equals(get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public boolean contains(@CheckForNull Object o) {
        return indexOf(o) >= 0;
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(@CheckForNull Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof List)) {
            return false;
        }
        List other = (List) o;
        if (other.size() != size()) {
            return false;
        }
        Iterator it = other.iterator();
        for (int i = 0; i < size(); i++) {
            if (!get(i).equals(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = 1;
        for (int i = 0; i < size(); i++) {
            hashCode = 31 * hashCode + get(i).hashCode();
        }
        return hashCode;
    }
}
