package util.h.xy.auth;

import java.nio.ByteBuffer;
import java.util.Map;

import util.bytes.ProtectedBuffer;
import util.bytes.TlvCodec;

/**
 * A card response read as TLV ({@link CardTags}): the transaction type byte and the amount, whose
 * value is read as BCD digits ({0x12, 0x34} is 1234). A field that the response lacks reads 0.
 */
public class BaseApduResponse {
    private final byte[] type;
    private final byte[] amount;

    public BaseApduResponse(byte[] apdu) {
        Map<ByteBuffer, ProtectedBuffer> index = TlvCodec.buildTagIndex(apdu, CardTags.TAG_TRANSACTION_TYPE, CardTags.TAG_AMOUNT);
        ProtectedBuffer typeEntry = index.get(ByteBuffer.wrap(CardTags.TAG_TRANSACTION_TYPE));
        ProtectedBuffer amountEntry = index.get(ByteBuffer.wrap(CardTags.TAG_AMOUNT));
        this.type = typeEntry != null ? typeEntry.getValue() : new byte[0];
        this.amount = amountEntry != null ? amountEntry.getValue() : new byte[0];
    }

    public byte j() {
        return type.length > 0 ? type[0] : 0;
    }

    public double d() {
        double value = 0;
        for (byte digits : amount) {
            value = value * 100 + ((digits >> 4) & 0xf) * 10 + (digits & 0xf);
        }
        return value;
    }
}
