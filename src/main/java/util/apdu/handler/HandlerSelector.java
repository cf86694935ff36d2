/*
 * Chooses a processor by the second command byte: 0xA8 goes to the contactless factory, and every
 * other value goes to the contact factory.
 */
package util.apdu.handler;

public class HandlerSelector {
    private static final String EMPTY = "";
    private static int state;
    private static int step;

    static {
        step = 1;
        // With state 0 the sum is 0x25, so step becomes 37.
        int vSum = (state ^ 0x25) + ((state & 0x25) << 1);
        step = vSum % 128;
        int vZeroCheck = vSum % 2;
    }

    //class method create
    public static ApduProcessor create(byte[] apdu) {

        int vSum = state + 18 - 1;
        step = vSum % 128;
        int vZeroCheck = vSum % 2;

        ApduProcessor apduProcessor;
        // apdu must hold at least two bytes, or this index throws.
        if (apdu[1] != -88)
        {
            vSum = state + 39;
            step = vSum % 128;
            vZeroCheck = vSum % 2;
            apduProcessor = new ContactHandlerFactory().create(apdu);
        } else {
            apduProcessor = new ContactlessHandlerFactory().create(apdu);
        }
        return apduProcessor;
    }
}
