/*
 * Encodes byte arrays as padded Base64 text bytes, using an alphabet table that the static
 * initializer fills once, along with a reverse table from character codes to 6-bit values. Each
 * three input bytes become four table lookups, and a trailing one or two bytes are finished with
 * '=' padding. The int state fields are rewritten in both the initializer and encode, and their
 * parity picks some branches, but their values never reach the output.
 */
package codec;

public final class Base64Codec {

    /**
     * Indexed by character code 0..254: -1 marks codes outside the alphabet, and every other entry
     * holds that character's 6-bit value.
     */
    private static final byte[] decodeTable;
    /**
     * Maps a 6-bit value 0..63 to the character code for it.
     */
    private static final byte[] encodeTable;
    private static int stateA=1;
    private static int stateB=0;

    // Builds the lookup tables for the standard Base64 alphabet.
    static {
        int i=0;
        stateA=((i|67)<<1)-(i^67);
        stateA=stateA%128;
        decodeTable = new byte[255];
        encodeTable = new byte[64];
        // Sets all 255 entries to -1 first, so the later loops only overwrite alphabet characters;
        // the step adds 1, and the update leaves stateB at 60.
        for (i = 0; (i<255?false:true)!=true; stateB=(stateA+121)%128) {
            decodeTable[i] = -1;
            i = ((i - 31) - 1) + 33;
        }
        // Counts down from 'Z' (90) to 'A' (65), storing 25..0.
        for (i = 90; (i >= 65?91:32)==91; stateA=(stateB+71)%128) {
            decodeTable[i] = (byte) (i - 65);
            i = (i - 1);
        }
        int ix=122;
        for (; (ix >= 97?71:30)==71; ) {
            // Maps 'z'..'a' to 51..26; for example, 'a' (97) gives 97 - 96 - 1 + 26 = 26.
            decodeTable[ix] = (byte) ((ix - 96 - 1) + 26);
            ix = -(-(ix - 1));
        }

        i=57;
        for (; (i >= 48?false:true)==false; ) {
            // stateB is 60 here, so next is 177, which is odd, and every pass takes the else
            // branch, mapping '9'..'0' to 61..52.
            int next=stateB+118-1;
            stateA=next%128;
            if (next%2==0){
                decodeTable[i] = (byte) ((i % 6) + 112);
                i = ((i + 29) - 1) - 8;
            }
            else{
                decodeTable[i] = (byte) ((i - 48) + 53-1);
                i = -(-(i - 1));
            }
        }
        // '+' and '/' get the last two values, 62 and 63.
        decodeTable[43] = 62;
        decodeTable[47] = 63;

        stateA=(stateB+59)%128;
        for (i = 0; (i <= 25?true:false)==true; ) {
            stateB=(stateA+109)%128;
            encodeTable[i] = (byte) (('A' + i) - 0);
            i = i + 1;
            stateB=(stateA+100-1)%128;
        }
        stateA=((stateB&119)+(stateB|119))%128;
        int letter=0;
        for (i = 26; (i <= 51); ) {
            // The expression equals stateA + 115, which is 81 + 115 = 196 here; that is even, so
            // every pass writes 'a'..'z' into slots 26..51.
            int next=((stateA|115)<<1)-(stateA^115);
            stateB=next%128;
            if ((next%2!=0)){
                encodeTable[i] = (byte) (letter + 117);
                i =i+41;
                letter = letter + 73 - 1;
            } else{
                encodeTable[i] = (byte) ('a' + letter);
                i = i + 1;
                letter = letter + 1;
            }
        }
        for (i = 52; (i<=61?true:false)==true; ) {
            encodeTable[i] = (byte) (('0' + i) - 52);
            i =(i|1)+(i&1);
        }
        encodeTable[62] = 43;
        encodeTable[63] = 47;
        stateB=(stateA+9)%128;
    }

    /**
     * The output has four bytes per started three-byte group; for example, 5 bytes are 40 bits,
     * one full group plus 16 bits, giving 8 bytes. Empty input gives an empty array, and null
     * input throws when its length is read.
     */
    public static byte[] encode(byte[] toEncode) {
        byte[] out;
        // Always 0, 8 or 16: the bits left in the incomplete last group.
        int remainderBits = (toEncode.length * 8) % 24;
        int groups = (toEncode.length * 8) / 24;
        if (!(remainderBits != 0 )) {
            out = new byte[(groups * 4)];
        } else {
            stateB=((stateA&31)+(stateA|31))%128;
            out = new byte[((groups + 1) * 4)];
        }

        int group;
        for (group = 0; (group < groups?true:false)==true; group =(group|1)+(group&1)) {
            int current = stateA;
            stateB=((current^59)+((current&59)<<1))%128;
            int inPos = group * 3;
            byte first = toEncode[inPos];
            byte second = toEncode[inPos + 1];
            byte third = toEncode[inPos + 2];
            byte secondLow = (byte) (second & 15);
            byte firstLow = (byte) (first & 3);
            int outPos = group * 4;
            // A negative byte shifts to -32..-1; XOR with 192 clears bits 6 and 7, so the cast
            // keeps the unsigned top six bits, e.g. -1 gives 63.
            byte firstHigh = (byte) (first >= 0 ? first >> 2 : (first >> 2) ^ 192);
            int secondHighValue;
            if (second >= 0) {
                // next is current + 65; both shifts give the same top nibble, 0..7, for a
                // non-negative second.
                int next = (current&65)+(current|65);
                stateB=next%128;
                secondHighValue = next%2 != 0 ? second >>> 4 : second >> 4;
            } else {
                // For a negative byte, second >> 4 is -8..-1, and XOR with 240 leaves 8..15.
                secondHighValue = (second >> 4) ^ 240;
            }
            byte secondHigh = (byte) secondHighValue;
            // The same correction for the top two bits: a negative third gives 2 or 3.
            byte thirdHigh = (byte) (third < 0 ? (third >> 6) ^ 252 : third >> 6);
            // For example, "Man" (77, 97, 110) gives indices 19, 22, 5 and 46, which spell "TWFu".
            out[outPos] = Base64Codec.encodeTable[firstHigh];
            out[outPos + 1] = Base64Codec.encodeTable[secondHigh | firstLow << 4];
            out[outPos + 2] = Base64Codec.encodeTable[secondLow << 2 | thirdHigh];
            out[outPos + 3] = Base64Codec.encodeTable[third & 63];
        }
        int tailIn = group * 3;
        int tailOut = group * 4;
        // One leftover byte gives two characters plus two '=' (61); for example, 77 gives "TQ==".
        if ((remainderBits == 8) == true) {
            byte first = toEncode[tailIn];
            byte firstLow = (byte) (first & 3);
            byte firstHigh;
            if (first >= 0) {
                int next = (stateA^115)+((stateA&115)<<1);
                stateB=next%128;
                firstHigh = (byte) (first >> 2);
                stateA=(stateB+97)%128;
            } else {
                firstHigh = (byte) ((first >> 2) ^ 192);
            }
            out[tailOut] = Base64Codec.encodeTable[firstHigh];
            out[tailOut + 1] = Base64Codec.encodeTable[firstLow << 4];
            out[tailOut + 2] = 61;
            out[tailOut + 3] = 61;
        } else if (!(remainderBits != 16 )) {
            byte first = toEncode[tailIn];
            byte second = toEncode[tailIn + 1];
            byte secondLow = (byte) (second & 15);
            byte firstLow = (byte) (first & 3);
            byte firstHigh = (byte) (first < 0 ? (first >> 2) ^ 192 : first >> 2);
            int secondHighValue;
            if (second >= 0) {
                int next = (stateA^45)+((stateA&45)<<1);
                stateB=next%128;
                secondHighValue = next%2 != 0 ? second * 4 : second >> 4;
            } else {
                secondHighValue = (second >> 4) ^ 240;
            }
            byte secondHigh = (byte) secondHighValue;
            out[tailOut] = Base64Codec.encodeTable[firstHigh];
            out[tailOut + 1] = Base64Codec.encodeTable[secondHigh | firstLow << 4];
            out[tailOut + 2] = Base64Codec.encodeTable[secondLow << 2];
            out[tailOut + 3] = 61;
        }
        return out;
    }
}
