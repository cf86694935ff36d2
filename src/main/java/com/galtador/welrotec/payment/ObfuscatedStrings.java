package com.galtador.welrotec.payment;

import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import util.adapter.ScratchState;

public final class ObfuscatedStrings {
    public static final boolean DEBUG = false;
    public static final String FIRST_KEY;
    public static final String SECOND_KEY;
    public static char[] charTable;
    public static char modulus;
    private static int seed = 1;
    private static int index;

    static {
        ObfuscatedStrings.initTables();
        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
        byte firstShift = (byte) ((groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1) + 58);
        int firstLength = Drawable.resolveOpacity(0, 0) + 7;
        Object[] firstResult = new Object[1];
        ObfuscatedStrings.decode(firstShift, "", firstLength, firstResult);
        FIRST_KEY = ((String) firstResult[0]).intern();
        float maxVolume = AudioTrack.getMaxVolume();
        byte secondShift = (byte) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 123);
        int secondLength = 26 - TextUtils.indexOf("", "", 0);
        Object[] secondResult = new Object[1];
        ObfuscatedStrings.decode(secondShift, "", secondLength, secondResult);
        SECOND_KEY = ((String) secondResult[0]).intern();
        int next = seed + 83;
        index = next % 128;
        int parity = next % 2;
    }

    // Decodes an obfuscated string pairwise through the char table and stores it in result[0].
    private static void decode(byte shift, String encoded, int length, Object[] result) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        synchronized (ScratchState.lock) {
            char[] table = ObfuscatedStrings.charTable;
            char size = ObfuscatedStrings.modulus;
            char[] output = new char[length];
            int pairedLength;
            if (length % 2 != 0) {
                pairedLength = length - 1;
                output[pairedLength] = (char) (source[pairedLength] - shift);
            } else {
                pairedLength = length;
            }
            if (pairedLength > 1) {
                ScratchState.valueA = 0;
                while (ScratchState.valueA < pairedLength) {
                    ScratchState.charA = source[ScratchState.valueA];
                    ScratchState.charB = source[ScratchState.valueA + 1];
                    if (ScratchState.charA == ScratchState.charB) {
                        output[ScratchState.valueA] = (char) (ScratchState.charA - shift);
                        output[ScratchState.valueA + 1] = (char) (ScratchState.charB - shift);
                    } else {
                        ScratchState.valueB = ScratchState.charA / size;
                        ScratchState.valueD = ScratchState.charA % size;
                        ScratchState.valueC = ScratchState.charB / size;
                        ScratchState.valueE = ScratchState.charB % size;
                        if (ScratchState.valueD == ScratchState.valueE) {
                            ScratchState.valueB = (ScratchState.valueB + size - 1) % size;
                            ScratchState.valueC = (ScratchState.valueC + size - 1) % size;
                            int first = ScratchState.valueB * size + ScratchState.valueD;
                            int second = ScratchState.valueC * size + ScratchState.valueE;
                            int position = ScratchState.valueA;
                            output[position] = table[first];
                            output[position + 1] = table[second];
                        } else if (ScratchState.valueB == ScratchState.valueC) {
                            ScratchState.valueD = (ScratchState.valueD + size - 1) % size;
                            ScratchState.valueE = (ScratchState.valueE + size - 1) % size;
                            int first = ScratchState.valueB * size + ScratchState.valueD;
                            int second = ScratchState.valueC * size + ScratchState.valueE;
                            int position = ScratchState.valueA;
                            output[position] = table[first];
                            output[position + 1] = table[second];
                        } else {
                            int first = ScratchState.valueB * size + ScratchState.valueE;
                            int second = ScratchState.valueC * size + ScratchState.valueD;
                            int position = ScratchState.valueA;
                            output[position] = table[first];
                            output[position + 1] = table[second];
                        }
                    }
                    ScratchState.valueA += 2;
                }
            }
            for (int position = 0; position < length; position++) {
                output[position] ^= 0x359a;
            }
            decoded = new String(output);
        }
        result[0] = decoded;
    }

    static void initTables() {
        ObfuscatedStrings.charTable = new char[]{};
        ObfuscatedStrings.modulus = '\u0004';
    }
}
