package util.security.asn1.identifier;

/**
 * An ASN.1 object identifier in dotted form, e.g. "1.3.6.1"; branch("2.1") gives "1.3.6.1.2.1".
 * Two identifiers are equal when their dotted forms are.
 */
public final class ObjectIdentifier {
    private final String id;

    public ObjectIdentifier(String id) {
        this.id = id;
    }

    public ObjectIdentifier branch(String branchId) {
        return new ObjectIdentifier(id + "." + branchId);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ObjectIdentifier && id.equals(((ObjectIdentifier) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
