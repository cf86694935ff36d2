/*
 * Int error codes held as constants in a class that cannot be instantiated. Several names share
 * one value; for example, six names from ERROR_CODE_523 to ERROR_CODE_523_6 all equal 523. A code
 * read at runtime therefore identifies a number, not the name it came from.
 */
package sdk.error;

public final class ErrorCodes {
    /**
     * As compile-time constants, these values are copied into calling classes when those classes
     * are compiled, so changing a value means recompiling every user.
     */
    public static final int ERROR_CODE_572 = 572;
    public static final int ERROR_CODE_581 = 581;
    public static final int ERROR_CODE_527 = 527;
    public static final int ERROR_CODE_584 = 584;
    public static final int ERROR_CODE_523 = 523;
    public static final int ERROR_CODE_524 = 524;
    /**
     * 117 and 206 are the only codes here outside the 500 to 699 range.
     */
    public static final int ERROR_CODE_117 = 117;
    public static final int ERROR_CODE_206 = 206;
    public static final int ERROR_CODE_561 = 561;
    /**
     * Equal to ERROR_CODE_572, so the two cannot be separate case labels in one switch; Java
     * rejects duplicate case constants.
     */
    public static final int ERROR_CODE_572_2 = 572;
    public static final int ERROR_CODE_581_2 = 581;
    public static final int ERROR_CODE_557 = 557;
    public static final int ERROR_CODE_523_2 = 523;
    public static final int ERROR_CODE_524_2 = 524;
    public static final int ERROR_CODE_561_2 = 561;
    public static final int ERROR_CODE_572_3 = 572;
    public static final int ERROR_CODE_559 = 559;
    public static final int ERROR_CODE_566 = 566;
    public static final int ERROR_CODE_603 = 603;
    public static final int ERROR_CODE_621 = 621;
    public static final int ERROR_CODE_622 = 622;
    public static final int ERROR_CODE_651 = 651;
    public static final int ERROR_CODE_561_3 = 561;
    public static final int ERROR_CODE_605 = 605;
    public static final int ERROR_CODE_523_3 = 523;
    public static final int ERROR_CODE_671 = 671;
    public static final int ERROR_CODE_533 = 533;
    public static final int ERROR_CODE_583 = 583;
    public static final int ERROR_CODE_572_4 = 572;
    public static final int ERROR_CODE_605_2 = 605;
    public static final int ERROR_CODE_527_2 = 527;
    public static final int ERROR_CODE_523_4 = 523;
    public static final int ERROR_CODE_598 = 598;
    public static final int ERROR_CODE_559_2 = 559;
    public static final int ERROR_CODE_599 = 599;
    public static final int ERROR_CODE_581_3 = 581;
    public static final int ERROR_CODE_602 = 602;
    public static final int ERROR_CODE_586 = 586;
    public static final int ERROR_CODE_523_5 = 523;
    public static final int ERROR_CODE_587 = 587;
    public static final int ERROR_CODE_524_3 = 524;
    public static final int ERROR_CODE_588 = 588;
    public static final int ERROR_CODE_561_4 = 561;
    public static final int ERROR_CODE_589 = 589;
    public static final int ERROR_CODE_572_5 = 572;
    public static final int ERROR_CODE_581_4 = 581;
    public static final int ERROR_CODE_552 = 552;
    public static final int ERROR_CODE_568 = 568;
    public static final int ERROR_CODE_582 = 582;
    public static final int ERROR_CODE_585 = 585;
    public static final int ERROR_CODE_551 = 551;
    public static final int ERROR_CODE_561_5 = 561;
    public static final int ERROR_CODE_583_2 = 583;
    public static final int ERROR_CODE_584_2 = 584;
    public static final int ERROR_CODE_607 = 607;
    public static final int ERROR_CODE_523_6 = 523;
    public static final int ERROR_CODE_524_4 = 524;
    public static final int ERROR_CODE_554 = 554;
    public static final int ERROR_CODE_555 = 555;
    public static final int ERROR_CODE_597 = 597;
    public static final int ERROR_CODE_561_6 = 561;

    /**
     * The private constructor prevents instances, leaving only the static constants.
     */
    private ErrorCodes() {
    }
}
