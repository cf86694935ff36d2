package com.welrotec.mfs.fenlafen.dcm;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.HashMap;
import java.util.Map;

import codec.SharedLongHelperState;
import util.h.xy.logging.SecureLogger;

/**
 * The ByteArrayStore stores byte arrays under string keys.
 */
public class ByteArrayStore {

    public static final byte KEY_MARKER_C = (byte) 0x61;
    public static final byte KEY_MARKER_B = (byte) 0x4F;

    private final Map<String, byte[]> entries = new HashMap<>();

    public ByteArrayStore(){
    }



    public String[] getKeys(){
        int counter = stateCounter + 109;
        getLastIndex = counter % 128;
        int parity = counter % 2;
        String tag = decodeString(3 - android.os.Process.getGidForName(""), true, "",
                3 - Color.argb(0, 0, 0, 0), 270 - ImageFormat.getBitsPerPixel(0)).intern();
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        SecureLogger.logDebug(tag,
                decodeString((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 8, false,
                "", TextUtils.getOffsetBefore("", 0) + 2,
                260 - TextUtils.indexOf("", '0')).intern());
        String[] keys = entries.keySet().toArray(new String[entries.keySet().size()]);
        int counterAfter = stateCounter + 85;
        getLastIndex = counterAfter % 128;
        int parityAfter = counterAfter % 2;
        return keys;
    }

    /**
     * Fnc to get the Bytes saved under the key.
     * @param key field required to identify the entry
     * @return byte array or NULL value if the item not exists.
     */
    public byte[] getBytes(final String key) {
        int counter = stateCounter + 103;
        getLastIndex = counter % 128;
        int parity = counter % 2;
        SecureLogger.logDebug(decodeString(3 - (byte) KeyEvent.getModifierMetaStateMask(), true, "",
                View.MeasureSpec.getMode(0) + 3, Gravity.getAbsoluteGravity(0, 0) + 271).intern(),
                decodeString(KeyEvent.getDeadChar(0, 0) + 8, true, "",
                (ViewConfiguration.getLongPressTimeout() >> 16) + 6, 261 - TextUtils.getOffsetAfter("", 0)).intern());
        byte[] bytes = entries.get(key);
        int counterAfter = getLastIndex + 117;
        stateCounter = counterAfter % 128;
        int parityAfter = counterAfter % 2;
        return bytes;
    }

    /**
     * Fnc to save information in byte array format.
     * @param key field that will be used to identify the entry
     * @param bytes information to be stored.
     */
    public void putBytes(final String key, final byte[] bytes) {
        int counter = stateCounter + 73;
        getLastIndex = counter % 128;
        int parity = counter % 2;
        String tag = decodeString(4 - KeyEvent.getDeadChar(0, 0), true, "",
                3 - ExpandableListView.getPackedPositionType(0L), TextUtils.lastIndexOf("", '0') + 272).intern();
        int length = 7 - Color.alpha(0);
        int startPoint = TextUtils.getTrimmedLength("") + 3;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        SecureLogger.logDebug(tag,
                decodeString(length, true, "", startPoint,
                262 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern());
        if (key != null){
           entries.put(key,bytes);
        }
        int counterAfter = getLastIndex + 7;
        stateCounter = counterAfter % 128;
        int parityAfter = counterAfter % 2;
    }

    // Obfuscation constant
    private static int initialisationVector = 193;
    private static int getLastIndex = 0;
    private static int stateCounter = 1;


    /**
     * Decodes an obfuscated string: shifts every character, rotates the result and optionally reverses it.
     *
     * @param length     number of characters to be returned.
     * @param reverse    flag to show if string will be reverse.
     * @param str        the string to be decoded.
     * @param startPoint rotation offset.
     * @param addVal     value to add to each character.
     * @return a decoded String.
     */
    private static String decodeString(int length, boolean reverse,  String str, int startPoint, int addVal) {
        char[] sourceString = str != null ? str.toCharArray() : null;
        synchronized (SharedLongHelperState.lock) {
            char[] returnString = new char[length];
            SharedLongHelperState.index = 0;
            while (SharedLongHelperState.index < length) {
                SharedLongHelperState.current = sourceString[SharedLongHelperState.index];
                returnString[SharedLongHelperState.index] = (char) ((SharedLongHelperState.current + addVal));
                returnString[SharedLongHelperState.index] -= (char) initialisationVector;
                SharedLongHelperState.index++;
            }
            char[] swapString;

            if (startPoint > 0) {
                SharedLongHelperState.shift = startPoint;
                swapString = new char[length];
                System.arraycopy(returnString, 0, swapString, 0, length);
                System.arraycopy(swapString, 0, returnString, length - SharedLongHelperState.shift, SharedLongHelperState.shift);
                System.arraycopy(swapString, SharedLongHelperState.shift, returnString, 0, length - SharedLongHelperState.shift);
            }

            if (reverse) {
                swapString = new char[length];

                for (SharedLongHelperState.index = 0; SharedLongHelperState.index < length; SharedLongHelperState.index++) {
                    swapString[SharedLongHelperState.index] = returnString[length - SharedLongHelperState.index - 1];
                }

                returnString = swapString;
            }

            return new String(returnString);
        }
    }
}
