/*
 * Holds enrollment strings (device, server, credentials, nonce, signature, locale and more) plus a
 * header map, with a setter for each string and getters a() through p() that return them. Each
 * getter first builds a tag and a message by XOR-decoding static character data through
 * decodeSlice or decodeWithKey and hands both to SecureLogger.logDebug, and only then reads its
 * field. Every getter and setter also steps the shared static counters sequenceIndex and
 * sequenceOffset, so any access on any instance changes class-wide state. The decoders serialize
 * on locks owned by CounterLock and DecodeState3 and keep their loop position in those classes'
 * static fields.
 */
package util.enrollment;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.HashMap;

import codec.CounterLock;
import codec.DecodeState3;
import com.welrotec.mfs.fenlafen.mobilegateway.enrollment.h_2;
import util.h.xy.logging.SecureLogger;

public final class EnrollmentSettings implements h_2
{
    /**
     * The two counters feed each other: each update takes one counter plus a constant, reduced
     * modulo 128, so from their non-negative start values of 0 and 1 they stay within 0..127.
     */
    private static int sequenceIndex;
    private static int sequenceOffset = 1;
    /**
     * cipherSeed, cipherShift and cipherKeyB are XORed into every character decodeWithKey
     * produces; because the result is cast to char, only the low 16 bits of cipherKeyB matter.
     */
    private static char cipherSeed = '\0';
    /**
     * Source text for decodeSlice; a call reads cipherData[offset] through cipherData[offset +
     * length - 1].
     */
    private static char[] cipherData = {};
    private static long cipherKeyB = -4308065550535892766L;
    private static int cipherShift = 0;
    /**
     * Multiplied by the character position in decodeSlice, so each position gets a different mask.
     */
    private static long cipherKeyA = -3149939241161798782L;
    /**
     * Instance fields stay null until their setter runs, and the getters return them unchanged.
     */
    private String deviceId;
    private String serverUrl;
    private String sessionToken;
    private String username;
    private String password;
    private String nonce;
    private String signature;
    private String timestamp;
    private String appVersion;
    private String locale;
    private String region;
    private String certificate;
    private String endpoint;
    private String realm;
    private String apiKey;
    /**
     * The header map has no setter; it is filled only through the reference that k() returns.
     */
    private HashMap<String, String> headers;

    public EnrollmentSettings()
    {
        // Only the map is created here, so k() returns a non-null map while every string getter
        // returns null until its setter is called.
        headers = new HashMap<>();
    }

    // Decodes data by mixing it with a key stream derived from the seed and state characters.
    private static String decodeWithKey(char seedMask, String seed, int increment, String data, String state)
    {
        // A null argument becomes a null array and the clone calls below then throw
        // NullPointerException, so all three text arguments must be non-null.
        char[] stateChars = state != null ? state.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        // DecodeState3.index and DecodeState3.current are static, so without this lock two threads
        // decoding at once would advance the same loop index.
        synchronized (DecodeState3.lock)
        {
            // keys and carries act as four-slot rings indexed by position modulo 4, so seed and
            // state need at least four characters; seed needs one even when data is empty, because
            // keys[0] is written before the loop.
            char[] keys = seedChars.clone();
            char[] carries = stateChars.clone();
            // The mask touches only the first key, and the increment lands in carries[2], which is
            // the carry read first, since position 0 gives (0 + 2) % 4 = 2.
            keys[0] = (char) (seedMask ^ keys[0]);
            carries[2] += (char) increment;
            int length = dataChars.length;
            char[] result = new char[length];
            DecodeState3.index = 0;
            while (true)
            {
                int position = DecodeState3.index;
                if (position >= length)
                {
                    return new String(result);
                }
                // For position 5 the carry comes from slot 3 and slot 0 is rewritten, while the
                // key is read from slot 1.
                int carryIndex = (position + 2) % 4;
                int targetIndex = (position + 3) % 4;
                // The new key is the old key times 32718 plus the carry, modulo 65535; it is also
                // published in DecodeState3.current.
                char mixed = DecodeState3.current = (char) ((keys[position % 4] * 32718 + carries[carryIndex]) % 65535);
                // The carry for the target slot is the integer quotient of the same kind of sum,
                // so the next step that reads this slot sees the overflow.
                carries[targetIndex] = (char) ((keys[targetIndex] * 32718 + carries[carryIndex]) / 65535);
                keys[targetIndex] = mixed;
                int current = DecodeState3.index;
                // XOR with the long promotes the expression to long; the casts to int and then
                // char keep only the low 16 bits.
                result[current] = (char) (int) (dataChars[current] ^ keys[targetIndex] ^ cipherKeyB ^ cipherShift ^ cipherSeed);
                // The loop position lives in the shared static field and the loop stops once it
                // reaches the data length.
                DecodeState3.index = current + 1;
            }
        }
    }

    // Decodes a slice of the shared cipher data starting at the given offset.
    private static String decodeSlice(int length, int offset, char key)
    {
        // CounterLock.index is static and shared, so the lock keeps concurrent decodes from
        // stepping on each other's position.
        synchronized (CounterLock.lock)
        {
            char[] result = new char[length];
            CounterLock.index = 0;
            while (true)
            {
                int position = CounterLock.index;
                if (position >= length)
                {
                    return new String(result);
                }
                // At position 0 the multiplier term is 0, so the first character is just
                // cipherData[offset] XOR key; offset + length must not exceed cipherData.length or
                // the read throws ArrayIndexOutOfBoundsException, while length 0 returns an empty
                // string without reading.
                result[position] = (char) (int) (cipherData[offset + position] ^ position * cipherKeyA ^ key);
                position++;
                CounterLock.index = position;
            }
        }
    }

    @Override
    public final String a()
    {
        // With fresh class state sequenceOffset is 1, so next is 112 and sequenceIndex becomes
        // 112.
        int next = sequenceOffset + 111;
        sequenceIndex = next % 128;
        int parity = next % 2;
        // Any timeout below 65536 shifts to 0, which gives a length of 4.
        int tagLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 4;
        int tagOffset = View.resolveSize(0, 0);
        long threadTime = SystemClock.currentThreadTimeMillis();
        // The key is 1 minus the sign of threadTime compared with -1, so any thread time above -1
        // gives key 0.
        String tag = decodeSlice(tagLength, tagOffset,
                (char) (1 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1))).intern();
        float minVolume = AudioTrack.getMinVolume();
        SecureLogger.logDebug(tag,
                decodeSlice((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 8,
                        12 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) TextUtils.indexOf("", "", 0)).intern());
        // The field is read only after both log strings have been decoded and logged.
        String serverUrl = this.serverUrl;
        int after = sequenceOffset + 33;
        sequenceIndex = after % 128;
        // An odd value picks 44, which fails this test, so only an even after value returns
        // serverUrl.
        if ((after % 2 != 0 ? 44 : 21) != 44)
        {
            return serverUrl;
        }
        try
        {
            throw null;
        }
        catch (Throwable e)
        {
            throw e;
        }
    }

    @Override
    public final String b()
    {
        // Getters alternate direction: this one reads sequenceIndex and writes sequenceOffset, and
        // the closing update reads the new sequenceOffset back.
        int next = sequenceIndex + 29;
        sequenceOffset = next % 128;
        int parity = next % 2;
        String tag = decodeSlice(Gravity.getAbsoluteGravity(0, 0) + 4, KeyEvent.getMaxKeyCode() >> 16,
                (char) (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern();
        // PointF.length(0, 0) is 0, so its sign adds nothing and the message length is 8.
        float pointLength = PointF.length(0.0F, 0.0F);
        SecureLogger.logDebug(tag,
                decodeSlice(8 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1), 4 - View.combineMeasuredStates(0, 0),
                        (char) ((ViewConfiguration.getTouchSlop() >> 8) + 59327)).intern());
        String deviceId = this.deviceId;
        int after = sequenceOffset + 95;
        sequenceIndex = after % 128;
        int afterParity = after % 2;
        // Unlike a(), this getter has no parity check and returns the field on every call.
        return deviceId;
    }

    @Override
    public final String c()
    {
        // The result replaces sequenceOffset, and the update at the end of the method builds on
        // that new value.
        int next = sequenceIndex + 81;
        sequenceOffset = next % 128;
        int parity = next % 2;
        int tagLength = ExpandableListView.getPackedPositionChild(0L) + 5;
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // The offset is the sign of the converted degrees, so a zero conversion starts the tag at
        // cipherData[0].
        String tag = decodeSlice(tagLength, degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1,
                (char) (ViewConfiguration.getScrollBarSize() >> 8)).intern();
        int messageLength = 9 - View.resolveSizeAndState(0, 0, 0);
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        SecureLogger.logDebug(tag,
                decodeSlice(messageLength, 38 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                        (char) Gravity.getAbsoluteGravity(0, 0)).intern());
        String nonce = this.nonce;
        int after = sequenceOffset + 49;
        sequenceIndex = after % 128;
        // Only an even after value returns nonce.
        if ((after % 2 == 0 ? 1 : 0) == 1)
        {
            return nonce;
        }
        try
        {
            throw null;
        }
        catch (Throwable e)
        {
            throw e;
        }
    }

    @Override
    public final String d()
    {
        int next = sequenceIndex + 71;
        sequenceOffset = next % 128;
        int parity = next % 2;
        String tag = decodeSlice(4 - (ViewConfiguration.getScrollBarSize() >> 8), View.combineMeasuredStates(0, 0),
                (char) (-1 - TextUtils.indexOf("", '0'))).intern();
        float friction = ViewConfiguration.getScrollFriction();
        SecureLogger.logDebug(tag,
                decodeWithKey((char) (1 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1)),
                        "", -218493391 - TextUtils.indexOf("", "", 0, 0),
                        "", "").intern());
        String password = this.password;
        int after = sequenceOffset + 123;
        sequenceIndex = after % 128;
        // An even after value selects 33 and returns password.
        if ((after % 2 != 0 ? 92 : 33) == 33)
        {
            return password;
        }
        try
        {
            throw null;
        }
        catch (Throwable e)
        {
            throw e;
        }
    }

    @Override
    public final String e()
    {
        int next = sequenceIndex + 109;
        sequenceOffset = next % 128;
        int parity = next % 2;
        // A long-press timeout below 65536 ms shifts to 0, giving a length of 4.
        int tagLength = 4 - (ViewConfiguration.getLongPressTimeout() >> 16);
        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
        long uptime = SystemClock.uptimeMillis();
        String tag = decodeSlice(tagLength, packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1,
                (char) (1 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1))).intern();
        float complexValue = TypedValue.complexToFloat(0);
        SecureLogger.logDebug(tag,
                decodeSlice(8 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1),
                        (byte) KeyEvent.getModifierMetaStateMask() + 73, (char) (android.os.Process.myPid() >> 22)).intern());
        String certificate = this.certificate;
        // This second update reads sequenceIndex again and overwrites the first sequenceOffset
        // write; with sequenceIndex at 10 the offset becomes 119 and then 127.
        int after = sequenceIndex + 117;
        sequenceOffset = after % 128;
        int afterParity = after % 2;
        return certificate;
    }

    @Override
    public final String f()
    {
        int next = sequenceOffset + 93;
        sequenceIndex = next % 128;
        int parity = next % 2;
        long elapsed = SystemClock.elapsedRealtime();
        // A positive elapsedRealtime has sign 1, so the tag length is 5 - 1 = 4.
        SecureLogger.logDebug(decodeSlice(5 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1), View.resolveSize(0, 0),
                        (char) (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(),
                decodeWithKey((char) TextUtils.indexOf("", ""), "", KeyEvent.normalizeMetaState(0),
                        "", "").intern());
        String appVersion = this.appVersion;
        // Again both updates read sequenceIndex, so only this later sequenceOffset value survives.
        int after = sequenceIndex + 113;
        sequenceOffset = after % 128;
        int afterParity = after % 2;
        return appVersion;
    }

    @Override
    public final String g()
    {
        int next = sequenceOffset + 9;
        sequenceIndex = next % 128;
        int parity = next % 2;
        float maxVolume = AudioTrack.getMaxVolume();
        // The tag and the message are built inline as the two logDebug arguments, tag first.
        SecureLogger.logDebug(decodeSlice(5 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), Drawable.resolveOpacity(0, 0),
                        (char) (KeyEvent.getMaxKeyCode() >> 16)).intern(),
                decodeSlice(View.resolveSize(0, 0) + 9, 54 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (char) (KeyEvent.keyCodeFromString("") + 65124)).intern());
        // Returned as stored; null if setLocale was never called.
        String locale = this.locale;
        int after = sequenceOffset + 13;
        sequenceIndex = after % 128;
        int afterParity = after % 2;
        return locale;
    }

    @Override
    public final String h()
    {
        int next = sequenceOffset + 17;
        sequenceIndex = next % 128;
        int parity = next % 2;
        // The fade duration shifted by 16 is 0 for values under 65536, leaving length 4.
        int tagLength = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 4;
        long threadTime = SystemClock.currentThreadTimeMillis();
        // Color.rgb(0, 0, 0) packs alpha 0xFF and returns -16777216 as an int, so adding 16777216
        // makes the seed mask 0 and leaves the first seed character unchanged.
        SecureLogger.logDebug(decodeSlice(tagLength, (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1,
                        (char) (android.os.Process.getGidForName("") + 1)).intern(),
                decodeWithKey((char) (Color.rgb(0, 0, 0) + 16777216), "",
                        ViewConfiguration.getKeyRepeatTimeout() >> 16, "",
                        "").intern());
        String timestamp = this.timestamp;
        int after = sequenceOffset + 63;
        sequenceIndex = after % 128;
        int afterParity = after % 2;
        return timestamp;
    }

    @Override
    public final String i()
    {
        int next = sequenceIndex + 61;
        sequenceOffset = next % 128;
        int parity = next % 2;
        // A gravity of 0 resolves to 0, so the tag length is 4 and the key comes from the maximum
        // fling velocity shifted by 16.
        SecureLogger.logDebug(decodeSlice(4 - Gravity.getAbsoluteGravity(0, 0), Drawable.resolveOpacity(0, 0),
                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(),
                decodeWithKey((char) ExpandableListView.getPackedPositionType(0L), "",
                        -1 - TextUtils.lastIndexOf("", '0', 0), "",
                        "").intern());
        // Like f(), the field is returned regardless of the counter parity.
        String endpoint = this.endpoint;
        int after = sequenceOffset + 97;
        sequenceIndex = after % 128;
        int afterParity = after % 2;
        return endpoint;
    }

    @Override
    public final String j()
    {
        int next = sequenceOffset + 17;
        sequenceIndex = next % 128;
        int parity = next % 2;
        int tagLength = 4 - ExpandableListView.getPackedPositionType(0L);
        long threadTime = SystemClock.currentThreadTimeMillis();
        SecureLogger.logDebug(decodeSlice(tagLength, (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) - 1,
                        (char) KeyEvent.keyCodeFromString("")).intern(),
                decodeSlice((ViewConfiguration.getKeyRepeatDelay() >> 16) + 8, 47 - TextUtils.getOffsetBefore("", 0),
                        (char) (287 - TextUtils.lastIndexOf("", '0'))).intern());
        String signature = this.signature;
        // Both updates read sequenceIndex, so the second overwrites the sequenceOffset written at
        // the start.
        int after = sequenceIndex + 45;
        sequenceOffset = after % 128;
        int afterParity = after % 2;
        return signature;
    }

    @Override
    public final HashMap<String, String> k()
    {
        int next = sequenceOffset + 71;
        sequenceIndex = next % 128;
        int parity = next % 2;
        int tagLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 4;
        int tagOffset = android.os.Process.getGidForName("") + 1;
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        String tag = decodeSlice(tagLength, tagOffset,
                (char) (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)).intern();
        char key = (char) TextUtils.indexOf("", "", 0);
        long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
        SecureLogger.logDebug(tag,
                decodeWithKey(key, "",
                        (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1) + 1,
                        "", "").intern());
        // The live map is returned, not a copy, so entries a caller puts in it are what later k()
        // calls return.
        HashMap<String, String> headers = this.headers;
        int after = sequenceOffset + 49;
        sequenceIndex = after % 128;
        int afterParity = after % 2;
        return headers;
    }

    @Override
    public final String l()
    {
        int next = sequenceIndex + 117;
        sequenceOffset = next % 128;
        int parity = next % 2;
        int tagLength = View.getDefaultSize(0, 0) + 4;
        int deadChar = KeyEvent.getDeadChar(0, 0);
        float maxVolume = AudioTrack.getMaxVolume();
        String tag = decodeSlice(tagLength, deadChar, (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))).intern();
        // The cast to byte keeps the low 8 bits of the mask as a signed value before 10 is added.
        int messageLength = (byte) KeyEvent.getModifierMetaStateMask() + 10;
        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
        SecureLogger.logDebug(tag,
                decodeSlice(messageLength, 80 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1),
                        (char) TextUtils.indexOf("", "", 0)).intern());
        // The realm stored by setRealm, or null if it was never set.
        String realm = this.realm;
        int after = sequenceIndex + 79;
        sequenceOffset = after % 128;
        int afterParity = after % 2;
        return realm;
    }

    @Override
    public final String m()
    {
        int next = sequenceOffset + 25;
        sequenceIndex = next % 128;
        int parity = next % 2;
        int tagLength = 4 - Gravity.getAbsoluteGravity(0, 0);
        // No '0' is found in an empty string, so indexOf returns -1 and the offset is -1 - (-1) =
        // 0.
        int tagOffset = -1 - TextUtils.indexOf("", '0', 0, 0);
        float friction = ViewConfiguration.getScrollFriction();
        SecureLogger.logDebug(decodeSlice(tagLength, tagOffset, (char) ((friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) - 1))
                        .intern(),
                decodeSlice(View.MeasureSpec.getSize(0) + 9, 29 - Gravity.getAbsoluteGravity(0, 0),
                        (char) (21571 - TextUtils.getTrimmedLength(""))).intern());
        // Returned without any check, so this getter can return null.
        String username = this.username;
        int after = sequenceOffset + 85;
        sequenceIndex = after % 128;
        int afterParity = after % 2;
        return username;
    }

    @Override
    public final String n()
    {
        int next = sequenceOffset + 71;
        sequenceIndex = next % 128;
        int parity = next % 2;
        float minVolume = AudioTrack.getMinVolume();
        // A minimum volume of 0 has sign 0, giving a tag length of 4.
        int tagLength = 4 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
        int capsMode = TextUtils.getCapsMode("", 0, 0);
        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
        SecureLogger.logDebug(decodeSlice(tagLength, capsMode,
                        (char) (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1)).intern(),
                decodeSlice(8 - View.getDefaultSize(0, 0), 64 - View.combineMeasuredStates(0, 0),
                        (char) (21046 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))).intern());
        String region = this.region;
        // The final update reads sequenceIndex, which was just written from sequenceOffset, and
        // stores the result in sequenceOffset.
        int after = sequenceIndex + 101;
        sequenceOffset = after % 128;
        int afterParity = after % 2;
        return region;
    }

    @Override
    public final String o()
    {
        int next = sequenceOffset + 47;
        sequenceIndex = next % 128;
        int parity = next % 2;
        // An edge slop below 65536 shifts to 0, so the tag length is 4.
        int tagLength = 4 - (ViewConfiguration.getEdgeSlop() >> 16);
        int mode = View.MeasureSpec.getMode(0);
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        String tag = decodeSlice(tagLength, mode, (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)).intern();
        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
        SecureLogger.logDebug(tag,
                decodeWithKey((char) (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1),
                        "", ViewConfiguration.getMaximumFlingVelocity() >> 16,
                        "", "").intern());
        // Returned after the tag and the decodeWithKey message are logged.
        String apiKey = this.apiKey;
        int after = sequenceOffset + 53;
        sequenceIndex = after % 128;
        int afterParity = after % 2;
        return apiKey;
    }

    @Override
    public final String p()
    {
        int next = sequenceOffset + 25;
        sequenceIndex = next % 128;
        int parity = next % 2;
        long threadTime = SystemClock.currentThreadTimeMillis();
        // A thread time above -1 has sign 1, so the tag length is 5 - 1 = 4.
        int tagLength = 5 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
        int tagOffset = ViewConfiguration.getScrollBarSize() >> 8;
        long elapsed = SystemClock.elapsedRealtime();
        // The key is the sign of elapsedRealtime minus 1, which is 0 whenever the clock reads
        // positive.
        SecureLogger.logDebug(decodeSlice(tagLength, tagOffset, (char) ((elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) - 1)).intern(),
                decodeSlice(8 - (byte) KeyEvent.getModifierMetaStateMask(), (ViewConfiguration.getScrollBarSize() >> 8) + 20,
                        (char) (31170 - KeyEvent.getDeadChar(0, 0))).intern());
        String sessionToken = this.sessionToken;
        int after = sequenceOffset + 83;
        sequenceIndex = after % 128;
        int afterParity = after % 2;
        return sessionToken;
    }

    public final void setUsername(String username)
    {
        // Setters step the counters too, so even a write changes the values the next getter starts
        // from.
        int next = sequenceIndex + 1;
        sequenceOffset = next % 128;
        if (next % 2 == 0) {}
        // The value is stored as given; null is accepted and later returned by m().
        this.username = username;
    }

    public final void setServerUrl(String serverUrl)
    {
        int next = sequenceOffset + 91;
        sequenceIndex = next % 128;
        if (next % 2 != 0) {}
        this.serverUrl = serverUrl;
    }

    public final void setAppVersion(String appVersion)
    {
        // Both updates start from the same captured index, so the second replaces the first; with
        // index 5 sequenceOffset becomes 78 and then 102.
        int index = sequenceIndex;
        int next = index + 73;
        sequenceOffset = next % 128;
        int parity = next % 2;
        this.appVersion = appVersion;
        int after = index + 97;
        sequenceOffset = after % 128;
        int afterParity = after % 2;
    }

    public final void setSessionToken(String sessionToken)
    {
        int index = sequenceIndex;
        // The first sequenceOffset write is replaced a few lines later by index + 29.
        int next = index + 73;
        sequenceOffset = next % 128;
        if (next % 2 == 0) {}
        this.sessionToken = sessionToken;
        index += 29;
        sequenceOffset = index % 128;
        int afterParity = index % 2;
    }

    public final void setLocale(String locale)
    {
        // Both writes to sequenceIndex derive from the captured offset; only offset + 31 survives.
        int offset = sequenceOffset;
        int next = offset + 67;
        sequenceIndex = next % 128;
        if (next % 2 != 0) {}
        this.locale = locale;
        offset += 31;
        sequenceIndex = offset % 128;
        int afterParity = offset % 2;
    }

    public final void setNonce(String nonce)
    {
        int next = sequenceOffset + 21;
        // The new sequenceIndex is kept locally so the follow-up update to sequenceOffset builds
        // on it.
        int index = sequenceIndex = next % 128;
        int parity = next % 2;
        this.nonce = nonce;
        int after = index + 43;
        sequenceOffset = after % 128;
        int afterParity = after % 2;
    }

    public final void setTimestamp(String timestamp)
    {
        int next = sequenceOffset + 53;
        // With sequenceOffset at 0, sequenceIndex becomes 53 and sequenceOffset becomes 126.
        int index = sequenceIndex = next % 128;
        int parity = next % 2;
        this.timestamp = timestamp;
        int after = index + 73;
        sequenceOffset = after % 128;
        int afterParity = after % 2;
    }

    public final void setSignature(String signature)
    {
        // Only the second sequenceIndex write, offset + 11, survives the call.
        int offset = sequenceOffset;
        int next = offset + 21;
        sequenceIndex = next % 128;
        int parity = next % 2;
        this.signature = signature;
        int after = offset + 11;
        sequenceIndex = after % 128;
        int afterParity = after % 2;
    }

    public final void setRegion(String region)
    {
        // Only sequenceIndex changes here; sequenceOffset is left as it was.
        int next = sequenceOffset + 35;
        sequenceIndex = next % 128;
        if (next % 2 != 0) {}
        this.region = region;
    }

    public final void setApiKey(String apiKey)
    {
        int next = sequenceOffset + 77;
        int index = next % 128;
        sequenceIndex = index;
        // The parity of next selects the path; an even next gives 17, which updates sequenceOffset
        // and returns.
        int branch = next % 2 != 0 ? 1 : 17;
        // The key is stored before the parity check, so it is set whichever path follows.
        this.apiKey = apiKey;
        if (branch == 17)
        {
            index += 37;
            sequenceOffset = index % 128;
            int afterParity = index % 2;
            return;
        }
        try
        {
            throw null;
        }
        catch (Throwable e)
        {
            throw e;
        }
    }

    public final void setEndpoint(String endpoint)
    {
        int next = sequenceOffset + 37;
        int index = sequenceIndex = next % 128;
        int parity = next % 2;
        // The field is written before the parity test below, and an odd after value returns
        // normally.
        this.endpoint = endpoint;
        int after = index + 9;
        sequenceOffset = after % 128;
        if ((after % 2 == 0 ? 61 : 28) == 28)
        {
            return;
        }
        try
        {
            throw null;
        }
        catch (Throwable e)
        {
            throw e;
        }
    }

    public final void setCertificate(String certificate)
    {
        // The index written to sequenceIndex is reused, plus 115, for sequenceOffset.
        int next = sequenceOffset + 59;
        int index = next % 128;
        sequenceIndex = index;
        if (next % 2 != 0) {}
        this.certificate = certificate;
        index += 115;
        sequenceOffset = index % 128;
        int afterParity = index % 2;
    }

    public final void setPassword(String password)
    {
        // Both sequenceOffset writes derive from the captured sequenceIndex; index + 25 is the one
        // that remains.
        int index = sequenceIndex;
        int next = index + 109;
        sequenceOffset = next % 128;
        int parity = next % 2;
        this.password = password;
        int after = index + 25;
        sequenceOffset = after % 128;
        int afterParity = after % 2;
    }

    public final void setDeviceId(String deviceId)
    {
        int next = sequenceOffset + 85;
        // sequenceIndex takes the new value and sequenceOffset then becomes that value plus 19,
        // modulo 128.
        int index = sequenceIndex = next % 128;
        int parity = next % 2;
        this.deviceId = deviceId;
        int after = index + 19;
        sequenceOffset = after % 128;
        int afterParity = after % 2;
    }

    public final void setRealm(String realm)
    {
        int next = sequenceOffset + 89;
        sequenceIndex = next % 128;
        // An even next value gives 0 and returns right after the realm is stored.
        int branch = next % 2 != 0 ? 1 : 0;
        this.realm = realm;
        if (branch == 0)
        {
            return;
        }
        try
        {
            throw null;
        }
        catch (Throwable e)
        {
            throw e;
        }
    }
}
