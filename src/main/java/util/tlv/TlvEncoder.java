/*
 * Builds a tag-value byte encoding from up to six optional byte-array fields, each bound to a
 * fixed one-byte tag. The byte-array setters store their values directly. The string setters
 * compare their argument against strings produced by decodeString and store a one-byte code for
 * the first match. The setters keep entryCount in step with how many fields hold data, and encode
 * sizes its tag and value arrays from that count before passing them to ArrayJoiner.join. The
 * static cursor and marker counters are shared by every instance, and most methods rewrite them
 * modulo 128, which keeps them in 0..127.
 */
package util.tlv;

import android.graphics.Color;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import cc.CipherState2;
import util.auth.session.ArrayJoiner;

/**
 * Codificador TLV de seis campos. Los campos no establecidos o vacios se
 * ignoran durante la codificacion. El orden de codificacion es:
 * segundo, sexto, primero, quinto, tercero y cuarto.
 */
public class TlvEncoder
{

    /**
     * Walks the fields in a fixed order and fills slot i only for a field that is non-null and
     * non-empty, so the filled slots stay packed at the front. For example, with only the fifth
     * and fourth fields set and entryCount 2, fifth lands in slot 0 with tag -123 and fourth in
     * slot 1 with tag -124.
     */
    public byte[] encode()
    {
        int count = this.entryCount;
        byte[][] tags = new byte[count][];
        byte[][] values = new byte[count][];
        // With a count of zero no field is read, so join receives two zero-length arrays.
        if (count > 0) {
            int current = cursor;
            marker = (current + 89) % 128;
            int i;
            if(this.secondValue != null && this.secondValue.length > 0)
            {
                tags[0] = new byte[]{-126};
                values[0] = this.secondValue;
                i = 1;
            }
            else
            {
                i = 0;
            }
            if(this.sixthValue != null)
            {
                marker = (current + 35) % 128;
                if (this.sixthValue.length > 0)
                {
                    tags[i] = new byte[]{-122};
                    values[i] = this.sixthValue;
                    ++i;
                }
            }
            if(this.firstValue != null)
            {
                current += 41;
                marker = current % 128;
                if (this.firstValue.length > 0)
                {
                    tags[i] = new byte[]{-127};
                    values[i] = this.firstValue;
                    ++i;
                }
            }
            if(this.fifthValue != null && this.fifthValue.length > 0)
            {
                tags[i] = new byte[]{-123};
                values[i] = this.fifthValue;
                ++i;
            }
            if(thirdValue != null)
            {
                int state = marker;
                cursor = (state + 67) % 128;
                if (this.thirdValue.length > 0)
                {
                    cursor = (state + 5) % 128;
                    tags[i] = new byte[]{-125};
                    values[i] = this.thirdValue;
                    ++i;
                }
            }
            // The fourth field is the last one written, so i is not advanced after it.
            if(this.fourthValue != null && this.fourthValue.length > 0)
            {
                tags[i] = new byte[]{-124};
                values[i] = this.fourthValue;
            }
        }

        return ArrayJoiner.join(tags, values);
    }

    private static long decodeKey;
    /**
     * Subtracts one from entryCount when the value being replaced was non-empty, then counts the
     * new value only if it is non-null and non-empty.
     */
    public void setFirstValue(byte[] value) {
        int i = marker + 23;
        int state = i % 128;
        cursor = state;
        if (this.firstValue != null && this.firstValue.length > 0) {
            entryCount--;
        }
        this.firstValue = value;
        if (i % 2 != 0) {
            throw new NullPointerException();
        }
        if (value != null && value.length > 0) {
            state += 119;
            marker = state % 128;
            if (state % 2 == 0) {
                entryCount--;
            } else {
                entryCount++;
            }
        }
    }
    static void initKey(){
        decodeKey = -4414757790386245164L;
    }

    /**
     * Converts the input to chars and has CipherState2.prepare build a working array from
     * decodeKey and i. It then rewrites each char from position 4 onward by XOR with the char at
     * index % 4 and with (index - 4) * decodeKey. The first four chars are left out of the
     * returned string. The loop keeps its counters in the shared CipherState2 index and offset
     * fields, so the whole loop runs under CipherState2.lock.
     */
    private static String decodeString(String str, int i){
        String stringCopy = str;
        char[] charArray = stringCopy != null ? stringCopy.toCharArray() : null;
        synchronized (CipherState2.lock) {
            char[] charArray2 = CipherState2.prepare(decodeKey, charArray, i);
            CipherState2.index = 4;
            while (CipherState2.index < charArray2.length) {
                CipherState2.offset = CipherState2.index - 4;
                charArray2[CipherState2.index] = (char) ((charArray2[CipherState2.index] ^ charArray2[CipherState2.index % 4]) ^ (CipherState2.offset * decodeKey));
                CipherState2.index++;
            }
            String str2 = new String(charArray2, 4, charArray2.length - 4);
            return str2;
        }
    }


    /**
     * Stores code 1, 2 or 5 for the first decoded string that equals value; when nothing matches,
     * the field keeps whatever it held. entryCount grows only when the field changes from null to
     * set, so a later call that changes the code is not counted twice. A null value throws
     * NullPointerException at the first equals call.
     */
    public void setSecondFromString(String value) {
        boolean wasSet = this.secondValue != null;
        int i = cursor + 109;
        marker = i % 128;
        boolean matchesFirst = i % 2 == 0
                ? value.equals(decodeString("", Color.green(1)).intern())
                : value.equals(decodeString("", Color.green(0)).intern());
        if (!matchesFirst) {
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            if (value.equals(decodeString("", (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1).intern())) {
                cursor = (marker + 51) % 128;
                this.secondValue = new byte[]{2};
            } else if (value.equals(decodeString("", ExpandableListView.getPackedPositionType(0L)).intern())) {
                this.secondValue = new byte[]{5};
            }
        } else {
            marker = (cursor + 29) % 128;
            this.secondValue = new byte[]{1};
        }

        if (!wasSet && this.secondValue != null) {
            entryCount++;
        }
    }

    /**
     * Maps value to code 1 or 0 in the same way as the other string setters; input that matches
     * neither string leaves the field untouched.
     */
    public void setThirdFromString(String value) {
        boolean wasSet = this.thirdValue != null;
        float minVolume = AudioTrack.getMinVolume();
        if (value.equals(decodeString("", minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1).intern())) {
            marker = (cursor + 75) % 128;
            this.thirdValue = new byte[]{1};
        } else {
            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            if (value.equals(decodeString("", degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1).intern())) {
                int i = marker + 117;
                cursor = i % 128;
                this.thirdValue = new byte[]{0};
                if (i % 2 != 0) {
                    throw new NullPointerException();
                }
            }
        }

        marker = (cursor + 75) % 128;
        if (!wasSet && this.thirdValue != null) {
            marker = (cursor + 61) % 128;
            entryCount++;
        }
    }

    /**
     * Follows the same counting rule as the other byte-array setters: subtract for an old
     * non-empty value and add for a new non-empty one. Setting {7} over {3} gives -1 then +1, so
     * the count is unchanged.
     */
    public void setFourthValue(byte[] value) {
        int state = marker;
        cursor = (state + 1) % 128;
        if (this.fourthValue != null && this.fourthValue.length > 0) {
            entryCount--;
        }
        this.fourthValue = value;

        if (this.fourthValue != null && this.fourthValue.length > 0) {
            cursor = (state + 15) % 128;
            entryCount++;
        }
        cursor = (state + 27) % 128;
    }

    /**
     * Setting null after a non-empty value lowers entryCount by one, and encode then skips the
     * fifth slot.
     */
    public void setFifthValue(byte[] value) {
        int state = cursor;
        marker = (state + 49) % 128;

        if (this.fifthValue != null && this.fifthValue.length > 0) {
            entryCount--;
        }
        this.fifthValue = value;

        if (this.fifthValue != null && this.fifthValue.length > 0) {
            state += 11;
            marker = state % 128;
            entryCount++;
        }
    }

    /**
     * Tries decoded strings in turn and stores codes 1 through 5. The third comparison is negated,
     * so code 3 is stored in the else branch, which runs exactly when value equals that third
     * string.
     */
    public void setSixthFromString(String value) {
        boolean wasSet = this.sixthValue != null;
        if (value.equals(decodeString("", ViewConfiguration.getKeyRepeatTimeout() >> 16).intern())) {
            cursor = (marker + 115) % 128;
            this.sixthValue = new byte[]{1};
        } else if (value.equals(decodeString("", KeyEvent.getDeadChar(0, 0)).intern())) {
            this.sixthValue = new byte[]{2};
        } else if (!value.equals(decodeString("", ViewConfiguration.getWindowTouchSlop() >> 8).intern())) {
            if (value.equals(decodeString("", ViewConfiguration.getMaximumFlingVelocity() >> 16).intern())) {
                marker = (cursor + 1) % 128;
                this.sixthValue = new byte[]{4};
            } else if (value.equals(decodeString("", ExpandableListView.getPackedPositionType(0L)).intern())) {
                marker = (cursor + 79) % 128;
                this.sixthValue = new byte[]{5};
            }
        } else {
            this.sixthValue = new byte[]{3};
        }

        cursor = (marker + 81) % 128;
        if (!wasSet && this.sixthValue != null) {
            entryCount++;
        }
    }

    /**
     * Returns the number of fields that encode will emit, as maintained by the setters.
     */
    public int getEntryCount() {
        cursor = (marker + 19) % 128;
        return this.entryCount;
    }

    public byte[] getFourthValue() {
        int i = cursor + 71;
        marker = i % 128;
        if (i % 2 != 0) {
            byte[] value = fourthValue;
            cursor = (marker + 105) % 128;
            return value;
        }
        throw new NullPointerException();
    }


    /**
     * Sizes both arrays in encode; it has to equal the number of non-empty fields for encode's
     * packed slots to fill the arrays exactly.
     */
    private int entryCount;
    private byte[] firstValue;
    private byte[] secondValue;
    private byte[] thirdValue;
    private byte[] fourthValue;
    private byte[] fifthValue;
    private byte[] sixthValue;
    // Contadores de estado compartidos; con ciertas paridades se lanza una NullPointerException.
    private static int cursor;
    private static int marker = 1;
    private static final String className = TlvEncoder.class.getName();
    static {
        // initKey runs first so that decodeKey is set before any string setter calls decodeString.
        initKey();
        int i = cursor + 23;
        marker = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
    }

}
