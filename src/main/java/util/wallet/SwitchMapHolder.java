/*
 * Maps each ISUserInfoCallback ordinal to a fixed case number from 1 to 4 so that switches over
 * the enum keep stable labels.
 */
package util.wallet;

import util.sdk.core.card.ISUserInfoCallback;

/**
 * Static holder for the switch map over {@link ISUserInfoCallback} ordinals.
 */
final class SwitchMapHolder {

    private static int counter = 1;
    /**
     * Sized to the enum's constant count at class load; any constant not assigned here keeps the
     * value 0.
     */
    static final int[] SWITCH_MAP = new int[ISUserInfoCallback.values().length];
    private static int counterState;

    static {
        // Each entry is set in its own try, so a NoSuchFieldError for one constant leaves that
        // slot at 0 without stopping the rest.
        try {
            SWITCH_MAP[ISUserInfoCallback.FIRST.ordinal()] = 1;
            int i = counter + 3;
            counterState = i % 128;
            int i1 = i % 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[ISUserInfoCallback.SECOND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            // FOURTH is given label 3 and THIRD label 4, so the labels do not follow the constant
            // names.
            SWITCH_MAP[ISUserInfoCallback.FOURTH.ordinal()] = 3;
            int i = counter + 52 - 1;
            counterState = i % 128;
            int i1 = i % 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[ISUserInfoCallback.THIRD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
