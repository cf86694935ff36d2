package util.crypto.asn1.oid;

/**
 * An ASN.1 object identifier in dotted form ("1.2.840"); {@link #branch} derives a child arc.
 */
public class ObjectIdentifier {

    private final String identifier;

    public ObjectIdentifier(String identifier) {
        if (identifier == null) {
            throw new NullPointerException("'identifier' cannot be null");
        }
        this.identifier = identifier;
    }

    /** The child identifier: this one's arcs followed by branchId's. */
    public ObjectIdentifier branch(String branchId) {
        return new ObjectIdentifier(childId(branchId));
    }

    protected final String childId(String branchId) {
        return identifier + "." + branchId;
    }

    public String getId() {
        return identifier;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ObjectIdentifier && identifier.equals(((ObjectIdentifier) o).identifier);
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }

    @Override
    public String toString() {
        return identifier;
    }
}
