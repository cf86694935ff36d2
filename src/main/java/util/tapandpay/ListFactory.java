package util.tapandpay;

import java.util.List;

/**
 * Makes immutable lists.
 */
final class ListFactory {
    private ListFactory() {
    }

    /** An immutable copy of the elements, which must not be null. */
    static List copyOf(Object[] elements) {
        Object[] copy = elements.clone();
        for (int i = 0; i < copy.length; i++) {
            ObjectsChecks.checkElementNotNull(copy[i], i);
        }
        return ImmutableList.fromArray(copy);
    }
}
