package crypto.oid2;

import util.security.asn1.identifier.ObjectIdentifier;

/**
 * Object identifiers under the 2.16.840.1.101.3.4 arc.
 */
public interface OidConstants {
  /**
   * Interface fields are implicitly public static final; each parent is declared above the
   * constants branched from it.
   */
  ObjectIdentifier nistRoot = new ObjectIdentifier("2.16.840.1.101.3.4");
  /**
   * Each branch appends one arc, so hashAlgorithms is 2.16.840.1.101.3.4.2 and sha256 is
   * 2.16.840.1.101.3.4.2.1.
   */
  ObjectIdentifier hashAlgorithms = nistRoot.branch("2");
  ObjectIdentifier sha256 = hashAlgorithms.branch("1");
  ObjectIdentifier sha384 = hashAlgorithms.branch("2");
  ObjectIdentifier sha512 = hashAlgorithms.branch("3");
  ObjectIdentifier sha224 = hashAlgorithms.branch("4");
  ObjectIdentifier sha512_224 = hashAlgorithms.branch("5");
  ObjectIdentifier sha512_256 = hashAlgorithms.branch("6");
  ObjectIdentifier sha3_224 = hashAlgorithms.branch("7");
  ObjectIdentifier sha3_256 = hashAlgorithms.branch("8");
  ObjectIdentifier sha3_384 = hashAlgorithms.branch("9");
  ObjectIdentifier sha3_512 = hashAlgorithms.branch("10");
  ObjectIdentifier shake128 = hashAlgorithms.branch("11");
  ObjectIdentifier shake256 = hashAlgorithms.branch("12");
  ObjectIdentifier hmacSha3_224 = hashAlgorithms.branch("13");
  ObjectIdentifier hmacSha3_256 = hashAlgorithms.branch("14");
  ObjectIdentifier hmacSha3_384 = hashAlgorithms.branch("15");
  ObjectIdentifier hmacSha3_512 = hashAlgorithms.branch("16");
  /**
   * Numbering continues at 17 after the four preceding HMAC arcs.
   */
  ObjectIdentifier hmacSha3_224Alt = hashAlgorithms.branch("17");
  ObjectIdentifier hmacSha3_256Alt = hashAlgorithms.branch("18");
  ObjectIdentifier hmacSha3_384Alt = hashAlgorithms.branch("19");
  ObjectIdentifier hmacSha3_512Alt = hashAlgorithms.branch("20");
  /**
   * AES arcs group by key size: 1 to 8 for 128-bit, 21 to 28 for 192-bit, 41 to 48 for 256-bit,
   * with the same mode order in each group.
   */
  ObjectIdentifier aesAlgorithms = nistRoot.branch("1");
  ObjectIdentifier aes128Ecb = aesAlgorithms.branch("1");
  ObjectIdentifier aes128Cbc = aesAlgorithms.branch("2");
  ObjectIdentifier aes128Ofb = aesAlgorithms.branch("3");
  ObjectIdentifier aes128Cfb = aesAlgorithms.branch("4");
  ObjectIdentifier aes128Wrap = aesAlgorithms.branch("5");
  ObjectIdentifier aes128WrapPad = aesAlgorithms.branch("6");
  ObjectIdentifier aes128Gcm = aesAlgorithms.branch("7");
  ObjectIdentifier aes128Ccm = aesAlgorithms.branch("8");
  ObjectIdentifier aes192Ecb = aesAlgorithms.branch("21");
  ObjectIdentifier aes192Cbc = aesAlgorithms.branch("22");
  ObjectIdentifier aes192Ofb = aesAlgorithms.branch("23");
  ObjectIdentifier aes192Cfb = aesAlgorithms.branch("24");
  ObjectIdentifier aes192Wrap = aesAlgorithms.branch("25");
  ObjectIdentifier aes192WrapPad = aesAlgorithms.branch("26");
  ObjectIdentifier aes192Gcm = aesAlgorithms.branch("27");
  ObjectIdentifier aes192Ccm = aesAlgorithms.branch("28");
  ObjectIdentifier aes256Ecb = aesAlgorithms.branch("41");
  ObjectIdentifier aes256Cbc = aesAlgorithms.branch("42");
  ObjectIdentifier aes256Ofb = aesAlgorithms.branch("43");
  ObjectIdentifier aes256Cfb = aesAlgorithms.branch("44");
  ObjectIdentifier aes256Wrap = aesAlgorithms.branch("45");
  ObjectIdentifier aes256WrapPad = aesAlgorithms.branch("46");
  ObjectIdentifier aes256Gcm = aesAlgorithms.branch("47");
  ObjectIdentifier aes256Ccm = aesAlgorithms.branch("48");
  ObjectIdentifier nistSignatures = nistRoot.branch("3");
  /**
   * An alias of nistSignatures rather than a further branch, so dsaSha224 is
   * 2.16.840.1.101.3.4.3.1.
   */
  ObjectIdentifier dsaAlgorithms = nistSignatures;
  ObjectIdentifier dsaSha224 = dsaAlgorithms.branch("1");
  ObjectIdentifier dsaSha256 = dsaAlgorithms.branch("2");
  ObjectIdentifier dsaSha384 = dsaAlgorithms.branch("3");
  ObjectIdentifier dsaSha512 = dsaAlgorithms.branch("4");
  ObjectIdentifier dsaSha3_224 = dsaAlgorithms.branch("5");
  ObjectIdentifier dsaSha3_256 = dsaAlgorithms.branch("6");
  ObjectIdentifier dsaSha3_384 = dsaAlgorithms.branch("7");
  ObjectIdentifier dsaSha3_512 = dsaAlgorithms.branch("8");
  ObjectIdentifier dsaSha3_Extra1 = dsaAlgorithms.branch("9");
  ObjectIdentifier dsaSha3_Extra2 = dsaAlgorithms.branch("10");
  ObjectIdentifier dsaSha3_Extra3 = dsaAlgorithms.branch("11");
  ObjectIdentifier dsaSha3_Extra4 = dsaAlgorithms.branch("12");
  ObjectIdentifier dsaSha3_Extra5 = dsaAlgorithms.branch("13");
  ObjectIdentifier dsaSha3_Extra6 = dsaAlgorithms.branch("14");
  ObjectIdentifier dsaSha3_Extra7 = dsaAlgorithms.branch("15");
  ObjectIdentifier dsaSha3_Extra8 = dsaAlgorithms.branch("16");
}
