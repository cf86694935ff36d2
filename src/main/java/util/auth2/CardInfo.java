package util.auth2;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import crypto2.MultiStateHolder;
import util.cipher.JsonField;
import util.support.Preconditions;
import util.payment.profile.CardTypes;

public class CardInfo implements Validatable 
{   
    public static char[] decodeChars;
    public static char decodeShift;
    private static int step = 1;
    private static final String firstDecoded;
    private static final String secondDecoded;
    private static final String thirdDecoded;
    private static final String fourthDecoded;
    private static final String fifthDecoded;
    private static int index;

    @JsonField(DigitalizedCardAdditionalPaymentData = "scheme")
    private String scheme;

    @JsonField(DigitalizedCardAdditionalPaymentData = "last4")
    private String last4;

    @JsonField(DigitalizedCardAdditionalPaymentData = "exp")
    private String expiry;

    @JsonField(DigitalizedCardAdditionalPaymentData = "state")
    private String state;

    @JsonField(DigitalizedCardAdditionalPaymentData = "cardArtManifest")
    private String[] cardArtManifest;

    static
    {
        initDecodeTables();
        float minVolume = AudioTrack.getMinVolume();
        int length1 = 15 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        byte shift1 = (byte) (105 - View.combineMeasuredStates(0, 0));
        Object[] out1 = new Object[1];
        decode(length1, shift1, "", out1);
        firstDecoded = ((String) out1[0]).intern();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int length2 = 6 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
        byte shift2 = (byte) (36 - (ViewConfiguration.getTapTimeout() >> 16));
        Object[] out2 = new Object[1];
        decode(length2, shift2, "", out2);
        secondDecoded = ((String) out2[0]).intern();
        int length3 = 2 - TextUtils.indexOf("", '0', 0);
        byte shift3 = (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 87);
        Object[] out3 = new Object[1];
        decode(length3, shift3, "", out3);
        thirdDecoded = ((String) out3[0]).intern();
        int length4 = 5 - View.getDefaultSize(0, 0);
        byte shift4 = (byte) (Color.red(0) + 17);
        Object[] out4 = new Object[1];
        decode(length4, shift4, "", out4);
        fourthDecoded = ((String) out4[0]).intern();
        int length5 = 5 - android.os.Process.getGidForName("");
        byte shift5 = (byte) (71 - Color.red(0));
        Object[] out5 = new Object[1];
        decode(length5, shift5, "", out5);
        fifthDecoded = ((String) out5[0]).intern();
        int i = step + 101;
        index = i % 128;
        int i2 = i % 2;
    }

    // Decodes an obfuscated string of the given length and stores it in out[0].
    private static void decode(int length, byte shift, String source, Object[] out)
    {
        char[] chars = (char[]) (source != null ? source.toCharArray() : source);
        String result;
        synchronized (MultiStateHolder.lock) 
        {
            char[] table = CardInfo.decodeChars;
            char size = CardInfo.decodeShift;
            char[] decoded = new char[length];
            int pairEnd;
            if (length % 2 != 0) {
                pairEnd = length - 1;
                decoded[pairEnd] = (char) (chars[pairEnd] - shift);
            } else {
                pairEnd = length;
            }
            if (pairEnd > 1) {
                MultiStateHolder.counterA = 0;
                while (true) {
                    int position = MultiStateHolder.counterA;
                    if (position >= pairEnd) {
                        break;
                    }
                    MultiStateHolder.markerA = chars[position];
                    MultiStateHolder.markerB = chars[MultiStateHolder.counterA + 1];
                    if (MultiStateHolder.markerA == MultiStateHolder.markerB) {
                        decoded[MultiStateHolder.counterA] = (char) (MultiStateHolder.markerA - shift);
                        decoded[MultiStateHolder.counterA + 1] = (char) (MultiStateHolder.markerB - shift);
                    } else {
                        MultiStateHolder.counterB = MultiStateHolder.markerA / size;
                        MultiStateHolder.counterD = MultiStateHolder.markerA % size;
                        MultiStateHolder.counterC = MultiStateHolder.markerB / size;
                        MultiStateHolder.counterE = MultiStateHolder.markerB % size;
                        if (MultiStateHolder.counterD == MultiStateHolder.counterE) {
                            MultiStateHolder.counterB = (MultiStateHolder.counterB + size - 1) % size;
                            MultiStateHolder.counterC = (MultiStateHolder.counterC + size - 1) % size;
                            int first = MultiStateHolder.counterB * size + MultiStateHolder.counterD;
                            int second = MultiStateHolder.counterC * size + MultiStateHolder.counterE;
                            int target = MultiStateHolder.counterA;
                            decoded[target] = table[first];
                            decoded[target + 1] = table[second];
                        } else if (MultiStateHolder.counterB == MultiStateHolder.counterC) {
                            MultiStateHolder.counterD = (MultiStateHolder.counterD + size - 1) % size;
                            MultiStateHolder.counterE = (MultiStateHolder.counterE + size - 1) % size;
                            int first = MultiStateHolder.counterB * size + MultiStateHolder.counterD;
                            int second = MultiStateHolder.counterC * size + MultiStateHolder.counterE;
                            int target = MultiStateHolder.counterA;
                            decoded[target] = table[first];
                            decoded[target + 1] = table[second];
                        } else {
                            int first = MultiStateHolder.counterB * size + MultiStateHolder.counterE;
                            int second = MultiStateHolder.counterC * size + MultiStateHolder.counterD;
                            int target = MultiStateHolder.counterA;
                            decoded[target] = table[first];
                            decoded[target + 1] = table[second];
                        }
                    }
                    MultiStateHolder.counterA += 2;
                }
            }
            for (int k = 0; k < length; k++) {
                decoded[k] ^= 0x359a;
            }
            result = new String(decoded);
        }
        out[0] = result;
    }

    static void initDecodeTables() {
        decodeChars = new char[]{};
        decodeShift = '\u0005';
    }

    public final String [] getCardArtManifest()
    {
        int i = index + 67;
        step = i % 128;
        if (i % 2 == 0) {
            return this.cardArtManifest;
        }
        return this.cardArtManifest;
    }

    @Override public final boolean isValid()
    {
        int i = index + 77;
        step = i % 128;
        if (i % 2 == 0 ? Preconditions.isBlank(this.last4) : Preconditions.isBlank(this.last4)) {
            return false;
        }
        int i2 = index + 59;
        step = i2 % 128;
        int i3 = i2 % 2;
        return true;
    }

    public final String getLast4()
    {
        int i = step + 123;
        int i2 = index = i % 128;
        int i3 = i % 2;
        String last4 = this.last4;
        int i4 = i2 + 65;
        step = i4 % 128;
        int i5 = i4 % 2;
        return last4;
    }

    public final CardTypes.CardScheme getScheme()
    {
        int i = index + 67;
        int i2 = i % 128;
        step = i2;
        int i3 = i % 2;
        String scheme = this.scheme;
        if (scheme != null) {
            return CardTypes.CardScheme.of(scheme);
        }
        i2 += 105;
        index = i2 % 128;
        int i4 = i2 % 2;
        return null;
    }

    public final String getExpiry()
    {
        int i = step + 77;
        index = i % 128;
        if (i % 2 == 0) {
            return this.expiry;
        }
        return this.expiry;
    }

    public final CardTypes.CardStatus getState()
    {
        int i = index + 117;
        int i2 = i % 128;
        step = i2;
        if (i % 2 == 0 ? this.state == null : this.state == null) {
            i2 += 23;
            index = i2 % 128;
            int i3 = i2 % 2;
            return null;
        }
        return CardTypes.CardStatus.of(this.state);
    }
}
