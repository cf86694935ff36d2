/*
 * Extends BaseHolder with a mutable label string and passes the constructor number straight to the
 * superclass; both accessors also step two static counters modulo 128.
 */
package util.auth;

import util.h.xy.annotation.MethodMarker;

public class LabeledToken
        extends BaseHolder {

    private static int flowCounter;
    private static int flowState = 1;
    private String label;

    public LabeledToken(final int number) {
        super(number);
    }

    @MethodMarker
    public String getLabel() {
        int counter = flowCounter;
        // Equals counter + 31, because a XOR b plus twice a AND b is a + b; a counter of 0 gives
        // 31.
        int step = (counter ^ 0x1f) + ((counter & 0x1f) << 1);
        int state = flowState = step % 128;
        int parity = step % 2;
        String l = this.label;
        int exitStep = state + 83;
        flowCounter = exitStep % 128;
        int exitParity = exitStep % 2;
        return l;
    }

    @MethodMarker
    public void setLabel(final String s) {
        int step = flowCounter + 5;
        int state = step % 128;
        flowState = state;
        if (step % 2 == 0) {}
        this.label = s;
        state += 16;
        int exitStep = state - 1;
        flowCounter = exitStep % 128;
        int exitParity = exitStep % 2;
    }

}
