/*
 * Array-backed list that grows its storage on demand and can be made read-only. add and clear
 * change elements and count under the instance lock. copy builds a snapshot through the private
 * constructor, which marks the result immutable, so later add or clear calls on it throw
 * UnsupportedOperationException. The static counters stateA, stateB and stateC are shared by all
 * instances and rewritten by many methods. Their parity chooses branches in decodeString,
 * ensureCapacity, grow and size. decodeString builds the text of exception messages.
 */
package util.errors3;

import cipher.ArrayMixer;

public final class ObjectList<E> {

    /**
     * Backing storage; only the first count slots hold list elements, and clear nulls them so they
     * can be collected.
     */
    private Object[] elements;
    private int count;
    /**
     * Set only by the private constructor, which copy calls with true.
     */
    private boolean immutable = false;

    // decoder constants and the rolling state that picks between branches
    private static char keyChar = '\u6fca';
    private static long magic = 0L;
    private static int stateA = 0;
    private static int stateB = 0;
    private static int stateC = 1;

    public ObjectList() {
        this(10);
    }

    /**
     * Clones the cipherText and pathToStore arrays, XORs the first char of the first clone with o,
     * and adds m to the third char of the second. Both clones are then mixed by ArrayMixer at each
     * index before being combined with the pathTwo char. Output has the input's length. The odd
     * branch fills one char per step, while the even branch jumps 23 slots, so the chars it skips
     * stay zero.
     */
    private static String decodeString(String pathToStore, String pathTwo, String cipherText, int m, char o) {
        if (pathTwo != null) {
            int s0 = stateB + 93;
            stateC = s0 % 128;
        }
        char[] keyArray = cipherText != null ? (cipherText.toCharArray()) : null;
        char[] inputData = pathTwo != null ? (pathTwo.toCharArray()) : null;
        char[] keyOne = pathToStore != null ? (pathToStore.toCharArray()) : null;
        char[] workspace1 = keyArray.clone();
        char[] workspace2 = keyOne.clone();
        workspace1[0] = (char) (workspace1[0] ^ o);
        workspace2[2] += (char) m;
        int len = inputData.length;
        char[] data = new char[len];
        int i = 0;
        while (i < len) {
            int s0 = stateB + 69;
            stateC = s0 % 128;
            if (s0 % 2 == 0) {
                ArrayMixer.mix(workspace1, workspace2, i);
                data[i] = (char) ((((inputData[i] & workspace1[((i >>> 3) * 4)]) | magic) & stateA) - keyChar);
                i += 23;
            } else {
                ArrayMixer.mix(workspace1, workspace2, i);
                data[i] = (char) (inputData[i] ^ workspace1[((i + 3) % 4)] ^ magic ^ stateA ^ keyChar);
                i++;
            }
        }
        return new String(data);
    }

    /**
     * Copies array into a fresh backing array sized exactly to it, so count equals array.length; a
     * null array throws IllegalArgumentException.
     */
    private ObjectList(boolean copy, Object[] array) {

        if (array == null)
            throw new IllegalArgumentException();

        immutable = copy;
        elements = new Object[count = array.length];

        arrayCopy(array, 0, elements, 0, elements.length);
    }

    /**
     * Capacity comes from grow, so it is at least 10. On first use, with stateB at 0, ObjectList()
     * passes 10, grow sees s0 = 63 (odd), and it returns 10 unchanged.
     */
    public ObjectList(int initialCapacity) {
        elements = new Object[grow(initialCapacity)];
    }

    private void ensureCapacity(int minCapacity) {
        int s0 = stateC + 5;
        stateB = s0 % 128;
        boolean needsResize;
        // The parity of stateC + 5 picks the test. The even branch resizes when minCapacity
        // exceeds the array length. The odd branch resizes when minCapacity shifted right by
        // elements.length is positive, and Java uses only the low five bits of that shift count.
        if (s0 % 2 == 0) {
            needsResize = minCapacity - elements.length > 0;
        } else {
            needsResize = minCapacity >> elements.length > 0;
        }
        if (needsResize) {
            stateC = (stateB + 125) % 128;
            resize(grow(minCapacity), elements.length);
            stateB = (stateC + 13) % 128;
        }
        stateB = (stateC + 33) % 128;
    }

    /**
     * Rounds minCapacity up from 10 in steps of 10 or 2, chosen at each step by the parity of
     * stateB + 119; with all steps of 10, a minCapacity of 25 gives 30. A negative value throws
     * IllegalArgumentException whose message ends with that value.
     */
    private int grow(int minCapacity) {
        int s0 = stateB + 63;
        stateC = s0 % 128;
        if (s0 % 2 != 0) {
            if (minCapacity < 0) {
                throw new IllegalArgumentException(decodeString("", "", "", 0, '\u7af4').intern() + minCapacity);
            }
            int resultCapacity = 10;
            stateB = (stateC + 95) % 128;
            while (resultCapacity < minCapacity) {
                int s1 = stateB + 119;
                stateC = s1 % 128;
                if (s1 % 2 != 0) {
                    resultCapacity += 10;
                } else {
                    resultCapacity += 2;
                }
            }
            stateC = (stateB + 105) % 128;
            return resultCapacity;
        }
        throw null;
    }

    /**
     * Replaces elements with a new array of the given length holding the first min old slots;
     * ensureCapacity passes the old length, so every element is kept.
     */
    private void resize(int length, int min) {
        stateC = (stateB + 41) % 128;
        Object[] copiedObjectData = new Object[length];
        arrayCopy(elements, 0, copiedObjectData, 0, min);
        elements = copiedObjectData;
        stateB = (stateC + 25) % 128;
    }

    private void checkIndex(int index) {
        int state = stateB;
        stateC = (state + 19) % 128;
        // Only the upper bound is checked here; a negative index reaches the array read in
        // getUnchecked, which throws ArrayIndexOutOfBoundsException instead.
        if (index >= count) {
            throw new IndexOutOfBoundsException(indexMessage(index));
        }
        stateC = (state + 83) % 128;
    }

    private String indexMessage(int index) {
        String stringBuilderIndex = new StringBuilder().append(decodeString("", "", "", 1282325405, '\0').intern()).append(index).append(
                decodeString("", "", "", 0, '\0').intern()).append(count).toString();
        stateC = (stateB + 57) % 128;
        return stringBuilderIndex;
    }

    /**
     * Copies element by element from low to high index; both arguments must be Object[], or the
     * casts throw ClassCastException.
     */
    private void arrayCopy(Object src, int srcPos, Object dest, int destPos, int length) {
        stateC = (stateB + 81) % 128;
        Object[] arrSrc = (Object[]) src;
        Object[] arrDest = (Object[]) dest;
        stateB = (stateC + 33) % 128;
        for (int i = 0; i < length; i++) {
            int state = stateC;
            stateB = (state + 21) % 128;
            arrDest[destPos + i] = arrSrc[srcPos + i];
            stateB = (state + 91) % 128;
        }
        stateC = (stateB + 91) % 128;
    }

    /**
     * Snapshot of the first count elements. The private constructor copies them again and marks
     * the new list immutable, so the source stays writable and later changes to it do not show in
     * the copy.
     */
    public final ObjectList<E> copy() {
        int len = count;
        Object[] objects = new Object[len];
        arrayCopy(elements, 0, objects, 0, len);
        ObjectList<E> list = new ObjectList<>(true, objects);
        stateB = (stateC + 97) % 128;
        return list;
    }


    public final synchronized E get(int index) {
        stateB = (stateC + 41) % 128;
        checkIndex(index);
        E value = getUnchecked(index);
        stateB = (stateC + 55) % 128;
        return value;
    }

    /**
     * Takes no lock and checks no bounds; callers must hold the lock and validate index first, as
     * get does.
     */
    final E getUnchecked(int index) {
        stateC = (stateB + 51) % 128;
        Object value = elements[index];
        stateB = (stateC + 77) % 128;
        return (E) value;
    }


    public final synchronized void clear() {
        int state = stateB;
        stateC = (state + 71) % 128;
        if (immutable)
            throw new UnsupportedOperationException((String) null);
        state += 57;
        stateC = state % 128;
        // Nulls each used slot so removed objects can be collected; the array's capacity is kept.
        for (int i = 0; i < count; i++) {
            elements[i] = null;
        }
        count = 0;
    }


    public final synchronized boolean add(E value) {
        stateC = (stateB + 79) % 128;
        if (immutable)
            throw new UnsupportedOperationException((String) null);
        // Grows first so that elements[count] exists; the post-increment stores at the old count
        // and then advances it.
        ensureCapacity(count + 1);
        elements[count++] = value;
        stateB = (stateC + 117) % 128;
        return true;
    }


    public final synchronized int size() {
        int state = stateB;
        stateC = (state + 9) % 128;
        int value = count;
        state += 19;
        stateC = state % 128;
        if (state % 2 != 0) {
            return value;
        }
        throw null;
    }
}
