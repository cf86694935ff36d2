/*
 * Declares shared Identifier constants arranged as trees. Each group starts from a root made with
 * the Identifier constructor, and its children come from calling branch on that root, or on an
 * earlier child, with an arc string. Interface fields are implicitly public static final and are
 * initialized in textual order, so a parent must be declared before any child that branches from
 * it. Exactly the fields whose names end in Constructed hold the result of immutable(). The others
 * hold a constructor or branch result directly, except the alias fields, which reuse an existing
 * reference.
 */
package app.asn1;

import util.bytes3.Identifier;

public interface ObjectIds {

    /**
     * Root of a flat group: rootOid1 through rootOid16 each come from one branch call on rootOid
     * with arc strings "1" to "16", so none of them depends on another.
     */
    Identifier rootOid = new Identifier("");
    Identifier rootOid1 = rootOid.branch("1");
    Identifier rootOid2 = rootOid.branch("2");
    Identifier rootOid3 = rootOid.branch("3");
    Identifier rootOid4 = rootOid.branch("4");
    Identifier rootOid5 = rootOid.branch("5");
    Identifier rootOid6 = rootOid.branch("6");
    Identifier rootOid7 = rootOid.branch("7");
    Identifier rootOid8 = rootOid.branch("8");
    Identifier rootOid9 = rootOid.branch("9");
    Identifier rootOid10 = rootOid.branch("10");
    Identifier rootOid11 = rootOid.branch("11");
    Identifier rootOid12 = rootOid.branch("12");
    Identifier rootOid13 = rootOid.branch("13");
    Identifier rootOid14 = rootOid.branch("14");
    Identifier rootOid15 = rootOid.branch("15");
    Identifier rootOid16 = rootOid.branch("16");

    Identifier secondRoot = new Identifier("");
    Identifier secondRoot1 = secondRoot.branch("1");

    /**
     * Arcs in this group are declared out of numeric order, such as 4 before 3 and 13 before 12.
     * Each child branches only from thirdRoot, so reordering them within the group changes
     * nothing.
     */
    Identifier thirdRoot = new Identifier("");
    Identifier thirdRoot1 = thirdRoot.branch("1");
    Identifier thirdRoot4 = thirdRoot.branch("4");
    Identifier thirdRoot3 = thirdRoot.branch("3");
    Identifier thirdRoot6 = thirdRoot.branch("6");
    Identifier thirdRoot10 = thirdRoot.branch("10");
    Identifier thirdRoot11 = thirdRoot.branch("11");
    Identifier thirdRoot13 = thirdRoot.branch("13");
    Identifier thirdRoot12 = thirdRoot.branch("12");

    Identifier fourthRoot = new Identifier("");
    Identifier fourthRoot7 = fourthRoot.branch("7");
    Identifier fourthRoot2 = fourthRoot.branch("2");
    Identifier fourthRoot4 = fourthRoot.branch("4");

    Identifier fifthRoot = new Identifier("");
    Identifier fifthRoot2 = fifthRoot.branch("2");
    Identifier fifthRoot4 = fifthRoot.branch("4");
    Identifier fifthRoot5 = fifthRoot.branch("5");
    /**
     * immutable() is applied to the branch result, not to fifthRoot. The parent shared by
     * fifthRoot2, 4 and 5 therefore stays the plain constructed value, while arcs 7 to 11 keep
     * only the converted value.
     */
    Identifier fifthRoot7Constructed = fifthRoot.branch("7").immutable();
    Identifier fifthRoot8Constructed = fifthRoot.branch("8").immutable();
    Identifier fifthRoot9Constructed = fifthRoot.branch("9").immutable();
    Identifier fifthRoot10Constructed = fifthRoot.branch("10").immutable();
    Identifier fifthRoot11Constructed = fifthRoot.branch("11").immutable();

    /**
     * This root and the ones down to twelfthRootConstructed get no children. Each is built and
     * converted in one expression, so no unconverted reference to it is kept.
     */
    Identifier sixthRootConstructed = new Identifier("").immutable();

    Identifier seventhRootConstructed = new Identifier("").immutable();

    Identifier eighthRootConstructed = new Identifier("").immutable();

    Identifier ninthRootConstructed = new Identifier("").immutable();

    Identifier tenthRootConstructed = new Identifier("").immutable();

    Identifier eleventhRootConstructed = new Identifier("").immutable();

    Identifier twelfthRootConstructed = new Identifier("").immutable();

    /**
     * Children of thirteenthRoot mix converted single arcs, two-arc strings, and nested groups
     * under arcs 22 and 23.
     */
    Identifier thirteenthRoot = new Identifier("");
    Identifier thirteenthRoot1Constructed = thirteenthRoot.branch("1").immutable();
    Identifier thirteenthRoot2Constructed = thirteenthRoot.branch("2").immutable();
    Identifier thirteenthRoot3Constructed = thirteenthRoot.branch("3").immutable();
    Identifier thirteenthRoot4Constructed = thirteenthRoot.branch("4").immutable();
    Identifier thirteenthRoot5Constructed = thirteenthRoot.branch("5").immutable();
    Identifier thirteenthRoot6Constructed = thirteenthRoot.branch("6").immutable();
    Identifier thirteenthRoot7Constructed = thirteenthRoot.branch("7").immutable();
    Identifier thirteenthRoot8Constructed = thirteenthRoot.branch("8").immutable();
    Identifier thirteenthRoot9Constructed = thirteenthRoot.branch("9").immutable();

    Identifier thirteenthRoot13Constructed = thirteenthRoot.branch("13").immutable();
    Identifier thirteenthRoot14Constructed = thirteenthRoot.branch("14").immutable();
    Identifier thirteenthRoot15Constructed = thirteenthRoot.branch("15").immutable();
    Identifier thirteenthRoot16Constructed = thirteenthRoot.branch("16").immutable();

    Identifier thirteenthRoot20Constructed = thirteenthRoot.branch("20").immutable();
    Identifier thirteenthRoot21Constructed = thirteenthRoot.branch("21").immutable();

    /**
     * Built in one call with the two-arc string "22.1" straight from thirteenthRoot, independently
     * of thirteenthRoot22 on the next line and of root22Arc1Constructed.
     */
    Identifier thirteenthRoot22_1 = thirteenthRoot.branch("22.1");
    Identifier thirteenthRoot22 = thirteenthRoot.branch("22");
    /**
     * These branch from the unconverted thirteenthRoot22, not from thirteenthRoot. They rely on
     * thirteenthRoot22 being declared first.
     */
    Identifier root22Arc1Constructed = thirteenthRoot22.branch("1").immutable();
    Identifier root22Arc2Constructed = thirteenthRoot22.branch("2").immutable();

    Identifier thirteenthRoot23 = thirteenthRoot.branch("23");
    Identifier root23Arc1Constructed = thirteenthRoot23.branch("1").immutable();

    Identifier thirteenthRoot52Constructed = thirteenthRoot.branch("52").immutable();

    /**
     * These three use two-arc strings on thirteenthRoot instead of branching from
     * thirteenthRoot15Constructed, so they never pass through the converted value.
     */
    Identifier thirteenthRoot15_1 = thirteenthRoot.branch("15.1");
    Identifier thirteenthRoot15_2 = thirteenthRoot.branch("15.2");
    Identifier thirteenthRoot15_3 = thirteenthRoot.branch("15.3");

    Identifier seventeenthRoot = new Identifier("");
    Identifier seventeenthRoot2 = seventeenthRoot.branch("2");
    Identifier seventeenthRoot4 = seventeenthRoot.branch("4");
    Identifier seventeenthRoot9 = seventeenthRoot.branch("9");
    Identifier seventeenthRoot23 = seventeenthRoot.branch("23");
    Identifier seventeenthRoot31 = seventeenthRoot.branch("31");

    /**
     * This subtree hangs under thirteenthRoot16Constructed, the converted arc 16 of
     * thirteenthRoot, not under a root of its own. It must stay below that field, because reading
     * a field by simple name in an initializer before its declaration does not compile.
     */
    Identifier sixteenthRoot3 = thirteenthRoot16Constructed.branch("3");
    /**
     * Arcs 9, 14, 17, 18 and 28 to 30 each branch once from sixteenthRoot3.
     */
    Identifier sixteenthRoot3Arc9 = sixteenthRoot3.branch("9");
    Identifier sixteenthRoot3Arc14 = sixteenthRoot3.branch("14");
    Identifier sixteenthRoot3Arc17 = sixteenthRoot3.branch("17");
    Identifier sixteenthRoot3Arc18 = sixteenthRoot3.branch("18");
    Identifier sixteenthRoot3Arc28 = sixteenthRoot3.branch("28");
    Identifier sixteenthRoot3Arc29 = sixteenthRoot3.branch("29");
    Identifier sixteenthRoot3Arc30 = sixteenthRoot3.branch("30");

    Identifier eighteenthRoot = new Identifier("");
    Identifier eighteenthRoot1 = eighteenthRoot.branch("1");
    Identifier eighteenthRoot2 = eighteenthRoot.branch("2");
    Identifier eighteenthRoot3 = eighteenthRoot.branch("3");
    Identifier eighteenthRoot4 = eighteenthRoot.branch("4");
    Identifier eighteenthRoot5 = eighteenthRoot.branch("5");
    Identifier eighteenthRoot6 = eighteenthRoot.branch("6");

    /**
     * nineteenthRoot has the most direct children in this interface, 27 of them. They are listed
     * out of order, such as 47 before 7 and 54 before 43.
     */
    Identifier nineteenthRoot = new Identifier("");
    Identifier nineteenthRoot1 = nineteenthRoot.branch("1");
    Identifier nineteenthRoot4 = nineteenthRoot.branch("4");
    Identifier nineteenthRoot5 = nineteenthRoot.branch("5");
    Identifier nineteenthRoot10 = nineteenthRoot.branch("10");
    Identifier nineteenthRoot11 = nineteenthRoot.branch("11");
    Identifier nineteenthRoot12 = nineteenthRoot.branch("12");
    Identifier nineteenthRoot47 = nineteenthRoot.branch("47");
    Identifier nineteenthRoot7 = nineteenthRoot.branch("7");
    Identifier nineteenthRoot14 = nineteenthRoot.branch("14");
    Identifier nineteenthRoot15 = nineteenthRoot.branch("15");
    Identifier nineteenthRoot16 = nineteenthRoot.branch("16");
    Identifier nineteenthRoot17 = nineteenthRoot.branch("17");
    Identifier nineteenthRoot18 = nineteenthRoot.branch("18");
    Identifier nineteenthRoot19 = nineteenthRoot.branch("19");
    Identifier nineteenthRoot20 = nineteenthRoot.branch("20");
    Identifier nineteenthRoot21 = nineteenthRoot.branch("21");
    Identifier nineteenthRoot22 = nineteenthRoot.branch("22");
    Identifier nineteenthRoot23 = nineteenthRoot.branch("23");
    Identifier nineteenthRoot24 = nineteenthRoot.branch("24");
    Identifier nineteenthRoot25 = nineteenthRoot.branch("25");
    Identifier nineteenthRoot26 = nineteenthRoot.branch("26");
    Identifier nineteenthRoot27 = nineteenthRoot.branch("27");
    Identifier nineteenthRoot37 = nineteenthRoot.branch("37");
    Identifier nineteenthRoot38 = nineteenthRoot.branch("38");
    Identifier nineteenthRoot54 = nineteenthRoot.branch("54");
    Identifier nineteenthRoot43 = nineteenthRoot.branch("43");
    Identifier nineteenthRoot40 = nineteenthRoot.branch("40");

    /**
     * These copy references without a new branch call, so nineteenthRootAlias15 and
     * nineteenthRoot15 are the same object and compare equal with ==.
     */
    Identifier nineteenthRootAlias15 = nineteenthRoot15;
    Identifier nineteenthRootAlias16 = nineteenthRoot16;
    Identifier nineteenthRootAlias17 = nineteenthRoot17;
    Identifier nineteenthRootAlias19 = nineteenthRoot19;

    /**
     * twentiethRoot and twentyFirstRoot are standalone roots with no branches declared.
     */
    Identifier twentiethRoot = new Identifier("");

    Identifier twentyFirstRoot = new Identifier("");

    Identifier twentySecondRoot = new Identifier("");
    /**
     * twentySecondRoot10_1 is reached with the two-arc string "10.1" in one call. Its six children
     * branch from it rather than from twentySecondRoot.
     */
    Identifier twentySecondRoot10_1 = twentySecondRoot.branch("10.1");
    Identifier twentySecondRoot10Arc1 = twentySecondRoot10_1.branch("1");
    Identifier twentySecondRoot10Arc2 = twentySecondRoot10_1.branch("2");
    Identifier twentySecondRoot10Arc3 = twentySecondRoot10_1.branch("3");
    Identifier twentySecondRoot10Arc4 = twentySecondRoot10_1.branch("4");
    Identifier twentySecondRoot10Arc5 = twentySecondRoot10_1.branch("5");
    Identifier twentySecondRoot10Arc6 = twentySecondRoot10_1.branch("6");
    Identifier twentySecondRoot1 = twentySecondRoot.branch("1");
    Identifier twentySecondRoot1Arc1 = twentySecondRoot1.branch("1");
    Identifier twentySecondRoot1Arc2 = twentySecondRoot1.branch("2");
    Identifier twentySecondRoot1Arc3 = twentySecondRoot1.branch("3");
    Identifier twentySecondRoot1Arc4 = twentySecondRoot1.branch("4");
    Identifier twentySecondRoot1Arc5 = twentySecondRoot1.branch("5");
    Identifier twentySecondRoot1Arc6 = twentySecondRoot1.branch("6");
    /**
     * This is a second branch call with the same arc "6" on twentySecondRoot1, not a copy of
     * twentySecondRoot1Arc6. Unlike the aliases above, whether the two compare equal with ==
     * depends on what branch returns.
     */
    Identifier twentySecondRoot1Arc6Alias = twentySecondRoot1.branch("6");

    /**
     * Four further standalone roots, each a separate constructor call with no branches.
     */
    Identifier spareOid = new Identifier("");

    Identifier spareOid1 = new Identifier("");

    Identifier spareOid2 = new Identifier("");

    Identifier spareOid3 = new Identifier("");
}
