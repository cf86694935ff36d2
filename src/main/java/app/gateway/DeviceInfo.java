/*
 * Holds device and transaction attributes that the setters store and the l_2 getters return.
 * Before returning, each getter logs a debug message whose tag and text come from decodeShifted or
 * decodeXor. k and l do not return raw strings; they hand the OS version and device model strings
 * to HexCodec2 and return the converted enum values. Every method advances the static flowCounter
 * and flowState, so all instances share them. Some methods branch on the parity of these counters
 * and can end in a thrown exception. The two decoders lock shared static state in CipherState and
 * CounterLock.
 */
package app.gateway;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import cipher.CounterLock;
import cipher.CipherState;

import com.welrotec.mfs.fenlafen.mobilegateway.l_2;
import com.welrotec.mfs.fenlafen.mobilegateway.utils.ResponseStatus;
import com.welrotec.mfs.fenlafen.mobilegateway.utils.TransactionType;

import util.codec2.HexCodec2;
import util.h.xy.logging.SecureLogger;

public final class DeviceInfo implements l_2 {
    /**
     * Multiplied by each character position in decodeXor. The product is XORed in as a long and
     * then cast to char, so only its low 16 bits reach the output.
     */
    private static long longKey = -8484145175947705239L;
    /**
     * Subtracted from every character in decodeShifted after the offset is added.
     */
    private static int charKey = 133;
    // Counters that drive the opaque control flow
    private static int flowCounter = 1;
    /**
     * Starts at 0 while flowCounter starts at 1. Each update stores (other counter + constant) %
     * 128, so both stay within 0..127. The updates are not synchronized.
     */
    private static int flowState;
    /**
     * decodeXor reads this table from position start onward, so it must hold at least start +
     * length entries for a call to complete.
     */
    private static char[] chars = {};


    /**
     * Each field is written only by its setter and read by a getter. Nothing checks the values, so
     * null is stored and returned as given.
     */
    private String transactionId;
    private String token;
    private String userId;
    private double latitude;
    private String serviceId;
    private String appName;
    private String hostName;
    private String deviceModel;
    private String countryCode;
    private String region;
    private String osVersion;

    /**
     * Logs, then returns the stored host name. The counters update in turn: with flowState 0, step
     * is 115, flowCounter becomes 115, and flowState becomes (115 + 83) % 128 = 70.
     */
    @Override
    public final String b() {
        int step = flowState + 115;
        flowCounter = step % 128;
        int parity = step % 2;
        // Every platform call in these arguments takes constant inputs, so the length, offset and
        // rotation are fixed numbers passed to the decoders.
        SecureLogger.logDebug(decodeShifted(TextUtils.indexOf("", "", 0, 0) + 4,
                211 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), 4 - Drawable.resolveOpacity(0, 0),
                "", false).intern(),
                decodeXor(7 - KeyEvent.getDeadChar(0, 0), TextUtils.getOffsetAfter("", 0),
                (char) ((KeyEvent.getMaxKeyCode() >> 16) + 57053)).intern());
        String hostName = this.hostName;
        int nextStep = flowCounter + 83;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
        return hostName;
    }

    /**
     * Logs, then returns the stored country code. It reads flowState twice, so its second update
     * overwrites flowCounter again rather than flowState.
     */
    @Override
    public final String c() {
        int step = flowState + 111;
        flowCounter = step % 128;
        int parity = step % 2;
        int tagLength = 4 - (android.os.Process.myTid() >> 22);
        int tagOffset = Color.blue(0) + 211;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        String tag = decodeShifted(tagLength, tagOffset,
                5 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), "", false).intern();
        int messageLength = 6 - TextUtils.indexOf("", "", 0, 0);
        int messageStart = 25 - TextUtils.indexOf("", "", 0, 0);
        float complexValue = TypedValue.complexToFloat(0);
        SecureLogger.logDebug(tag, decodeXor(messageLength, messageStart,
                (char) (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1)).intern());
        String countryCode = this.countryCode;
        int nextStep = flowState + 9;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return countryCode;
    }

    /**
     * Logs, then returns latitude. Here flowCounter drives flowState: with flowCounter 1, step is
     * 126, so flowState becomes 126 and flowCounter becomes (126 + 53) % 128 = 51.
     */
    @Override
    public final double d() {
        int step = flowCounter + 125;
        flowState = step % 128;
        int parity = step % 2;
        long cpuTime = android.os.Process.getElapsedCpuTime();
        String tag = decodeShifted((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 3,
                (ViewConfiguration.getScrollBarSize() >> 8) + 211, 4 - Color.red(0), "", false).intern();
        int messageLength = 5 - KeyEvent.keyCodeFromString("");
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        // The message uses reverse true, so decodeShifted reverses the characters after rotating
        // them.
        SecureLogger.logDebug(tag,
                decodeShifted(messageLength, (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 202,
                TextUtils.getTrimmedLength("") + 2, "", true).intern());
        double latitude = this.latitude;
        int nextStep = flowState + 53;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return latitude;
    }

    /**
     * Logs, then returns the stored region, updating flowState from flowCounter on both steps.
     */
    @Override
    public final String f() {
        int step = flowCounter + 59;
        flowState = step % 128;
        int parity = step % 2;
        int tagLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 4;
        int tagOffset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 211;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        SecureLogger.logDebug(decodeShifted(tagLength, tagOffset,
                5 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), "", false).intern(),
                decodeXor(6 - ImageFormat.getBitsPerPixel(0), TextUtils.lastIndexOf("", '0', 0, 0) + 32,
                (char) (13439 - View.combineMeasuredStates(0, 0))).intern());
        String region = this.region;
        int nextStep = flowCounter + 73;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
        return region;
    }

    /**
     * Logs, then returns the stored transaction id; like f, both counter steps read flowCounter.
     */
    @Override
    public final String getTransactionId() {
        int step = flowCounter + 47;
        flowState = step % 128;
        int parity = step % 2;
        SecureLogger.logDebug(decodeShifted((android.os.Process.myPid() >> 22) + 4,
                TextUtils.lastIndexOf("", '0') + 212, TextUtils.lastIndexOf("", '0') + 5, "", false).intern(),
                decodeXor(6 - Color.red(0), Color.argb(0, 0, 0, 0) + 19,
                (char) (TextUtils.lastIndexOf("", '0', 0) + 38073)).intern());
        String transactionId = this.transactionId;
        int nextStep = flowCounter + 51;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
        return transactionId;
    }

    /**
     * Logs and returns the token, but only on an odd nextStep.
     */
    @Override
    public final String h() {
        int step = flowState + 111;
        flowCounter = step % 128;
        int parity = step % 2;
        int tagLength = 4 - TextUtils.getCapsMode("", 0, 0);
        int tagOffset = (android.os.Process.myTid() >> 22) + 211;
        long threadTime = SystemClock.currentThreadTimeMillis();
        // This rotation compares the thread time with -1 rather than 0, so any time of 0 or more
        // gives a rotation of 4.
        SecureLogger.logDebug(decodeShifted(tagLength, tagOffset,
                5 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), "", false).intern(),
                decodeShifted(5 - ImageFormat.getBitsPerPixel(0), (ViewConfiguration.getTouchSlop() >> 8) + 202,
                2 - (android.os.Process.myPid() >> 22), "", true).intern());
        String token = this.token;
        int nextStep = flowState + 19;
        flowCounter = nextStep % 128;
        // flowState is unchanged since the method began, so the result depends on its parity.
        // flowState 0 gives 19 and returns the token; flowState 1 gives 20 and reaches throw null,
        // which raises a NullPointerException.
        if (nextStep % 2 != 0) {
            return token;
        }
        throw null;
    }

    /**
     * Logs, then returns the stored service id; both decodes use decodeShifted, the message one
     * reversed.
     */
    @Override
    public final String i() {
        int step = flowState + 57;
        flowCounter = step % 128;
        int parity = step % 2;
        SecureLogger.logDebug(decodeShifted((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 4,
                TextUtils.indexOf("", "", 0, 0) + 211, 4 - (ViewConfiguration.getEdgeSlop() >> 16),
                "", false).intern(),
                decodeShifted(6 - (ViewConfiguration.getLongPressTimeout() >> 16), TextUtils.getOffsetAfter("", 0) + 207,
                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 5, "", true).intern());
        String serviceId = this.serviceId;
        int nextStep = flowState + 123;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return serviceId;
    }

    /**
     * Logs, then returns the stored user id; both decodes use decodeShifted without reversing.
     */
    @Override
    public final String j() {
        int step = flowCounter + 37;
        flowState = step % 128;
        int parity = step % 2;
        float complexValue = TypedValue.complexToFloat(0);
        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        SecureLogger.logDebug(decodeShifted(4 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1),
                212 - (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1), Color.red(0) + 4,
                "", false).intern(),
                decodeShifted(View.getDefaultSize(0, 0) + 6, 205 - MotionEvent.axisFromString(""),
                TextUtils.getCapsMode("", 0, 0) + 4, "", false).intern());
        String userId = this.userId;
        int nextStep = flowState + 103;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return userId;
    }

    /**
     * Converts the string given to setOsVersion with HexCodec2.toResponseStatus on every call, so
     * the result is never cached.
     */
    @Override
    public final ResponseStatus k() {
        int step = flowState + 93;
        flowCounter = step % 128;
        int parity = step % 2;
        SecureLogger.logDebug(decodeShifted(4 - View.MeasureSpec.makeMeasureSpec(0, 0),
                AndroidCharacter.getMirror('0') + 163, 4 - View.MeasureSpec.makeMeasureSpec(0, 0), "", false).intern(),
                decodeXor(6 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), 13 - View.combineMeasuredStates(0, 0),
                (char) (KeyEvent.getDeadChar(0, 0) + 44436)).intern());
        ResponseStatus status = HexCodec2.toResponseStatus(this.osVersion);
        int nextStep = flowState + 111;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return status;
    }

    /**
     * Converts the string given to setDeviceModel with HexCodec2.toTransactionType on every call.
     */
    @Override
    public final TransactionType l() {
        int step = flowState + 109;
        flowCounter = step % 128;
        int parity = step % 2;
        float complexValue = TypedValue.complexToFloat(0);
        String tag = decodeShifted((complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 4,
                211 - Drawable.resolveOpacity(0, 0), 4 - Color.alpha(0), "", false).intern();
        float maxVolume = AudioTrack.getMaxVolume();
        SecureLogger.logDebug(tag,
                decodeXor((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 5,
                (ViewConfiguration.getWindowTouchSlop() >> 8) + 7, (char) ExpandableListView.getPackedPositionGroup(0L))
                .intern());
        TransactionType type = HexCodec2.toTransactionType(this.deviceModel);
        int nextStep = flowState + 71;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return type;
    }

    /**
     * Logs, then returns the stored app name.
     */
    @Override
    public final String m() {
        int step = flowState + 21;
        flowCounter = step % 128;
        int parity = step % 2;
        int tagLength = TextUtils.getTrimmedLength("") + 4;
        int tagOffset = 211 - Color.red(0);
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        SecureLogger.logDebug(decodeShifted(tagLength, tagOffset,
                (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 4, "", false).intern(),
                decodeShifted(6 - Gravity.getAbsoluteGravity(0, 0), View.getDefaultSize(0, 0) + 205,
                3 - Gravity.getAbsoluteGravity(0, 0), "", true).intern());
        String appName = this.appName;
        int nextStep = flowCounter + 43;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
        return appName;
    }

    /**
     * Like most setters, stores the value between two counter updates and checks nothing.
     */
    public final void setToken(String token) {
        int step = flowCounter + 37;
        flowState = step % 128;
        int parity = step % 2;
        this.token = token;
        int nextStep = flowState + 25;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * The field is stored before the parity test. flowState is not changed here, so an even
     * flowState (0 gives 97) returns normally, while an odd one reaches throw null after the value
     * is already set.
     */
    public final void setUserId(String userId) {
        int step = flowState + 57;
        flowCounter = step % 128;
        int parity = step % 2;
        this.userId = userId;
        int nextStep = flowState + 97;
        flowCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * The parity branch is empty, so the value is always stored; flowState is left unchanged.
     */
    public final void setServiceId(String serviceId) {
        int step = flowState + 83;
        flowCounter = step % 128;
        if (!(step % 2 == 0)) {

        }
        this.serviceId = serviceId;
    }

    public final void setAppName(String appName) {
        int step = flowState + 43;
        flowCounter = step % 128;
        int parity = step % 2;
        this.appName = appName;
        int nextStep = flowCounter + 49;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * The value is stored before the test. flowCounter 1 gives step 38, marker 99 and a normal
     * return; flowCounter 0 gives 37, marker 94 and a NullPointerException from throw null.
     */
    public final void setTransactionId(String transactionId) {
        int step = flowCounter + 37;
        flowState = step % 128;
        int marker = step % 2 != 0 ? 94 : 99;
        this.transactionId = transactionId;
        if (marker != 94) {
            return;
        }
        throw null;
    }

    public final void setLatitude(double latitude) {
        int step = flowState + 41;
        flowCounter = step % 128;
        int parity = step % 2;
        this.latitude = latitude;
        int nextStep = flowState + 35;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * As in setServiceId, the empty branch means the value is always stored.
     */
    public final void setDeviceModel(String deviceModel) {
        int step = flowCounter + 13;
        flowState = step % 128;
        if (!(step % 2 == 0)) {

        }
        this.deviceModel = deviceModel;
    }

    /**
     * The empty branch lets every call store the value, then flowCounter is updated from the new
     * flowState.
     */
    public final void setOsVersion(String osVersion) {
        int step = flowCounter + 51;
        flowState = step % 128;
        if (!(step % 2 == 0)) {

        }
        this.osVersion = osVersion;
        int nextStep = flowState + 17;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    public final void setCountryCode(String countryCode) {
        int step = flowCounter + 119;
        flowState = step % 128;
        int parity = step % 2;
        this.countryCode = countryCode;
        int nextStep = flowState + 111;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    public final void setHostName(String hostName) {
        int step = flowState + 9;
        flowCounter = step % 128;
        int parity = step % 2;
        this.hostName = hostName;
        int nextStep = flowCounter + 67;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    public final void setRegion(String region) {
        int step = flowState + 83;
        flowCounter = step % 128;
        int parity = step % 2;
        this.region = region;
        int nextStep = flowState + 107;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    // Decodes a string by shifting each character, rotating the result and optionally reversing it
    private static String decodeShifted(int length, int offset, int rotation, String encoded, boolean reverse) {
        // A null encoded string leaves input null, so any length above 0 fails on the first read.
        char[] input;
        if (encoded != null) {
            input = encoded.toCharArray();
        } else {
            input = null;
        }
        // The index, current and rotation values live in static CipherState fields, so the lock
        // keeps concurrent decodes from sharing them midway.
        synchronized (CipherState.lock) {
            char[] output = new char[length];
            CipherState.index = 0;
            while (true) {
                int index = CipherState.index;
                if (index >= length) {
                    break;
                }
                CipherState.current = input[index];
                // Each character becomes input + offset - charKey; for example, 10 with offset 211
                // gives 10 + 211 - 133 = 88.
                output[index] = (char) (CipherState.current + offset);
                int shiftedIndex = CipherState.index;
                output[shiftedIndex] = (char) (output[shiftedIndex] - charKey);
                CipherState.index = shiftedIndex + 1;
            }
            // Rotates left by rotation places. With length 4 and rotation 1, "abcd" becomes
            // "bcda": copy[0] moves to the last slot and copy[1..3] to the front. A rotation above
            // length makes arraycopy throw.
            if (rotation > 0) {
                CipherState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(output, 0, copy, 0, length);
                System.arraycopy(copy, 0, output, length - CipherState.rotation, CipherState.rotation);
                System.arraycopy(copy, CipherState.rotation, output, 0, length - CipherState.rotation);
            }

            // Reversal runs after rotation, so "bcda" becomes "adcb".
            if (reverse) {
                char[] reversed = new char[length];
                CipherState.index = 0;
                while (true) {
                    int index = CipherState.index;
                    if (index >= length) {
                        break;
                    }
                    reversed[index] = output[(length - index) - 1];
                    CipherState.index = index + 1;
                }
                output = reversed;
            }
            return (new String(output));
        }
    }

    // Decodes a string by XOR-ing the shared character table with a position-based key and a mask
    private static String decodeXor(int length, int start, char mask) {
        char[] result;
        // The static CounterLock.index is the loop counter, so the lock serializes callers that
        // share it.
        synchronized (CounterLock.lock) {
            char[] output = new char[length];
            CounterLock.index = 0;
            while (true) {
                int index = CounterLock.index;
                if (index >= length) {
                    result = output;
                    break;
                }
                // The table char, the key product and the mask are combined as longs and cast back
                // to char. At index 0 the product is 0, so the first char is chars[start] ^ mask.
                output[index] = (char) (chars[start + index] ^ (((long) index) * longKey) ^ mask);
                CounterLock.index = index + 1;
            }
            return (new String(result));
        }
    }
}
