package oid3;

import util.crypto.asn1.oid.ObjectIdentifier;

/**
 * Object identifiers under the 1.3.101 arc.
 */
public interface OidConstants {
	/**
	 * The four constants extend this root by one arc each, e.g. "110" gives 1.3.101.110.
	 */
	public static final ObjectIdentifier OID_ROOT = new ObjectIdentifier("1.3.101");
	public static final ObjectIdentifier OID_110 =OID_ROOT.branch("110");
	public static final ObjectIdentifier OID_111 = OID_ROOT.branch("111");
	public static final ObjectIdentifier OID_112 = OID_ROOT.branch("112");
	public static final ObjectIdentifier OID_113 = OID_ROOT.branch("113");
}
