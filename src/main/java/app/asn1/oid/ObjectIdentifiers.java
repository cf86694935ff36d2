/*
 * Algorithm identifier constants, each built from ROOT by a branch call with a relative suffix
 * such as "13.0". Interface fields are implicitly public, static and final, and they are
 * initialized in declaration order when the interface first initializes.
 */
package app.asn1.oid;

import util.security.asn1.der.AlgorithmIdentifier;

public interface ObjectIdentifiers {

    /**
     * Must stay first, because every constant below is computed from it and a forward reference to
     * it would not compile.
     */
    AlgorithmIdentifier ROOT = new AlgorithmIdentifier("1.2.643.2.2");
    AlgorithmIdentifier ARC_9 = ROOT.branch("9");
    AlgorithmIdentifier ARC_10 = ROOT.branch("10");
    AlgorithmIdentifier ARC_13_0 = ROOT.branch("13.0");
    AlgorithmIdentifier ARC_13_1 = ROOT.branch("13.1");
    AlgorithmIdentifier ARC_21 = ROOT.branch("21");
    AlgorithmIdentifier ARC_31_0 = ROOT.branch("31.0");
    AlgorithmIdentifier ARC_31_1 = ROOT.branch("31.1");
    AlgorithmIdentifier ARC_31_2 = ROOT.branch("31.2");
    AlgorithmIdentifier ARC_31_3 = ROOT.branch("31.3");
    AlgorithmIdentifier ARC_31_4 = ROOT.branch("31.4");
    /**
     * From here on the suffixes are not in numeric order: 20, 19, 4 and 3 follow the 31.x arcs.
     */
    AlgorithmIdentifier ARC_20 = ROOT.branch("20");
    AlgorithmIdentifier ARC_19 = ROOT.branch("19");
    AlgorithmIdentifier ARC_4 = ROOT.branch("4");
    AlgorithmIdentifier ARC_3 = ROOT.branch("3");
    AlgorithmIdentifier ARC_30_1 = ROOT.branch("30.1");
    AlgorithmIdentifier ARC_32_2 = ROOT.branch("32.2");
    AlgorithmIdentifier ARC_32_3 = ROOT.branch("32.3");
    AlgorithmIdentifier ARC_32_4 = ROOT.branch("32.4");
    AlgorithmIdentifier ARC_32_5 = ROOT.branch("32.5");
    AlgorithmIdentifier ARC_33_1 = ROOT.branch("33.1");
    AlgorithmIdentifier ARC_33_2 = ROOT.branch("33.2");
    AlgorithmIdentifier ARC_33_3 = ROOT.branch("33.3");
    AlgorithmIdentifier ARC_35_1 = ROOT.branch("35.1");
    AlgorithmIdentifier ARC_35_2 = ROOT.branch("35.2");
    AlgorithmIdentifier ARC_35_3 = ROOT.branch("35.3");
    /**
     * ARC_36_0 and ARC_36_1 are repeated below as the _ALIAS constants, built by separate branch
     * calls with the same suffixes; whether the pairs compare equal depends on
     * AlgorithmIdentifier's equality.
     */
    AlgorithmIdentifier ARC_36_0 = ROOT.branch("36.0");
    AlgorithmIdentifier ARC_36_1 = ROOT.branch("36.1");

    //    Aliases:
    AlgorithmIdentifier ARC_36_0_ALIAS = ROOT.branch("36.0");
    AlgorithmIdentifier ARC_36_1_ALIAS = ROOT.branch("36.1");

    AlgorithmIdentifier ARC_96 = ROOT.branch("96");
    AlgorithmIdentifier ARC_98 = ROOT.branch("98");

}
