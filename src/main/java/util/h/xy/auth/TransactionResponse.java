/*
 * Parses a transaction response APDU. After BaseApduResponse takes the bytes, this class reads the
 * transaction id, secondary id and status from the TLV fields. The same bytes also build a
 * CardDataRecord and a TransactionData, once, in the constructor. Through j_2, g() maps the status
 * byte to an m_2 value, m() turns the base j() byte into a y_2 outcome with a transit override,
 * and h() and l() return the two parsed views.
 */
package util.h.xy.auth;

import com.welrotec.mfs.fenlafen.payment.engine.i_2;
import com.welrotec.mfs.fenlafen.payment.engine.j_2;
import com.welrotec.mfs.fenlafen.payment.engine.k_2;
import com.welrotec.mfs.fenlafen.payment.engine.m_2;
import com.welrotec.mfs.fenlafen.payment.engine.y_2;

import java.nio.ByteBuffer;
import java.util.Map;

import util.bytes.ProtectedBuffer;
import util.bytes.TlvCodec;

public class TransactionResponse extends BaseApduResponse implements j_2 {
    private static final byte[][] TAGS = {CardTags.TAG_TRANSACTION_ID, CardTags.TAG_SECONDARY_ID, CardTags.TAG_STATUS};

    /**
     * Static counters shared by all instances and kept in 0..127; the static block sets stateB to
     * 89, since ((0 | 89) << 1) - (0 ^ 89) is 178 - 89.
     */
    private static int stateA = 0;

    private static int stateB = 1;

    private final byte[] transactionId;

    private final byte[] statusBytes;

    private final byte[] secondaryId;

    private CardDataRecord cardRecord;

    private TransactionData cardParser;

    static {
        int i = stateA;
        stateB = (((i | 89) << 1) - (i ^ 89)) % 128;
    }

    public TransactionResponse(byte[] apdu) {
        super(apdu);
        Map<ByteBuffer, ProtectedBuffer> index = TlvCodec.buildTagIndex(apdu, TAGS);
        // Transaction id and secondary id are optional and stay null when their tag is missing;
        // the status tag has no such check, so it must be present.
        if (index.containsKey(ByteBuffer.wrap(CardTags.TAG_TRANSACTION_ID))) {
            this.transactionId = index.get(ByteBuffer.wrap(CardTags.TAG_TRANSACTION_ID)).getValue();
        } else {
            this.transactionId = null;
        }
        if (index.containsKey(ByteBuffer.wrap(CardTags.TAG_SECONDARY_ID))) {
            this.secondaryId = index.get(ByteBuffer.wrap(CardTags.TAG_SECONDARY_ID)).getValue();
        } else {
            this.secondaryId = null;
        }
        this.statusBytes = index.get(ByteBuffer.wrap(CardTags.TAG_STATUS)).getValue();
        // Both views parse the whole apdu again, so it must also carry the six card-data tags that
        // CardDataRecord requires.
        this.cardRecord = new CardDataRecord(apdu);
        this.cardParser = new TransactionData(apdu);
    }

    @Override // com.welrotec.mfs.fenlafen.payment.engine.j_2
    public m_2 g() {
        m_2 status;
        stateB = (stateA + 67) % 128;
        // The first status byte is compared with each constant's a() code in this order: online,
        // offline, wallet action, terminal decline, card decline. The first match wins, and any
        // other byte gives UNKNOWN; statusBytes must hold at least one byte.
        if (this.statusBytes[0] == m_2.AUTHORIZE_ONLINE.a()) {
            int i = stateA;
            stateB = (((i | 87) << 1) - (i ^ 87)) % 128;
            status = m_2.AUTHORIZE_ONLINE;
        } else if (this.statusBytes[0] != m_2.AUTHENTICATE_OFFLINE.a()) {
            if (this.statusBytes[0] == m_2.WALLET_ACTION_REQUIRED.a()) {
                int i2 = stateB;
                stateA = (((i2 | 9) << 1) - (i2 ^ 9)) % 128;
                stateA = (i2 + 84 - 1) % 128;
                status = m_2.WALLET_ACTION_REQUIRED;
            } else if (this.statusBytes[0] != m_2.DECLINE_BY_TERMINAL.a()) {
                if (this.statusBytes[0] == m_2.DECLINE_BY_CARD.a()) {
                    int i3 = stateA;
                    stateB = ((i3 ^ 115) + ((i3 & 115) << 1)) % 128;
                    status = m_2.DECLINE_BY_CARD;
                } else {
                    status = m_2.UNKNOWN;
                }
            } else {
                int i4 = stateB;
                stateA = ((i4 & 43) + (i4 | 43)) % 128;
                status = m_2.DECLINE_BY_TERMINAL;
            }
        } else {
            status = m_2.AUTHENTICATE_OFFLINE;
        }
        return status;
    }

    @Override // com.welrotec.mfs.fenlafen.payment.engine.j_2
    public y_2 m() {
        int i = stateA;
        stateB = ((i ^ 111) + ((i & 111) << 1)) % 128;
        // Calls super.j() directly, so the base byte is read without going through this class's
        // j() override.
        y_2 outcome = y_2.a(super.j());
        if (this.secondaryId != null) {
            int i2 = stateA;
            stateB = ((i2 ^ 19) + ((i2 & 19) << 1)) % 128;
            if (this.secondaryId.length > 0) {
                stateA = (stateB + 45) % 128;
                // Example: a secondaryId of {1} returns TRANSIT whatever the base byte maps to,
                // while {0}, an empty array or a missing tag keep the mapped outcome.
                if (this.secondaryId[0] == 1) {
                    int i3 = stateA;
                    stateB = (((i3 | 7) << 1) - (i3 ^ 7)) % 128;
                    return y_2.TRANSIT;
                }
            }
        }
        return outcome;
    }

    @Override // com.welrotec.mfs.fenlafen.payment.engine.j_2
    public double d() {
        int i = stateB;
        stateA = ((i ^ 51) + ((i & 51) << 1)) % 128;
        double d = super.d();
        int i2 = stateA;
        int i3 = ((i2 | 33) << 1) - (i2 ^ 33);
        stateB = i3 % 128;
        if (i3 % 2 != 0) {
            return d;
        }
        throw null;
    }

    @Override // com.welrotec.mfs.fenlafen.payment.engine.j_2
    public byte[] getTransactionId() {
        int i = stateA;
        stateB = (((i | 1) << 1) - (i ^ 1)) % 128;
        // Null when the response had no transaction id tag.
        byte[] id = this.transactionId;
        stateB = (((i | 91) << 1) - (i ^ 91)) % 128;
        return id;
    }

    @Override // com.welrotec.mfs.fenlafen.payment.engine.j_2
    public i_2 h() {
        int i = (stateB + 102 - 1) % 128;
        stateA = i;
        // The same CardDataRecord on every call, created once in the constructor.
        CardDataRecord cardDataRecord = this.cardRecord;
        stateB = (i + 37) % 128;
        return cardDataRecord;
    }

    @Override // com.welrotec.mfs.fenlafen.payment.engine.j_2
    public byte j() {
        int i = stateB;
        stateA = ((i ^ 61) + ((i & 61) << 1)) % 128;
        byte j = super.j();
        int i2 = stateA + 15;
        stateB = i2 % 128;
        if (i2 % 2 != 0) {
            return j;
        }
        throw null;
    }

    @Override // com.welrotec.mfs.fenlafen.payment.engine.j_2
    public k_2 l() {
        int i = stateB;
        stateA = ((i ^ 111) + ((i & 111) << 1)) % 128;
        return this.cardParser;
    }
}
