package util.net.callback;

/**
 * Written: the enclosing object of {@link ArraySupplier} (its class is in no file). The supplier keeps a
 * reference to it and calls no member of it; nothing in the tree creates either.
 */
final class RandomProvider {
}
