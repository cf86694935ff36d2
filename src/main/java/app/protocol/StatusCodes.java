/*
 * Builds a fixed tree of ObjectIdentifier constants under root, one level down at version1_1, then
 * two groups below it with numbered leaves and, under version5_1, a further level. Interface
 * fields initialize in declaration order, so a parent must be declared above any branch made from
 * it.
 */
package app.protocol;

import util.tree.path.identifier.ObjectIdentifier;

// Identifier tree: every constant branches off the one it is built from.
public interface StatusCodes {

    ObjectIdentifier root = new ObjectIdentifier("");
    ObjectIdentifier version1_1 = root.branch("1.1");

    ObjectIdentifier version4_1 = version1_1.branch("4.1");

    ObjectIdentifier code4_1_1 = version4_1.branch("1");
    ObjectIdentifier code4_1_2 = version4_1.branch("2");
    ObjectIdentifier code4_1_3 = version4_1.branch("3");
    ObjectIdentifier code4_1_4 = version4_1.branch("4");
    ObjectIdentifier code4_1_5 = version4_1.branch("5");
    ObjectIdentifier code4_1_6 = version4_1.branch("6");

    ObjectIdentifier code4_1_8 = version4_1.branch("8");
    ObjectIdentifier code4_1_9 = version4_1.branch("9");
    ObjectIdentifier code4_1_10 = version4_1.branch("10");
    ObjectIdentifier code4_1_11 = version4_1.branch("11");

    /**
     * rootOne hangs directly off root, not off version1_1.
     */
    ObjectIdentifier rootOne = root.branch("1");

    ObjectIdentifier version5_1 = version1_1.branch("5.1");

    /**
     * code5_1_1 and code5_1_2 are both children of version5_1 and parents of their own numbered
     * branches.
     */
    ObjectIdentifier code5_1_1 = version5_1.branch("1");
    ObjectIdentifier code5_1_1_1 = code5_1_1.branch("1");
    ObjectIdentifier code5_1_1_2 = code5_1_1.branch("2");
    ObjectIdentifier code5_1_1_3 = code5_1_1.branch("3");
    ObjectIdentifier code5_1_1_4 = code5_1_1.branch("4");
    ObjectIdentifier code5_1_1_5 = code5_1_1.branch("5");
    ObjectIdentifier code5_1_1_6 = code5_1_1.branch("6");

    ObjectIdentifier code5_1_2 = version5_1.branch("2");
    ObjectIdentifier code5_1_2_1 = code5_1_2.branch("1");
    ObjectIdentifier code5_1_2_2 = code5_1_2.branch("2");
    ObjectIdentifier code5_1_2_3 = code5_1_2.branch("3");
    ObjectIdentifier code5_1_2_4 = code5_1_2.branch("4");
}
