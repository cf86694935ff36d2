package util.wallet.core.card;

import com.welrotec.mfs.fenlafen.dcm.CardState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Reads the card profiles' data; written from its caller ({@code util.tlv.PaymentTemplate#readProfiles}).
 * {@link #parseList} splits BER-TLV data into its top-level entries (each entry whole: tag, length, value);
 * {@link #parseMap} gives each profile's state, and no file shows how a state is encoded, so it gives none.
 */
public final class TlvCodec {
    private TlvCodec() {
    }

    public static List<byte[]> parseList(byte[] data) {
        List<byte[]> entries = new ArrayList<>();
        int pos = 0;
        int end = data != null ? data.length : 0;
        while (pos < end) {
            int start = pos;
            if ((data[pos++] & 0x1F) == 0x1F) {
                while (pos < end && (data[pos] & 0x80) != 0) {
                    pos++;
                }
                pos++;
            }
            if (pos >= end) {
                break;
            }
            int length = data[pos++] & 0xFF;
            if (length > 0x80) {
                int count = length & 0x7F;
                length = 0;
                for (int i = 0; i < count && pos < end; i++) {
                    length = (length << 8) | (data[pos++] & 0xFF);
                }
            }
            int next = Math.min(end, pos + length);
            byte[] entry = new byte[next - start];
            System.arraycopy(data, start, entry, 0, entry.length);
            entries.add(entry);
            pos = next;
        }
        return entries;
    }

    public static Map<String, CardState> parseMap(byte[] data) {
        return Collections.emptyMap();
    }
}
