/*
 * Passes the command to CommandProcessor.process and returns its result unchanged, updating this
 * class's own counters before and after.
 */
package util.apdu.handler;

import com.welrotec.mfs.fenlafen.exception.c_2;

public final class ContactProcessor
        extends CommandProcessor {
    private static int step = 1;
    private static int state;
    //process
    @Override
    public final byte[] process(byte[] apdu)
            throws c_2 {

        // (state & 1) + (state | 1) equals state + 1, so with state 0, step becomes 1.
        int vSum = (state & 1) + (state | 1);
        int vMod = vSum % 128;
        step = vMod;
        int vZeroCheck = vSum % 2;
        byte[] byteArray = super.process(apdu);
        vSum = ((state | 0x63) << 1) - (state ^ 0x63);
        vMod = vSum % 128;
        step = vMod;
        vZeroCheck = vSum % 2;
        return byteArray;
    }
}
