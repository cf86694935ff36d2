/*
 * Declares shared y0_2 constants for two OID arcs: each child is made by calling y on its root
 * with a suffix string, and two are taken from g_2. As interface fields they are public, static
 * and final and are set in textual order when the interface is initialized, so each root must stay
 * above the constants derived from it.
 */
package oids2;

import util.h.xy.df.y0_2;
import util.h.xy.dy.g_2;

/** Object identifiers under the 1.3.132.0 and 1.3.132.1 arcs. */
public interface ObjectIdentifiers {
    /**
     * The suffixes under this root skip 11 to 14 and 18 to 21, so each field name follows its
     * suffix, not a running count.
     */
    y0_2 secpRoot = new y0_2("1.3.132.0");

    y0_2 secpChild1 = secpRoot.y("1");

    y0_2 secpChild2 = secpRoot.y("2");

    y0_2 secpChild3 = secpRoot.y("3");

    y0_2 secpChild4 = secpRoot.y("4");

    y0_2 secpChild5 = secpRoot.y("5");

    y0_2 secpChild6 = secpRoot.y("6");

    y0_2 secpChild7 = secpRoot.y("7");

    y0_2 secpChild8 = secpRoot.y("8");

    y0_2 secpChild9 = secpRoot.y("9");

    y0_2 secpChild10 = secpRoot.y("10");

    y0_2 secpChild15 = secpRoot.y("15");

    y0_2 secpChild16 = secpRoot.y("16");

    y0_2 secpChild17 = secpRoot.y("17");

    y0_2 secpChild22 = secpRoot.y("22");

    y0_2 secpChild23 = secpRoot.y("23");

    y0_2 secpChild24 = secpRoot.y("24");

    y0_2 secpChild25 = secpRoot.y("25");

    y0_2 secpChild26 = secpRoot.y("26");

    y0_2 secpChild27 = secpRoot.y("27");

    y0_2 secpChild28 = secpRoot.y("28");

    y0_2 secpChild29 = secpRoot.y("29");

    y0_2 secpChild30 = secpRoot.y("30");

    y0_2 secpChild31 = secpRoot.y("31");

    y0_2 secpChild32 = secpRoot.y("32");

    y0_2 secpChild33 = secpRoot.y("33");

    y0_2 secpChild34 = secpRoot.y("34");

    y0_2 secpChild35 = secpRoot.y("35");

    y0_2 secpChild36 = secpRoot.y("36");

    y0_2 secpChild37 = secpRoot.y("37");

    y0_2 secpChild38 = secpRoot.y("38");

    y0_2 secpChild39 = secpRoot.y("39");

    /**
     * Taken as is from g_2 rather than derived from either root.
     */
    y0_2 externalOidG = g_2.r4;

    y0_2 externalOidH = g_2.x4;

    y0_2 ellipticRoot = new y0_2("1.3.132.1");

    /**
     * Suffixes under this root have two components, from 11.0 through 16.3.
     */
    y0_2 ellipticChild11_0 = ellipticRoot.y("11.0");

    y0_2 ellipticChild11_1 = ellipticRoot.y("11.1");

    y0_2 ellipticChild11_2 = ellipticRoot.y("11.2");

    y0_2 ellipticChild11_3 = ellipticRoot.y("11.3");

    y0_2 ellipticChild14_0 = ellipticRoot.y("14.0");

    y0_2 ellipticChild14_1 = ellipticRoot.y("14.1");

    y0_2 ellipticChild14_2 = ellipticRoot.y("14.2");

    y0_2 ellipticChild14_3 = ellipticRoot.y("14.3");

    y0_2 ellipticChild15_0 = ellipticRoot.y("15.0");

    y0_2 ellipticChild15_1 = ellipticRoot.y("15.1");

    y0_2 ellipticChild15_2 = ellipticRoot.y("15.2");

    y0_2 ellipticChild15_3 = ellipticRoot.y("15.3");

    y0_2 ellipticChild16_0 = ellipticRoot.y("16.0");

    y0_2 ellipticChild16_1 = ellipticRoot.y("16.1");

    y0_2 ellipticChild16_2 = ellipticRoot.y("16.2");

    y0_2 ellipticChild16_3 = ellipticRoot.y("16.3");

}
