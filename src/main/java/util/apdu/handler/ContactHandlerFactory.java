/*
 * Builds a new ContactProcessor on every call, ignoring the command passed in, and advances this
 * class's own static counters.
 */
package util.apdu.handler;

public final class ContactHandlerFactory
        extends HandlerFactory{
    private static int step = 1;
    private static int state;

    public final ApduProcessor create(byte[] apdu) {

        ApduProcessor apduProcessor = new ContactProcessor();

        int vSum = ((state | 15) << 1)-(state ^ 15);
        step = vSum % 128;
        int vZeroCheck = vSum % 2;

        return apduProcessor;
    }
}
