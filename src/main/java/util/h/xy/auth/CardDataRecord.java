/*
 * Reads six tagged fields from one TLV byte array and serves them through i_2. The constructor
 * indexes the array once and keeps each field's bytes. e(), a(), c() and d() turn one byte into a
 * t_2, z_2, s_2 or c_2 value, and f() and b() return the payload and extra arrays. The static
 * counters are shared by all instances and stepped on every call, but only e() lets them change
 * its result.
 */
package util.h.xy.auth;

import com.welrotec.mfs.fenlafen.payment.engine.c_2;
import com.welrotec.mfs.fenlafen.payment.engine.i_2;
import com.welrotec.mfs.fenlafen.payment.engine.s_2;
import com.welrotec.mfs.fenlafen.payment.engine.t_2;
import com.welrotec.mfs.fenlafen.payment.engine.z_2;

import java.nio.ByteBuffer;
import java.util.Map;

import util.bytes.ProtectedBuffer;
import util.bytes.TlvCodec;

public final class CardDataRecord implements i_2, CardTags {
    /**
     * Tags passed to TlvCodec.buildTagIndex; the constructor needs all six to be present in its
     * input.
     */
    private static final byte[][] TAGS = {CardTags.TAG_TYPE_DATA, CardTags.TAG_STATUS_DATA, CardTags.TAG_CHANNEL_DATA,
            CardTags.TAG_CATEGORY_DATA, CardTags.TAG_PAYLOAD_DATA, CardTags.TAG_EXTRA_DATA};

    /**
     * Kept in 0..127 by % 128; forms like ((i | 91) << 1) - (91 ^ i) and (i ^ 119) + ((i & 119) <<
     * 1) both equal i plus the constant.
     */
    private static int stateA = 0;

    private static int stateB = 1;

    private final byte[] typeBytes;

    private final byte[] payloadBytes;

    private final byte[] extraBytes;

    private final byte[] categoryBytes;

    private final byte[] channelBytes;

    private final byte[] statusBytes;

    static {
        // 1 - -80 - 1 is 80, so stateA starts at 80.
        int i = 1 - -80 - 1;
        stateA = i % 128;
    }

    public CardDataRecord(byte[] b) {
        // The keys are ByteBuffer wrappers because ByteBuffer compares by content, while a byte[]
        // key matches only the same array object.
        Map<ByteBuffer, ProtectedBuffer> index = TlvCodec.buildTagIndex(b, TAGS);
        this.typeBytes = index.get(ByteBuffer.wrap(CardTags.TAG_TYPE_DATA)).getValue();
        this.statusBytes = index.get(ByteBuffer.wrap(CardTags.TAG_STATUS_DATA)).getValue();
        this.channelBytes = index.get(ByteBuffer.wrap(CardTags.TAG_CHANNEL_DATA)).getValue();
        this.categoryBytes = index.get(ByteBuffer.wrap(CardTags.TAG_CATEGORY_DATA)).getValue();
        this.payloadBytes = index.get(ByteBuffer.wrap(CardTags.TAG_PAYLOAD_DATA)).getValue();
        this.extraBytes = index.get(ByteBuffer.wrap(CardTags.TAG_EXTRA_DATA)).getValue();
    }

    @Override // com.welrotec.mfs.fenlafen.payment.engine.i_2
    public final t_2 e() {
        // With stateA at its starting 80, i is 177, which is odd, so byte 0 is read; a() and f()
        // move stateA, and an even i needs typeBytes to hold at least two bytes.
        int i = stateA + 98 - 1;
        stateB = i % 128;
        // Odd counter values read the first byte, even ones the second.
        t_2 type = t_2.a(this.typeBytes[i % 2 != 0 ? 0 : 1]);
        int i2 = stateA;
        stateB = (((i2 | 91) << 1) - (91 ^ i2)) % 128;
        return type;
    }

    @Override // com.welrotec.mfs.fenlafen.payment.engine.i_2
    public final z_2 a() {
        stateA = (stateB + 17) % 128;
        z_2 channel = z_2.a(this.channelBytes[0]);
        stateA = (stateB + 23) % 128;
        return channel;
    }

    @Override // com.welrotec.mfs.fenlafen.payment.engine.i_2
    public final s_2 c() {
        int i = stateA;
        stateB = (((i | 23) << 1) - (i ^ 23)) % 128;
        s_2 status = s_2.a(this.statusBytes[0]);
        int i2 = stateA;
        stateB = ((i2 ^ 119) + ((i2 & 119) << 1)) % 128;
        return status;
    }

    @Override // com.welrotec.mfs.fenlafen.payment.engine.i_2
    public final c_2 d() {
        stateB = (stateA + 112 - 1) % 128;
        c_2 category = c_2.a(this.categoryBytes[0]);
        int i = stateA;
        stateB = ((i ^ 119) + ((i & 119) << 1)) % 128;
        return category;
    }

    @Override // com.welrotec.mfs.fenlafen.payment.engine.i_2
    public final byte[] f() {
        int i = stateB;
        stateA = ((i ^ 115) + ((i & 115) << 1)) % 128;
        // This is the record's own array, not a copy, so a caller that writes into it changes what
        // later f() calls return.
        byte[] payload = this.payloadBytes;
        stateA = ((i ^ 71) + ((i & 71) << 1)) % 128;
        return payload;
    }

    @Override // com.welrotec.mfs.fenlafen.payment.engine.i_2
    public final byte[] b() {
        int i = stateA;
        stateB = ((i ^ 61) + ((i & 61) << 1)) % 128;
        return this.extraBytes;
    }
}
