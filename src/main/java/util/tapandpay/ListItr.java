/*
 * Binds IndexedIterator to an ImmutableList: the cursor range comes from list.size() and each
 * element from list.get.
 */
package util.tapandpay;

final class ListItr extends IndexedIterator {
  private final ImmutableList list;

  ListItr(ImmutableList list, int index) {
    super(list.size(), index);
    this.list = list;
  }

  @Override
  protected final Object elementAt(int index) {
    return list.get(index);
  }
}
