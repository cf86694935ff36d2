package util.sdk.core.asn1;

/**
 * An ASN.1 object identifier whose children are of this same type.
 */
public class ObjectIdentifier extends util.crypto.asn1.oid.ObjectIdentifier {

    public ObjectIdentifier(String identifier) {
        super(identifier);
    }

    @Override
    public ObjectIdentifier branch(String branchId) {
        return new ObjectIdentifier(childId(branchId));
    }
}
