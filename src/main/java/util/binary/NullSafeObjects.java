package util.binary;

/**
 * Null-safe object API wrappers.
 */

public final class NullSafeObjects
{
    /**
     * Test two possibly null objects to see if they are equivalent.
     *
     * @param lhs object to be compared.
     * @param rhs other object to be compared.
     *
     * @return true if objects are equivalent, false otherwise.
     */

    public static boolean areEqual(Object lhs,
                                   Object rhs)
    {
        int last = NullSafeObjects.lastCursor;
        int step = last + 0x1b;
        int current = step % 128;
        NullSafeObjects.cursor = current;
        boolean eq = false;
        // Identical references, including two nulls, count as equal without calling equals.
        if (lhs != rhs)
        {
            int check = current + 55;
            NullSafeObjects.lastCursor = check % 128;
            if (check % 2 != 0)
            {
                throw null;
            }
            if (lhs != null)
            {
                current += 120;
                int compareStep = current - 1;
                NullSafeObjects.lastCursor = compareStep % 128;
                // A null rhs is rejected here, so equals only ever receives a non-null argument
                // and a null/non-null pair yields false.
                if (rhs != null && lhs.equals(rhs))
                {
                    eq = true;
                }
                else
                {
                    int missStep = NullSafeObjects.lastCursor + 41;
                    NullSafeObjects.cursor = missStep % 128;
                }
            }
            else
            {
                // A null lhs with a non-null rhs is never equal, and no method is called on the
                // null side.
                int missStep = NullSafeObjects.lastCursor + 41;
                NullSafeObjects.cursor = missStep % 128;
            }
        }
        else
        {
            eq = true;
        }
        int counter = NullSafeObjects.cursor;
        int endStep = counter + 0x63;
        NullSafeObjects.lastCursor = endStep % 128;

        return eq;
    }

    /**
     * Return a hash code even if it is null.
     *
     * @param o        object that will return a hashCode
     * @return the object's hash code if the object
     *         is not null, zero if it is null.
     */

    public static int safeHashCode(Object o)
    {
        int counter = NullSafeObjects.cursor;
        int step = counter + 29;
        NullSafeObjects.lastCursor = step % 128;
        // Null hashes to 0, so a null value and an object whose hashCode is 0 collide, which
        // equals-consistency allows.
        int hash = 0;
        if (o == null)
        {
            int nullStep = counter + 0x2b;
            NullSafeObjects.lastCursor = nullStep % 128;
        }
        else
        {
            // Non-null objects delegate to their own hashCode, keeping the result consistent with
            // areEqual for types whose equals and hashCode agree.
            hash = o.hashCode();
        }
        int current = NullSafeObjects.cursor;
        int endStep = current + 0x39;
        NullSafeObjects.lastCursor = endStep % 128;
        return hash;
    }

    // Rolling counters updated on every call.
    private static int lastCursor;
    private static int cursor = 1;
}
