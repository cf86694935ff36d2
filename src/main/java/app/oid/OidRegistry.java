/*
 * Builds a tree of object identifiers from one root, each constant derived from an earlier one by
 * branch with a relative arc string. Interface fields are implicitly public static final and
 * initialized in textual order, so a constant must be declared after its parent.
 */
package app.oid;

import util.crypto.asn1.oid.ObjectIdentifier;

public interface OidRegistry {
    ObjectIdentifier etsiRoot = new ObjectIdentifier("0.4.0.127.0.7");

    ObjectIdentifier policyRoot = etsiRoot.branch("2.2.1");
    ObjectIdentifier policyV1 = policyRoot.branch("1");
    ObjectIdentifier policyV2 = policyRoot.branch("2");

    ObjectIdentifier signatureRoot = etsiRoot.branch("2.2.3");
    ObjectIdentifier signatureV1 = signatureRoot.branch("1");

    /**
     * Hangs off signatureV1 itself, whereas signatureV2Alt hangs off signatureRootV2.
     */
    ObjectIdentifier signatureV1Alt = signatureV1.branch("1");

    ObjectIdentifier signatureRootV2 = signatureRoot.branch("2");
    ObjectIdentifier signatureV2Alt = signatureRootV2.branch("1");

    ObjectIdentifier keyRoot = etsiRoot.branch("2.2.2");
    ObjectIdentifier keyUsageRoot = keyRoot.branch("1");
    ObjectIdentifier keyUsageV1 = keyUsageRoot.branch("1");
    ObjectIdentifier keyUsageV2 = keyUsageRoot.branch("2");
    ObjectIdentifier keyUsageV3 = keyUsageRoot.branch("3");
    ObjectIdentifier keyUsageV4 = keyUsageRoot.branch("4");
    ObjectIdentifier keyUsageV5 = keyUsageRoot.branch("5");
    ObjectIdentifier keyUsageV6 = keyUsageRoot.branch("6");

    ObjectIdentifier certRoot = keyRoot.branch("2");
    ObjectIdentifier certV1 = certRoot.branch("1");
    ObjectIdentifier certV2 = certRoot.branch("2");
    ObjectIdentifier certV3 = certRoot.branch("3");
    ObjectIdentifier certV4 = certRoot.branch("4");
    ObjectIdentifier certV5 = certRoot.branch("5");

    ObjectIdentifier attestationOid = etsiRoot.branch("3.1.2.1");
}
