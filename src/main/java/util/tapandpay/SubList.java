/*
 * Presents a window of size elements, starting at offset in a parent ImmutableList, without
 * copying. get and subListRange shift indexes by offset and delegate to the parent. The backing
 * array and bounds are also taken from the parent's.
 */
package util.tapandpay;

import java.util.List;

import javax.annotation.CheckForNull;

final class SubList extends ImmutableList {
    final ImmutableList parent;
    final transient int offset;
    final transient int size;

    @Override
    public final List subList(int fromIndex, int toIndex) {
        return subListRange(fromIndex, toIndex);
    }

    SubList(ImmutableList parent, int offset, int size) {
        this.parent = parent;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    @CheckForNull
    final Object[] internalArray() {
        return this.parent.internalArray();
    }

    @Override
    final int startIndex() {
        return this.parent.startIndex() + this.offset;
    }

    @Override
    final int endIndex() {
        // Example: a parent startIndex of 2, an offset of 3 and a size of 4 give the array range 5
        // to 9.
        return this.parent.startIndex() + this.offset + this.size;
    }

    @Override
    public final ImmutableList subListRange(int fromIndex, int toIndex) {
        // Bounds are checked against this window's size before translation, so a range that is
        // valid in the parent but outside the window is rejected.
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.size);
        ImmutableList list = this.parent;
        int start = this.offset;
        // Offset 3 with range [1, 2) becomes parent range [4, 5).
        return list.subListRange(fromIndex + start, toIndex + start);
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, this.size, "index");
        return this.parent.get(index + this.offset);
    }
}
