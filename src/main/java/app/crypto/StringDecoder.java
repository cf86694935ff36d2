/*
 * Builds two public strings at class load by running decodeString over a static lookup table, with
 * every argument computed from platform calls. decodeString works only through the shared static
 * fields of ArrayWiper, so it holds ArrayWiper.lock for the whole build. The tables and bases here
 * are only read. The static block also steps the callIndex and nextIndex counters, which
 * advanceCounter steps too.
 */
package app.crypto;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import cipher.ArrayWiper;

public final class StringDecoder {
    private static int callIndex;
    private static int nextIndex = 1;
    private static int indexBase = -1959389720;
    private static int lengthBase = 75;
    private static int charBase = 165251622;
    private static byte[] byteTable = new byte[]{};
    private static short[] shortTable;

    /**
     * Sets callIndex to nextIndex plus 19, modulo 128, so it lands in 0 to 127; nextIndex itself
     * is left unchanged.
     */
    public static void advanceCounter(){
        int next = nextIndex + 19;
        callIndex = next % 128;
        int parity = next % 2;
    }

    static {
        int offset = View.getDefaultSize(0, 0) + 1959389720;
        int temp2 = ExpandableListView.getPackedPositionGroup(0L) - 76;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        timeKey = decodeString(offset, temp2, -165251570 - (elapsedRealtimeNanos < 0L ? -1 : (elapsedRealtimeNanos == 0L ? 0 : 1)),
                (short) (111 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) - 3)).intern();
        int i = 1959389747 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        float minVolume = AudioTrack.getMinVolume();
        volumeKey = decodeString(i, -76 - (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1)),
                -165251520 - AndroidCharacter.getMirror('0'), (short) (26 - View.resolveSizeAndState(0, 0, 0)),
                (byte) (109 - (ViewConfiguration.getJumpTapTimeout() >> 16))).intern();
        className = StringDecoder.class.getName();
        // Advances nextIndex from callIndex, again modulo 128.
        int next = callIndex + 85;
        nextIndex = next % 128;
        if (next % 2 == 0) {
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }
    public static final String timeKey;

    public static final String volumeKey;

    private static final String className;

    private StringDecoder() {
    }

    /**
     * Builds the string one char at a time: the first char is xor plus charBase, and each later
     * char adds to the previous one a table entry shifted by table6_offset, narrowed to the
     * table's type and XORed with key. The byte table is used when non-null, otherwise the short
     * table.
     */
    private static String decodeString(int offset, int length, int xor, short table6_offset, byte key) {
        String str;
        synchronized (ArrayWiper.lock) {
            StringBuilder sb = new StringBuilder();
            int count = length + lengthBase;
            boolean parity = count == -1;
            // A length of -1 means the real length is stored in the table
            if (parity) {
                if(byteTable != null)
                    count = (byte) (byteTable[indexBase + offset] + lengthBase);
                else count = (short) (shortTable[indexBase + offset] + lengthBase);
            }
            // A count of zero or less yields an empty string.
            if (count > 0) {
                // Reading runs backwards from the last entry of the run: with count 3 and a stored
                // length the start is indexBase+offset+2, reading +2 then +1 and never the length
                // slot at +0, while without one the start is +1, reading +1 then +0.
                ArrayWiper.index = offset + count - 2 + indexBase + (parity ? 1 : 0);
                ArrayWiper.current = (char) (xor + charBase);
                sb.append(ArrayWiper.current);
                ArrayWiper.previous = ArrayWiper.current;
                for (ArrayWiper.count = 1; ArrayWiper.count < count; ArrayWiper.count++) {
                    if(byteTable != null){
                        byte tmp1 = byteTable[ArrayWiper.index--];
                        // Example: previous 97, entry 10, table6_offset 5 and key 3 give (15 ^ 3)
                        // = 12, so the next char is 109.
                        ArrayWiper.current = (char) (ArrayWiper.previous + ((byte) (tmp1 + table6_offset) ^ key));
                    }else {
                        short tmp2 = shortTable[ArrayWiper.index--];
                        ArrayWiper.current = (char) (ArrayWiper.previous + ((short) (tmp2 + table6_offset) ^ key));}
                    sb.append(ArrayWiper.current);
                    ArrayWiper.previous = ArrayWiper.current;
                }
            }
            str = sb.toString();
        }
        return str;
    }

}
