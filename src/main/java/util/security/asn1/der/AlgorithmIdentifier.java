package util.security.asn1.der;

import util.crypto.asn1.oid.ObjectIdentifier;

/**
 * An ASN.1 object identifier whose children are of this same type.
 */
public class AlgorithmIdentifier extends ObjectIdentifier {

    public AlgorithmIdentifier(String identifier) {
        super(identifier);
    }

    @Override
    public AlgorithmIdentifier branch(String branchId) {
        return new AlgorithmIdentifier(childId(branchId));
    }
}
