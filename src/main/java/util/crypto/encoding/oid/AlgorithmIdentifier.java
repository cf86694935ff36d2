package util.crypto.encoding.oid;

/**
 * An ASN.1 object identifier whose children are of this same type.
 */
public class AlgorithmIdentifier extends util.crypto.asn1.oid.ObjectIdentifier {

    public AlgorithmIdentifier(String identifier) {
        super(identifier);
    }

    @Override
    public AlgorithmIdentifier branch(String branchId) {
        return new AlgorithmIdentifier(childId(branchId));
    }
}
