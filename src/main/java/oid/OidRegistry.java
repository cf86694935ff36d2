/*
 * Declares a fixed tree of ASN.1 object identifiers as interface constants, each made from rootOid
 * or from an earlier constant by branch. Interface fields are implicitly public static final and
 * are initialized top to bottom, so a parent must stay above every constant that branches from it;
 * referring by name to one declared lower is an illegal forward reference. The Alias constants
 * reuse the objects of the constants they are set from rather than creating new identifiers.
 */
package oid;

import util.crypto.asn1.oid.ObjectIdentifier;

public interface OidRegistry {

    /**
     * Every other constant descends from this one, directly or through a chain of branch calls.
     */
    ObjectIdentifier rootOid = new ObjectIdentifier("1.3.6.1.4.1.22554");
    //1
    ObjectIdentifier arcA1 = rootOid.branch("1");
    ObjectIdentifier arcA1_1 = arcA1.branch("1");
    /**
     * These branch from arcA1 with two-part suffixes, so they are descendants of arcA1, not of
     * arcA2Sub declared further down.
     */
    ObjectIdentifier arcA2_1 = arcA1.branch("2.1");
    ObjectIdentifier arcA2_2 = arcA1.branch("2.2");
    ObjectIdentifier arcA2_3 = arcA1.branch("2.3");
    ObjectIdentifier arcA2_4 = arcA1.branch("2.4");

    /**
     * arcC1 and arcC2 hang under arcA1_1, and arcD1 and arcD2 hang under arcA2_1.
     */
    ObjectIdentifier arcC1 = arcA1_1.branch("1");
    ObjectIdentifier arcC2 = arcA1_1.branch("2");
    ObjectIdentifier arcD1 = arcA2_1.branch("1");
    ObjectIdentifier arcD2 = arcA2_1.branch("2");
    /**
     * The arcI and arcK groups use the same suffixes "1.2", "1.22" and "1.42" and differ only in
     * parent, arcC2 versus arcD2.
     */
    ObjectIdentifier arcI1_2 = arcC2.branch("1.2");
    ObjectIdentifier arcI1_22 = arcC2.branch("1.22");
    ObjectIdentifier arcI1_42 = arcC2.branch("1.42");
    ObjectIdentifier arcK1_2 = arcD2.branch("1.2");
    ObjectIdentifier arcK1_22 = arcD2.branch("1.22");
    ObjectIdentifier arcK1_42 = arcD2.branch("1.42");

    //Definición de OIDs
    ObjectIdentifier arcA2Sub = rootOid.branch("2");
    //2.1
    ObjectIdentifier arcR1 = arcA2Sub.branch("1");
    //2.1.1
    ObjectIdentifier arcS1 = arcR1.branch("1");
    //2.1.2
    ObjectIdentifier arcS2 = arcR1.branch("2");
    //2.1.3
    ObjectIdentifier arcS3 = arcR1.branch("3");

    //2.2
    ObjectIdentifier arcR2 = arcA2Sub.branch("2");
    //2.2.1
    ObjectIdentifier arcW1 = arcR2.branch("1");
    //2.2.2
    ObjectIdentifier arcW2 = arcR2.branch("2");
    //2.2.3
    ObjectIdentifier arcW3 = arcR2.branch("3");
    //2.2.4
    ObjectIdentifier arcW4 = arcR2.branch("4");
    //2.2.5
    ObjectIdentifier arcW5 = arcR2.branch("5");
    //2.2.6
    ObjectIdentifier arcW6 = arcR2.branch("6");
    //2.2.7
    ObjectIdentifier arcW7 = arcR2.branch("7");
    //2.2.8
    ObjectIdentifier arcW8 = arcR2.branch("8");

    //2.3
    ObjectIdentifier arcR3 = arcA2Sub.branch("3");
    //2.3.1
    ObjectIdentifier arcF1 = arcR3.branch("1");
    //2.3.2
    ObjectIdentifier arcF2 = arcR3.branch("2");
    //2.3.3
    ObjectIdentifier arcF3 = arcR3.branch("3");
    //2.3.4
    ObjectIdentifier arcF4 = arcR3.branch("4");
    //2.3.5
    ObjectIdentifier arcF5 = arcR3.branch("5");
    //2.3.6
    ObjectIdentifier arcF6 = arcR3.branch("6");
    //2.3.7
    ObjectIdentifier arcF7 = arcR3.branch("7");
    //2.3.8
    ObjectIdentifier arcF8 = arcR3.branch("8");

    /**
     * Each alias is the same object as its source constant, so == between them is true and both
     * always name the same identifier.
     */
    ObjectIdentifier arcXAlias = arcW1;
    ObjectIdentifier arcYAlias = arcW2;
    ObjectIdentifier arcZAlias = arcW3;
    ObjectIdentifier arcW4Alias = arcW4;
    /**
     * Aliases exist only for arcW1 to arcW4 and for arcF1, arcF2, arcF7 and arcF8; the other W and
     * F constants have none.
     */
    ObjectIdentifier arcGAlias = arcF1;
    ObjectIdentifier arcHAlias = arcF2;
    ObjectIdentifier arcMAlias = arcF7;
    ObjectIdentifier arcNAlias = arcF8;

    //2.4
    ObjectIdentifier arcR4 = arcA2Sub.branch("4");
    //2.4.1
    ObjectIdentifier arcW4_1 = arcR4.branch("1");
    //2.4.2
    ObjectIdentifier arcW4_2 = arcR4.branch("2");
    //2.4.3
    ObjectIdentifier arcW4_3 = arcR4.branch("3");
    //2.4.4
    ObjectIdentifier arcW4_4 = arcR4.branch("4");
    //2.4.5
    ObjectIdentifier arcW4_5 = arcR4.branch("5");
    //2.4.11
    ObjectIdentifier arcW4_11 = arcR4.branch("11");
    //2.4.12
    ObjectIdentifier arcW4_12 = arcR4.branch("12");
    //2.5
    ObjectIdentifier arcR5 = arcA2Sub.branch("5");
    //2.5.1
    ObjectIdentifier arcE1 = arcR5.branch("1");
    //2.5.2
    ObjectIdentifier arcE2 = arcR5.branch("2");
    //2.5.3
    ObjectIdentifier arcE3 = arcR5.branch("3");

    //3.1
    ObjectIdentifier arcA3 = rootOid.branch("3");
    /**
     * The only child declared under arcA3.
     */
    ObjectIdentifier arcA3_1 = arcA3.branch("1");

    //4.1, 4.2
    ObjectIdentifier arcA4 = rootOid.branch("4");
    /**
     * arcA4 has two declared children, with suffixes 1 and 2.
     */
    ObjectIdentifier arcA4_1 = arcA4.branch("1");
    ObjectIdentifier arcA4_2 = arcA4.branch("2");

    //Nuevo árbol
    ObjectIdentifier arcA5 = rootOid.branch("5");

    //5.1
    ObjectIdentifier arcA5_1 = arcA5.branch("1");
    /**
     * arcA5_1 has consecutive children 1 through 10, each made by one branch call on it.
     */
    ObjectIdentifier arcA5_1_1 = arcA5_1.branch("1");
    ObjectIdentifier arcA5_1_2 = arcA5_1.branch("2");
    ObjectIdentifier arcA5_1_3 = arcA5_1.branch("3");
    ObjectIdentifier arcA5_1_4 = arcA5_1.branch("4");
    ObjectIdentifier arcA5_1_5 = arcA5_1.branch("5");
    ObjectIdentifier arcA5_1_6 = arcA5_1.branch("6");
    ObjectIdentifier arcA5_1_7 = arcA5_1.branch("7");
    ObjectIdentifier arcA5_1_8 = arcA5_1.branch("8");
    ObjectIdentifier arcA5_1_9 = arcA5_1.branch("9");
    ObjectIdentifier arcA5_1_10 = arcA5_1.branch("10");

    /**
     * arcA5_2 has children 1 through 6.
     */
    ObjectIdentifier arcA5_2 = arcA5.branch("2");
    ObjectIdentifier arcA5_2_1 = arcA5_2.branch("1");
    ObjectIdentifier arcA5_2_2 = arcA5_2.branch("2");
    ObjectIdentifier arcA5_2_3 = arcA5_2.branch("3");
    ObjectIdentifier arcA5_2_4 = arcA5_2.branch("4");
    ObjectIdentifier arcA5_2_5 = arcA5_2.branch("5");
    ObjectIdentifier arcA5_2_6 = arcA5_2.branch("6");

    /**
     * arcA5_3 has children 1 through 9.
     */
    ObjectIdentifier arcA5_3 = arcA5.branch("3");
    ObjectIdentifier arcA5_3_1 = arcA5_3.branch("1");
    ObjectIdentifier arcA5_3_2 = arcA5_3.branch("2");
    ObjectIdentifier arcA5_3_3 = arcA5_3.branch("3");
    ObjectIdentifier arcA5_3_4 = arcA5_3.branch("4");
    ObjectIdentifier arcA5_3_5 = arcA5_3.branch("5");
    ObjectIdentifier arcA5_3_6 = arcA5_3.branch("6");
    ObjectIdentifier arcA5_3_7 = arcA5_3.branch("7");
    ObjectIdentifier arcA5_3_8 = arcA5_3.branch("8");
    ObjectIdentifier arcA5_3_9 = arcA5_3.branch("9");
}
