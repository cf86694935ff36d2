/*
 * Bidirectional list iterator whose cursor sits between elements, over positions 0 through size.
 * next reads elementAt(index) and then advances; previous steps back and then reads. Subclasses
 * supply only elementAt.
 */
package util.tapandpay;

import java.util.NoSuchElementException;

abstract class IndexedIterator extends ISUserInfoCallback {
  private final int size;
  private int index;

  @Override
  public final Object next() {
     if (!hasNext()) {
       throw new NoSuchElementException();
     }

     // Example: with size 3 and index 2, next returns element 2 and leaves index at 3, where
     // hasNext is false.
     return elementAt(index++);
  }

  @Override
  public final Object previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    } else {
      return elementAt(--index);
    }
  }

  protected IndexedIterator(int size, int index) {
    IndexChecks.checkPositionIndex(index, size, "index");
    this.size = size;
    this.index = index;
  }

  protected abstract Object elementAt(int index);

  @Override
  public final boolean hasNext() {
    return index < size;
  }

  @Override
  public final boolean hasPrevious() {
    return index > 0;
  }

  @Override
  public final int nextIndex() {
    return index;
  }

  @Override
  public final int previousIndex() {
    return index - 1;
  }
}
