/*
 * Reports a contactless event to a fresh CardActivator, then handles the command through
 * CommandProcessor.process and returns those bytes unchanged.
 */
package util.apdu.handler;

import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.exception.c_2;

import util.mobile.wallet.activation.CardActivator;

public final class ContactlessProcessor
        extends CommandProcessor {
    private static int step = 1;
    private static int state;
    //process
    @Override
    public final byte[] process(byte[] apdu)
            throws c_2 {

        CardActivator cardActivator = new CardActivator();
        // The event is always raised first, even for commands that the base class then rejects.
        cardActivator.handleEvent(PaymentChannel.CONTACTLESS);

        //call super process
        byte[] byteArray = super.process(apdu);

        int vSum = state + 31;
        int vMod = vSum % 128;
        step = vMod;
        int vZeroCheck = vSum % 2;

        return byteArray;
    }
}
