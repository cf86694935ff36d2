/*
 * Builds a tree of AlgorithmIdentifier constants by calling branch on a parent, starting from
 * nistRoot. Three arcs hang off the root: 2 for hash-related entries, 1 for AES modes and 3 for
 * signature entries. Interface fields are implicitly public static final and are initialized in
 * declaration order, which is why every parent is declared above its children.
 */
package crypto.oid2;

import util.security.asn1.der.AlgorithmIdentifier;

/**
 * Object identifiers under the 2.16.840.1.101.3.4 arc.
 */
public interface OidConstants {
  /**
   * Every other constant descends from this one; referring to a parent by simple name before its
   * declaration would be an illegal forward reference and would fail to compile.
   */
  AlgorithmIdentifier nistRoot = new AlgorithmIdentifier("2.16.840.1.101.3.4");
  /**
   * Parent of the twenty hash-related constants that follow, which use branches 1 through 20 in
   * order.
   */
  AlgorithmIdentifier hashAlgorithms = nistRoot.branch("2");
  AlgorithmIdentifier sha256 = hashAlgorithms.branch("1");
  AlgorithmIdentifier sha384 = hashAlgorithms.branch("2");
  AlgorithmIdentifier sha512 = hashAlgorithms.branch("3");
  AlgorithmIdentifier sha224 = hashAlgorithms.branch("4");
  AlgorithmIdentifier sha512_224 = hashAlgorithms.branch("5");
  AlgorithmIdentifier sha512_256 = hashAlgorithms.branch("6");
  AlgorithmIdentifier sha3_224 = hashAlgorithms.branch("7");
  AlgorithmIdentifier sha3_256 = hashAlgorithms.branch("8");
  AlgorithmIdentifier sha3_384 = hashAlgorithms.branch("9");
  AlgorithmIdentifier sha3_512 = hashAlgorithms.branch("10");
  AlgorithmIdentifier shake128 = hashAlgorithms.branch("11");
  AlgorithmIdentifier shake256 = hashAlgorithms.branch("12");
  AlgorithmIdentifier hmacSha3_224 = hashAlgorithms.branch("13");
  AlgorithmIdentifier hmacSha3_256 = hashAlgorithms.branch("14");
  AlgorithmIdentifier hmacSha3_384 = hashAlgorithms.branch("15");
  AlgorithmIdentifier hmacSha3_512 = hashAlgorithms.branch("16");
  AlgorithmIdentifier hmacSha3_224Alt = hashAlgorithms.branch("17");
  AlgorithmIdentifier hmacSha3_256Alt = hashAlgorithms.branch("18");
  AlgorithmIdentifier hmacSha3_384Alt = hashAlgorithms.branch("19");
  AlgorithmIdentifier hmacSha3_512Alt = hashAlgorithms.branch("20");
  /**
   * AES arc, in which each key size is offset by 20: 128-bit modes use 1 to 8, 192-bit modes 21 to
   * 28, and 256-bit modes 41 to 48; for example, aes256Gcm is 40 + 6 = 46.
   */
  AlgorithmIdentifier aesAlgorithms = nistRoot.branch("1");
  AlgorithmIdentifier aes128Ecb = aesAlgorithms.branch("1");
  AlgorithmIdentifier aes128Cbc = aesAlgorithms.branch("2");
  AlgorithmIdentifier aes128Ofb = aesAlgorithms.branch("3");
  AlgorithmIdentifier aes128Cfb = aesAlgorithms.branch("4");
  AlgorithmIdentifier aes128Wrap = aesAlgorithms.branch("5");
  /**
   * Declared ahead of the GCM and CCM entries even though its branch, 8, is higher than theirs;
   * declaration order here does not follow branch order.
   */
  AlgorithmIdentifier aes128WrapPad = aesAlgorithms.branch("8");
  AlgorithmIdentifier aes128Gcm = aesAlgorithms.branch("6");
  AlgorithmIdentifier aes128Ccm = aesAlgorithms.branch("7");
  AlgorithmIdentifier aes192Ecb = aesAlgorithms.branch("21");
  AlgorithmIdentifier aes192Cbc = aesAlgorithms.branch("22");
  AlgorithmIdentifier aes192Ofb = aesAlgorithms.branch("23");
  AlgorithmIdentifier aes192Cfb = aesAlgorithms.branch("24");
  AlgorithmIdentifier aes192Wrap = aesAlgorithms.branch("25");
  AlgorithmIdentifier aes192WrapPad = aesAlgorithms.branch("28");
  AlgorithmIdentifier aes192Gcm = aesAlgorithms.branch("26");
  AlgorithmIdentifier aes192Ccm = aesAlgorithms.branch("27");
  AlgorithmIdentifier aes256Ecb = aesAlgorithms.branch("41");
  AlgorithmIdentifier aes256Cbc = aesAlgorithms.branch("42");
  AlgorithmIdentifier aes256Ofb = aesAlgorithms.branch("43");
  AlgorithmIdentifier aes256Cfb = aesAlgorithms.branch("44");
  AlgorithmIdentifier aes256Wrap = aesAlgorithms.branch("45");
  AlgorithmIdentifier aes256WrapPad = aesAlgorithms.branch("48");
  AlgorithmIdentifier aes256Gcm = aesAlgorithms.branch("46");
  AlgorithmIdentifier aes256Ccm = aesAlgorithms.branch("47");
  /**
   * Signature arc; dsaAlgorithms on the next line holds this same reference rather than a new
   * branch, so children built from either name match.
   */
  AlgorithmIdentifier nistSignatures = nistRoot.branch("3");
  AlgorithmIdentifier dsaAlgorithms = nistSignatures;
  AlgorithmIdentifier dsaSha224 = dsaAlgorithms.branch("1");
  AlgorithmIdentifier dsaSha256 = dsaAlgorithms.branch("2");
  AlgorithmIdentifier dsaSha384 = dsaAlgorithms.branch("3");
  AlgorithmIdentifier dsaSha512 = dsaAlgorithms.branch("4");
  AlgorithmIdentifier dsaSha3_224 = dsaAlgorithms.branch("5");
  AlgorithmIdentifier dsaSha3_256 = dsaAlgorithms.branch("6");
  AlgorithmIdentifier dsaSha3_384 = dsaAlgorithms.branch("7");
  AlgorithmIdentifier dsaSha3_512 = dsaAlgorithms.branch("8");
  /**
   * The eight entries from here on continue the same arc at branches 9 through 16.
   */
  AlgorithmIdentifier dsaSha3_Extra1 = dsaAlgorithms.branch("9");
  AlgorithmIdentifier dsaSha3_Extra2 = dsaAlgorithms.branch("10");
  AlgorithmIdentifier dsaSha3_Extra3 = dsaAlgorithms.branch("11");
  AlgorithmIdentifier dsaSha3_Extra4 = dsaAlgorithms.branch("12");
  AlgorithmIdentifier dsaSha3_Extra5 = dsaAlgorithms.branch("13");
  AlgorithmIdentifier dsaSha3_Extra6 = dsaAlgorithms.branch("14");
  AlgorithmIdentifier dsaSha3_Extra7 = dsaAlgorithms.branch("15");
  AlgorithmIdentifier dsaSha3_Extra8 = dsaAlgorithms.branch("16");
}
