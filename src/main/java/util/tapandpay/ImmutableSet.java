/*
 * Implements an immutable Set on top of ImmutableCollection. of and createFromArray remove
 * duplicates through an open-addressed hash table whose size chooseTableSize picks. They then
 * return the empty set, a SingletonImmutableSet or a RegularImmutableSet holding the unique
 * elements, the table, its mask and the hash sum. equals compares size and mutual containment, and
 * hashCode sums element hashes, as java.util.Set defines them. asList builds its list view once
 * and caches it.
 */
package util.tapandpay;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class ImmutableSet extends ImmutableCollection implements Set {
    @CheckForNull
    private transient ImmutableList asListCache;

    /**
     * Doubles the highest power of two below max until 70% of it reaches max. For size 5,
     * highestOneBit(4) = 4 doubles to 8, and 8 * 0.7 = 5.6 covers 5. Sizes 0 and 1 are first
     * raised to 2 and give 4.
     */
    static int chooseTableSize(int expectedSize) {
        int max = Math.max(expectedSize, 2);
        if (max < 751619276) {
            int highestOneBit = Integer.highestOneBit(max - 1);
            do {
                highestOneBit += highestOneBit;
            } while (((double) highestOneBit) * 0.7d < ((double) max));
            return highestOneBit;
        } else if (max < 1073741824) {
            return 1073741824;
        } else {
            throw new IllegalArgumentException("collection too large");
        }
    }

    // Deduplicates the elements through an open-addressed table, retrying with the unique count
    // until the table size fits.
    private static ImmutableSet createFromArray(int n, Object... elements) {
        int i = n;
        while (i != 0) {
            if (i == 1) {
                return new SingletonImmutableSet(elements[0]);
            }
            int tableSize = chooseTableSize(i);
            Object[] table = new Object[tableSize];
            int mask = tableSize - 1;
            int hashCode = 0;
            int uniques = 0;
            // Each element is probed linearly from its spread hash. A new element is moved to slot
            // uniques of elements, so the front of the array keeps first occurrences in input
            // order and hashCode sums only their hashes.
            for (int position = 0; position < i; position++) {
                Object element = elements[position];
                ObjectsChecks.checkElementNotNull(element, position);
                int hash = element.hashCode();
                int probe = HashSpreader.hashInt(hash);
                while (true) {
                    int index = probe & mask;
                    Object value = table[index];
                    if (value == null) {
                        elements[uniques] = element;
                        table[index] = element;
                        hashCode += hash;
                        uniques++;
                        break;
                    } else if (value.equals(element)) {
                        // A duplicate is dropped; equal elements need equal hashCodes to meet in
                        // the same probe chain.
                        break;
                    } else {
                        probe++;
                    }
                }
            }
            // Clears the slots left behind by dropped duplicates; the caller's array is changed in
            // place.
            Arrays.fill(elements, uniques, i, null);
            if (uniques == 1) {
                return new SingletonImmutableSet(elements[0]);
            }
            i = uniques;
            // If the unique count needs a table at least half the current size, the current table
            // is kept; otherwise the loop repeats with i = uniques to build a smaller one. With
            // four copies of two distinct values, the table is 8, uniques is 2 and
            // chooseTableSize(2) = 4, which equals 8 / 2, so the table is kept.
            if (chooseTableSize(i) >= tableSize / 2) {
                if (i <= 0) {
                    elements = Arrays.copyOf(elements, i);
                }
                return new RegularImmutableSet(elements, hashCode, table, mask, i);
            }
        }
        // Reached only when n is zero, since every pass keeps at least its first element.
        return RegularImmutableSet.EMPTY;
    }

    @Override
    public final boolean equals(@CheckForNull Object o) {
        if (o == this) {
            return true;
        }
        // The hash shortcut applies only when both sides report fast hash codes, which the default
        // isHashCodeFast here does not.
        if ((o instanceof ImmutableSet) && isHashCodeFast() && ((ImmutableSet) o).isHashCodeFast() && hashCode() != o.hashCode()) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (o instanceof Set) {
            Set set = (Set) o;
            try {
                // Equal size plus containsAll amounts to mutual containment; if the other set's
                // contains rejects an element type or null, that exception becomes false.
                if (size() == set.size() && containsAll(set)) {
                    return true;
                }
                return false;
            } catch (NullPointerException | ClassCastException unused) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hashCode;
        // Sums element hashes, counting null as 0; integer overflow wraps.
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            if (next != null) {
                hashCode = next.hashCode();
            } else {
                hashCode = 0;
            }
            i = i + hashCode;
        }
        return i;
    }

    ImmutableSet() {
    }

    public static ImmutableSet of(Object obj, Object obj2) {
        return createFromArray(2, obj, obj2);
    }

    @Override
    public abstract UnmodifiableIterator createIterator();

    public final ImmutableList asList() {
        // The list view is built on the first call and reused afterwards.
        ImmutableList immutableList = this.asListCache;
        if (immutableList != null) {
            return immutableList;
        }
        ImmutableList createAsList = createAsList();
        this.asListCache = createAsList;
        return createAsList;
    }

    @Override
    public Iterator iterator() {
        return createIterator();
    }

    ImmutableList createAsList() {
        return ImmutableList.fromArray(toArray());
    }

    boolean isHashCodeFast() {
        return false;
    }
}
