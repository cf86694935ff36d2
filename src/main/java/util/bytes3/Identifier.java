package util.bytes3;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import util.crypto.asn1.oid.ObjectIdentifier;

/**
 * An ASN.1 object identifier whose children are of this same type.
 */
public class Identifier extends ObjectIdentifier {

    private static final ConcurrentMap<String, Identifier> pool = new ConcurrentHashMap<>();

    public Identifier(String identifier) {
        super(identifier);
    }

    @Override
    public Identifier branch(String branchId) {
        return new Identifier(childId(branchId));
    }

    /** The one shared instance for this identifier's value: the first one made immutable. */
    public Identifier immutable() {
        Identifier shared = pool.putIfAbsent(getId(), this);
        return shared == null ? this : shared;
    }
}
