package util.tapandpay;

/**
 * Rejects null elements of the immutable collections.
 */
final class ObjectsChecks {
    private ObjectsChecks() {
    }

    static Object checkElementNotNull(Object element, int index) {
        if (element == null) {
            throw new NullPointerException("at index " + index);
        }
        return element;
    }
}
