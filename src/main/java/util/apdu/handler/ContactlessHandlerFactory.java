/*
 * Builds a new ContactlessProcessor on each call and ignores the command. (step | 87) + (step &
 * 87) equals step + 87, so state becomes 88.
 */
package util.apdu.handler;

public final class ContactlessHandlerFactory
        extends HandlerFactory {
    private static int step = 1;
    private static int state;

    public final ApduProcessor create(byte[] apdu) {
        ApduProcessor apduProcessor = new ContactlessProcessor();

        int vSum = (step | 87) + (step & 87);
        state = vSum % 128;
        int vZeroCheck = vSum % 2;

        return apduProcessor;
    }
}
