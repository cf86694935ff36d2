package oid3;

import util.h.xy.df.y0_2;

/**
 * Object identifiers under the 1.3.101 arc.
 */
public interface OidConstants {
	/**
	 * The four constants extend this root by one arc each, e.g. "110" gives 1.3.101.110.
	 */
	public static final y0_2 OID_ROOT = new y0_2("1.3.101");
	public static final y0_2 OID_110 =OID_ROOT.y("110").A();
	public static final y0_2 OID_111 = OID_ROOT.y("111").A();
	public static final y0_2 OID_112 = OID_ROOT.y("112").A();
	public static final y0_2 OID_113 = OID_ROOT.y("113").A();
}
