package oids;

import util.crypto.asn1.oid.ObjectIdentifier;

/**
 * Object identifiers under the 1.2.643.7 arc.
 */
public interface OidRegistry {

    /** Root OID. Base for all other OIDs. */
    ObjectIdentifier rootOid = new ObjectIdentifier("1.2.643.7");

    /** Base OID derived from the root OID: 1.2.643.7.1 */
    ObjectIdentifier baseOid = rootOid.branch("1");

    /** 1.2.643.7.1.1.2.2 */
    ObjectIdentifier DIGEST_ALGORITHM_GOST_R_34_11_2012_256 = baseOid.branch("1.2.2");

    /** 1.2.643.7.1.1.2.3 */
    ObjectIdentifier DIGEST_ALGORITHM_GOST_R_34_11_2012_512 = baseOid.branch("1.2.3");

    /** 1.2.643.7.1.1.4.1 */
    ObjectIdentifier HMAC_GOST_R_34_11_2012_256 = baseOid.branch("1.4.1");

    /** 1.2.643.7.1.1.4.2 */
    ObjectIdentifier HMAC_GOST_R_34_11_2012_512 = baseOid.branch("1.4.2");

    /** 1.2.643.7.1.1.1.1 */
    ObjectIdentifier SIGNATURE_ALGORITHM_GOST_R_34_10_2012_256 = baseOid.branch("1.1.1");

    /** 1.2.643.7.1.1.1.2 */
    ObjectIdentifier SIGNATURE_ALGORITHM_GOST_R_34_10_2012_512 = baseOid.branch("1.1.2");

    /** 1.2.643.7.1.1.3.2 */
    ObjectIdentifier SIGNATURE_WITH_DIGEST_GOST_R_34_10_2012_256 = baseOid.branch("1.3.2");

    /** 1.2.643.7.1.1.3.3 */
    ObjectIdentifier SIGNATURE_WITH_DIGEST_GOST_R_34_10_2012_512 = baseOid.branch("1.3.3");

    /** 1.2.643.7.1.1.6 */
    ObjectIdentifier AGREEMENT_ALGORITHM = baseOid.branch("1.6");

    /** Agreement algorithm: 1.2.643.7.1.1.6.1 */
    ObjectIdentifier SECURITY_ALGORITHM_GOST_R_34_10_2012_for_agreement_key_on_256 = AGREEMENT_ALGORITHM.branch("1");

    /** Agreement algorithm: 1.2.643.7.1.1.6.2 */
    ObjectIdentifier SECURITY_ALGORITHM_GOST_R_34_10_2012_for_agreement_key_on_512 = AGREEMENT_ALGORITHM.branch("2");

    /** 1.2.643.7.1.2.1.1 */
    ObjectIdentifier SIGNATURE_CONSTANTS_256 = baseOid.branch("2.1.1");

    /** 1.2.643.7.1.2.1.1.1 */
    ObjectIdentifier SIGNATURE_PARAM_SET_256_A = SIGNATURE_CONSTANTS_256.branch("1");

    /** 1.2.643.7.1.2.1.2 */
    ObjectIdentifier SIGNATURE_CONSTANTS_512 = baseOid.branch("2.1.2");

    /** 1.2.643.7.1.2.1.2.1 */
    ObjectIdentifier SIGNATURE_PARAM_SET_512_A = SIGNATURE_CONSTANTS_512.branch("1");

    /** 1.2.643.7.1.2.1.2.2 */
    ObjectIdentifier SIGNATURE_PARAM_SET_512_B = SIGNATURE_CONSTANTS_512.branch("2");

    /** 1.2.643.7.1.2.1.2.3 */
    ObjectIdentifier SIGNATURE_PARAM_SET_512_C = SIGNATURE_CONSTANTS_512.branch("3");

    /** 1.2.643.7.1.2.5.1.1 */
    ObjectIdentifier GOST_28147_PARAM_SET_Z = baseOid.branch("2.5.1.1");
}
