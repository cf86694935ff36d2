package util.mobile.wallet.activation;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the bytes of a response that is ready before the command reaches the card
 * (util.apdu.handler.CommandProcessor sends a non-empty collection as it is). Its one caller hands
 * it nothing, so it collects nothing.
 */
public final class ResponseBuilder {

    public List<Byte> collect(byte[] source) {
        List<Byte> bytes = new ArrayList<>();
        if (source != null) {
            for (byte value : source) {
                bytes.add(value);
            }
        }
        return bytes;
    }
}
