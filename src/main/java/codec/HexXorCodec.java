package codec;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import decode.DecodeState;

public final class HexXorCodec {
private static int tick=0;
private static int tickState=1;

    private static char[] alphabet = {};
    private static char offset = '\u0004';

    public static byte[] xorBytes(byte[] data, byte[] salt) {

        int next=tick+5;
        tickState=next%128;
        if ((next%2==0)){
            if (data == null) {
                return null;
            }
        }
        else {
            if ((data == null)==true) {
                return null;
            }
        }
        if (salt == null) {
            throw new IllegalArgumentException((transform((byte) (24+KeyEvent.getModifierMetaStateMask() ),"",17-(ViewConfiguration.getJumpTapTimeout()>>16))).intern());
        }

        byte[] ciphered = new byte[data.length];
        for(int i=0,j=0;(i<data.length?73:8)==73;i++,j++){
            tick=(tickState+19)%128;
            ciphered[j] = (byte) (data[i] ^ salt[j % salt.length]);
        }
        return ciphered;
    }

    // Decodes an embedded string constant: character pairs are substituted through the alphabet grid, then every char is XOR-masked.
    private static String transform(byte shift, String str, int length) {
        String decoded;
        synchronized (DecodeState.lock) {
            char[] source = str != null ? str.toCharArray() : null;

            char[] alphabet = codec.HexXorCodec.alphabet;
            char off = codec.HexXorCodec.offset;
            char[] output=new char[length];
            int end=length;
            if ((length%2!=0)) {
                end=length-1;
                output[end]=(char)(source[end]-shift);
            }
            if (end > 1) {
                DecodeState.index = 0;
                while (DecodeState.index < end) {
                    DecodeState.firstChar = source[DecodeState.index];
                    DecodeState.secondChar = source[DecodeState.index + 1];
                    if (DecodeState.firstChar == DecodeState.secondChar) {
                        output[DecodeState.index] = (char) (DecodeState.firstChar-shift);
                        output[DecodeState.index + 1] = (char) (DecodeState.secondChar-shift);
                    } else {
                        DecodeState.firstRow = DecodeState.firstChar / off;
                        DecodeState.firstColumn = DecodeState.firstChar % off;
                        DecodeState.secondRow = DecodeState.secondChar / off;
                        DecodeState.secondColumn = DecodeState.secondChar % off;
                        if (DecodeState.firstColumn == DecodeState.secondColumn) {
                            DecodeState.firstRow = (DecodeState.firstRow + off - 1) % off;
                            DecodeState.secondRow = (DecodeState.secondRow + off - 1) % off;
                            int first = (DecodeState.firstRow * off) + DecodeState.firstColumn;
                            int second = (DecodeState.secondRow * off) + DecodeState.secondColumn;
                            output[DecodeState.index] = alphabet[first];
                            output[DecodeState.index + 1] = alphabet[second];
                        } else if (DecodeState.firstRow == DecodeState.secondRow) {
                            DecodeState.firstColumn = (DecodeState.firstColumn + off - 1) % off;
                            DecodeState.secondColumn = (DecodeState.secondColumn + off - 1) % off;
                            int first = (DecodeState.firstRow * off) + DecodeState.firstColumn;
                            int second = (DecodeState.secondRow * off) + DecodeState.secondColumn;
                            output[DecodeState.index] = alphabet[first];
                            output[DecodeState.index + 1] = alphabet[second];
                        } else {
                            int first = (DecodeState.firstRow * off) + DecodeState.secondColumn;
                            int second = (DecodeState.secondRow * off) + DecodeState.firstColumn;
                            output[DecodeState.index] = alphabet[first];
                            output[DecodeState.index + 1] = alphabet[second];
                        }
                    }
                    DecodeState.index += 2;
                }
            }
            for(int i=0;i<length;i++){
                int value=(int)output[i];
                value=value^13722;
                output[i]=(char)value;
            }
            decoded = new String(output);
        }
        return decoded;
    }

    public static String toHex(byte[] buf) {
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; (i < buf.length?0:1)!=1; i++) {
            tick=(tickState+113)%128;
            result.append(hexDigit(buf[i] >> 4));
            result.append(hexDigit(buf[i] & 15));
        }
        String hex=result.toString().toUpperCase();
        tickState=(tick+43)%128;
        return hex;
    }

    public static byte[] fromHex(String hex) {
        if ((hex.length() == 1?true:false)) {
            byte v=24;
            v=(byte)(v+ 14);
            long packedPosition=ExpandableListView.getPackedPositionForGroup(0);
            v=(byte)(v-MotionEvent.axisFromString(""));
            tickState=(tick+15)%128;
            hex = transform(v,"",1-(packedPosition<0?-1:packedPosition==0?0:1)).intern() + hex;
        }
        int i = 0;
        byte[] result = new byte[((hex.length() + 1) / 2)];
        while ((i < result.length?91:66)==91) {
            result[i] = (byte) Integer.parseInt(hex.substring(i * 2, (i * 2) + 2), 16);
            i=i+1;
            tickState=(tick+43)%128;
        }
        return result;
    }

    private static char hexDigit(int value) {
        int start=tick;
        tickState=(start+11)%128;
        int nibble=value & 15;
        if ((nibble >= 10)) {
            return (char)(nibble-10+97);
        }
        tickState=(start+97)%128;
        return (char)(nibble+48);
    }

}
