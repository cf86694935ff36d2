package util.h.xy.dy;

import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import util.h.xy.df.y0_2;

/**
 * The X9.62 curve identifiers that oids2.ObjectIdentifiers takes over as its two named prime curves
 * (written from that caller; the values are the standard's, taken from Bouncy Castle's table).
 */
public interface g_2 {
    y0_2 r4 = new y0_2(X9ObjectIdentifiers.prime192v1.getId());

    y0_2 x4 = new y0_2(X9ObjectIdentifiers.prime256v1.getId());
}
