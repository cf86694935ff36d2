/*
 * Holds a tree of ASN.1 object identifier constants rooted at oidBase. Each constant is derived
 * from an earlier one by a branch call with further arcs, and its name records the arcs taken from
 * the root. Interface fields are implicitly public, static and final, so every user shares these
 * single instances.
 */
package crypto.oid;

import util.crypto.asn1.oid.ObjectIdentifier;

public interface ObjectIdentifiers
{

    /**
     * Root of every constant here; each other field traces back to it through branch calls.
     */
    static final ObjectIdentifier oidBase = new ObjectIdentifier("1.3.36.3");

    static final ObjectIdentifier oid2_1 = oidBase.branch("2.1");
    static final ObjectIdentifier oid2_2 = oidBase.branch("2.2");
    static final ObjectIdentifier oid2_3 = oidBase.branch("2.3");
    static final ObjectIdentifier oid3_1 = oidBase.branch("3.1");
    /**
     * Children of oid3_1 pass a single arc because the parent's name already records 3.1.
     */
    static final ObjectIdentifier oid3_1_2 = oid3_1.branch("2");
    static final ObjectIdentifier oid3_1_3 = oid3_1.branch("3");
    static final ObjectIdentifier oid3_1_4 = oid3_1.branch("4");
    static final ObjectIdentifier oid3_2 = oidBase.branch("3.2");
    static final ObjectIdentifier oid3_2_1 = oid3_2.branch("1");
    static final ObjectIdentifier oid3_2_2 = oid3_2.branch("2");


    /**
     * Branched from oidBase with three arcs at once rather than from oid3_2, so it does not depend
     * on oid3_2.
     */
    static final ObjectIdentifier oid3_2_8 = oidBase.branch("3.2.8");
    static final ObjectIdentifier oid3_2_8_1 = oid3_2_8.branch("1");
    /**
     * Fourteen leaves, arcs 1 to 14, hang off oid3_2_8_1_1; interface fields initialize in textual
     * order and cannot be forward-referenced, so a parent must stay above its children.
     */
    static final ObjectIdentifier oid3_2_8_1_1 = oid3_2_8_1.branch("1");
    static final ObjectIdentifier oid3_2_8_1_1_1 = oid3_2_8_1_1.branch("1");
    static final ObjectIdentifier oid3_2_8_1_1_2 = oid3_2_8_1_1.branch("2");

    static final ObjectIdentifier oid3_2_8_1_1_3 = oid3_2_8_1_1.branch("3");
    static final ObjectIdentifier oid3_2_8_1_1_4 = oid3_2_8_1_1.branch("4");

    static final ObjectIdentifier oid3_2_8_1_1_5 = oid3_2_8_1_1.branch("5");
    static final ObjectIdentifier oid3_2_8_1_1_6 = oid3_2_8_1_1.branch("6");
    static final ObjectIdentifier oid3_2_8_1_1_7 = oid3_2_8_1_1.branch("7");

    static final ObjectIdentifier oid3_2_8_1_1_8 = oid3_2_8_1_1.branch("8");
    static final ObjectIdentifier oid3_2_8_1_1_9 = oid3_2_8_1_1.branch("9");
    static final ObjectIdentifier oid3_2_8_1_1_10 = oid3_2_8_1_1.branch("10");

    static final ObjectIdentifier oid3_2_8_1_1_11 = oid3_2_8_1_1.branch("11");
    static final ObjectIdentifier oid3_2_8_1_1_12 = oid3_2_8_1_1.branch("12");
    static final ObjectIdentifier oid3_2_8_1_1_13 = oid3_2_8_1_1.branch("13");
    static final ObjectIdentifier oid3_2_8_1_1_14 = oid3_2_8_1_1.branch("14");

}
