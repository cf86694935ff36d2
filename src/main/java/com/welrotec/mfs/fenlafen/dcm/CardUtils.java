/*
 * Forwards card and wallet queries to RemoteGateway and the WalletManager singleton through static
 * methods. Each public method writes one debug log entry, makes one delegating call and returns
 * that call's result unchanged. The log tag and message are built at runtime by one of two private
 * decodeString overloads, which read the static key tables that initialize() fills from the static
 * initializer. Two static counters, initCounter and stateIndex, are stepped modulo 128 before and
 * after each delegating call; no returned value depends on them.
 */
package com.welrotec.mfs.fenlafen.dcm;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import async.AsyncOperation;
import async.ResultCallback;
import codec.DecodeState4;
import codec.SharedState;
import util.card.session.RemoteGateway;
import util.h.xy.logging.SecureLogger;
import util.sdk.core.wallet.WalletManager;

/**
 * Class for card related operation management
 */
public final class CardUtils {

    private static final String TAG = CardUtils.class.getName();



    /**
     * Private, so the class is reached only through its static members.
     */
    private CardUtils() { }

    /**
     * Fetches a string array asynchronously.
     * @param result callback receiving the result
     * @return the started operation
     */
    public static AsyncOperation<String[]> getStringArray(final ResultCallback<String[]> result) {
        // Adds a fixed odd step and reduces modulo 128, so the counter stays in 0..127. After
        // class initialization initCounter is 119, so a first call here gives 119 + 53 = 172, and
        // 172 % 128 = 44 in stateIndex.
        int counter = initCounter + 53;
        stateIndex = counter % 128;
        int parity = counter % 2;
        // Each decodeString argument is a fixed constant adjusted by a platform query on empty or
        // zero input, or by the sign (-1, 0 or 1) of such a query's result.
        short seed = (short) (TextUtils.lastIndexOf("", '0') + 1);
        int base = -1680718534 - (ViewConfiguration.getJumpTapTimeout() >> 16);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        float length = PointF.length(0.0F, 0.0F);
        String tag = decodeString(seed, base, -2133029101 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                (byte) (-87 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)), -47 - TextUtils.indexOf("", "")).intern();
        short messageSeed = (short) (ViewConfiguration.getScrollBarSize() >> 8);
        int messageBase = KeyEvent.getDeadChar(0, 0) - 1680718542;
        int messageShift = AndroidCharacter.getMirror('0') - 2133029146;
        long uptimeMillis = SystemClock.uptimeMillis();
        SecureLogger.logDebug(tag,
                decodeString(messageSeed, messageBase, messageShift, (byte) (116 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                View.MeasureSpec.getSize(0) - 47).intern());

        // The callback is handed to the gateway as given; this method never invokes it, so when
        // and on which thread it runs depends on RemoteGateway.
        AsyncOperation<String[]> operation = RemoteGateway.fetchStringsAsync(result);
        // The second step starts again from initCounter, not from the stateIndex just written, so
        // the first step's value is overwritten.
        int counterAfter = initCounter + 111;
        stateIndex = counterAfter % 128;
        int parityAfter = counterAfter % 2;
        return operation;
    }

    /**
     * Fetches a string for the given payment channel asynchronously.
     * @param applicationIdentifier the payment channel
     * @param applicationResultHandler callback receiving the result
     * @return the started operation
     */
    public static AsyncOperation<String> getString(final PaymentChannel applicationIdentifier, final ResultCallback<String> applicationResultHandler) {
        int counter = initCounter + 55;
        stateIndex = counter % 128;
        int parity = counter % 2;
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        String tag = decodeString((short) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                ExpandableListView.getPackedPositionType(0L) - 1680718534,
                (android.os.Process.getThreadPriority(0) + 20 >> 6) - 2133029102,
                (byte) (-87 - View.getDefaultSize(0, 0)), View.MeasureSpec.getMode(0) - 47).intern();
        short messageSeed = (short) (android.os.Process.myTid() >> 22);
        int messageBase = Color.blue(0) - 1680718542;
        int messageShift = TextUtils.getOffsetAfter("", 0) - 2133029091;
        byte messageMask = (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 63);
        float maxVolume = AudioTrack.getMaxVolume();
        SecureLogger.logDebug(tag, decodeString(messageSeed, messageBase, messageShift, messageMask,
                -46 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern());

        // As in getStringArray, the payment channel and handler go straight to the gateway and its
        // operation is returned without being inspected.
        AsyncOperation<String> operation = RemoteGateway.fetchAsync(applicationIdentifier, applicationResultHandler);
        int counterAfter = initCounter + 65;
        stateIndex = counterAfter % 128;
        int parityAfter = counterAfter % 2;
        return operation;
    }

    /**
     * resolve a string by identifier
     * @param identifier - identifier of the string to be resolved
     * @return The value of the string
     */
    public static String resolveString(final String identifier) {
        int counter = initCounter + 21;
        stateIndex = counter % 128;
        int parity = counter % 2;
        float complexToFloat = TypedValue.complexToFloat(0);
        float length = PointF.length(0.0F, 0.0F);
        SecureLogger.logDebug(decodeString((short) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                -1680718534 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                TextUtils.indexOf("", '0', 0, 0) - 2133029101, (byte) (Color.alpha(0) - 87),
                -47 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(),
                decodeString(new int[]{}, false, "").intern());

        // The value is fetched synchronously, on the caller's thread, and returned as the gateway
        // gives it.
        String value = RemoteGateway.fetchValue(identifier);
        int counterAfter = initCounter + 121;
        stateIndex = counterAfter % 128;
        int parityAfter = counterAfter % 2;
        return value;
    }

    /**
     *Function to get WalletService instance.
     * @param applicationIdentifier the service identifier
     * @return the WalletService instance
     */
    public static WalletService resolveService(final String applicationIdentifier) {
        // Unlike the methods above, this one starts from stateIndex and writes initCounter, then
        // writes stateIndex from initCounter at the end, so both counters change in one call.
        int counter = stateIndex + 41;
        initCounter = counter % 128;
        int parity = counter % 2;
        short seed = (short) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        int base = (ViewConfiguration.getEdgeSlop() >> 16) - 1680718534;
        int shift = -2133029102 - View.resolveSize(0, 0);
        byte mask = (byte) (-87 - ExpandableListView.getPackedPositionGroup(0L));
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        SecureLogger.logDebug(decodeString(seed, base, shift, mask,
                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) - 47).intern(),
                decodeString((short) View.MeasureSpec.getMode(0), -1680718542 - View.MeasureSpec.makeMeasureSpec(0, 0),
                -2133029085 - Color.alpha(0), (byte) (-16777107 - Color.rgb(0, 0, 0)),
                -48 - ExpandableListView.getPackedPositionChild(0L)).intern());

        // A new lookup is made on every call; this class keeps no cache of resolved services.
        WalletService service = RemoteGateway.resolve(applicationIdentifier);
        int counterAfter = initCounter + 75;
        stateIndex = counterAfter % 128;
        int parityAfter = counterAfter % 2;
        return service;
    }

    /**
     * @return the timestamp provided by the wallet manager
     */
    public static long getTimestamp() {
        int counter = initCounter + 97;
        stateIndex = counter % 128;
        int parity = counter % 2;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        short seed = (short) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1);
        int base = KeyEvent.getDeadChar(0, 0) - 1680718534;
        long uptimeMillis = SystemClock.uptimeMillis();
        float length = PointF.length(0.0F, 0.0F);
        SecureLogger.logDebug(decodeString(seed, base, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 2133029103,
                (byte) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) - 87),
                -47 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern(),
                decodeString((short) Color.green(0), (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 1680718542,
                AndroidCharacter.getMirror('0') - 2133029119,
                (byte) (62 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                -48 - TextUtils.lastIndexOf("", '0', 0)).intern());

        // The timestamp comes from the WalletManager singleton, not from a system clock read here.
        long timestamp = WalletManager.getInstance().getTimestamp();
        // Both steps here read stateIndex and write initCounter, so stateIndex is left as set by
        // the first step.
        int counterAfter = stateIndex + 71;
        initCounter = counterAfter % 128;
        int parityAfter = counterAfter % 2;
        return timestamp;
    }

    /**
     * resolve
     * @param value the value to look up
     * @return the resolved value
     */
    public static String resolveName(final String value) {
        int counter = stateIndex + 41;
        initCounter = counter % 128;
        int parity = counter % 2;
        SecureLogger.logDebug(decodeString((short) (KeyEvent.getMaxKeyCode() >> 16),
                -1680718535 - (byte) KeyEvent.getModifierMetaStateMask(), -2133029102 - View.MeasureSpec.getSize(0),
                (byte) (View.resolveSize(0, 0) - 87), -47 - TextUtils.indexOf("", "", 0, 0)).intern(),
                decodeString(new int[]{}, false, "").intern());

        // The lookup result is returned unchanged; any null handling is up to the caller.
        String name = RemoteGateway.lookupValue(value);
        int counterAfter = stateIndex + 61;
        initCounter = counterAfter % 128;
        int parityAfter = counterAfter % 2;
        return name;
    }





    /**
     * Passes the callback to the wallet manager.
     * @param exportCallback the callback to register.
     */
    public static void applyPolicy(final SyncCallback exportCallback) {
        int counter = stateIndex + 47;
        initCounter = counter % 128;
        int parity = counter % 2;
        short seed = (short) Gravity.getAbsoluteGravity(0, 0);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        String tag = decodeString(seed, -1680718533 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                -2133029102 - View.MeasureSpec.getMode(0), (byte) (-87 - ExpandableListView.getPackedPositionGroup(0L)),
                -48 - android.os.Process.getGidForName("")).intern();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        SecureLogger.logDebug(tag,
                decodeString((short) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 1680718542,
                -2133029078 - (ViewConfiguration.getPressedStateDuration() >> 16), (byte) (Color.blue(0) - 6),
                -47 - TextUtils.getOffsetBefore("", 0)).intern());

        // Apart from logging and the counters, registering the callback with the WalletManager
        // singleton is this method's only effect.
        WalletManager.getInstance().registerSyncCallback(exportCallback);
        int counterAfter = initCounter + 123;
        stateIndex = counterAfter % 128;
        int parityAfter = counterAfter % 2;
    }

    /**
     * Function to return the status of the card controller service.
     * @return true if the service is enabled otherwise false.
     */
    public static boolean isEnabled() {
        int counter = initCounter + 19;
        stateIndex = counter % 128;
        int parity = counter % 2;
        SecureLogger.logDebug(decodeString((short) KeyEvent.keyCodeFromString(""), Color.green(0) - 1680718534,
                (ViewConfiguration.getTapTimeout() >> 16) - 2133029102, (byte) (View.MeasureSpec.getSize(0) - 87),
                TextUtils.lastIndexOf("", '0', 0, 0) - 46).intern(),
                decodeString(new int[]{}, true, "").intern());


        // The flag is read from WalletManager on each call, so it reflects the manager's current
        // state.
        boolean enabled = WalletManager.getInstance().isEnabled();
        int counterAfter = stateIndex + 93;
        initCounter = counterAfter % 128;
        int parityAfter = counterAfter % 2;

        return enabled;
    }

    /**
     * Submits a request for the given payment channel asynchronously.
     * @param applicationIdentifier the payment channel
     * @param applicationResultHandler callback receiving the result
     * @return the started operation
     */
    public static AsyncOperation<Void> submitRequest(final PaymentChannel applicationIdentifier, final ResultCallback<Void> applicationResultHandler) {
        int counter = initCounter + 57;
        stateIndex = counter % 128;
        int parity = counter % 2;
        short seed = (short) View.getDefaultSize(0, 0);
        float complexToFloat = TypedValue.complexToFloat(0);
        int base = -1680718534 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        int shift = TextUtils.lastIndexOf("", '0', 0, 0) - 2133029101;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        SecureLogger.logDebug(decodeString(seed, base, shift, (byte) (-86 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                -47 - View.combineMeasuredStates(0, 0)).intern(),
                decodeString(new int[]{}, false, "").intern());

        // The returned operation completes with no value; success or failure is reported only
        // through the handler.
        AsyncOperation<Void> operation = RemoteGateway.submitAsync(applicationIdentifier, applicationResultHandler);
        int counterAfter = initCounter + 67;
        stateIndex = counterAfter % 128;
        int parityAfter = counterAfter % 2;
        return operation;
    }

    // - - - - - string decoding - - - - -

    private static byte[] keyBytes;
    /**
     * Filled by initialize(), which sets the byte and char tables and leaves this short table
     * unset.
     */
    private static short[] keyShorts;
    private static char[] keyChars;
    private static int keyBase;
    private static int keyOffset;
    private static int keySalt;
    /**
     * Runs from the static initializer, so the key tables and constants are in place before any
     * decodeString call.
     */
    static void initialize(){
        keyBase = 1680718610;
        keyOffset = 2133029102;
        keySalt = 46;
        keyBytes = new byte[]{};
        keyChars = new char[]{};
    }
    /**
     * Builds a string as a running chain: the first character is base + keyBase, and each next one
     * adds ((table entry + seed) ^ mask) to the previous character, reading the table backwards.
     * The output length is keySalt + length. With keySalt 46, a length of -47 gives -1, so the
     * length is read from the table; -46 gives 0 and an empty string; -45 gives 1, producing only
     * the first character.
     */
    private static String decodeString(short seed, int base, int shift, byte mask, int length) {
        String result;

        // The DecodeState4 fields are shared static scratch values, so the lock keeps concurrent
        // calls from overwriting each other's position and index.
        synchronized (DecodeState4.lock) {
            StringBuilder pValueBuilder = new StringBuilder();
            int pValueLength = keySalt + length;
            // A length of -1 means the real length is read from the key table
            boolean lengthFromTable = pValueLength == -1;

            if (lengthFromTable) {
                if (keyBytes != null) {
                    // The byte table wins whenever it is set. The sum is cast back to byte, so the
                    // length wraps into -128..127 and a negative result yields an empty string.
                    pValueLength = (byte) (keyBytes[keyOffset + shift] + keySalt);
                } else {
                    pValueLength = (short) (keyShorts[keyOffset + shift] + keySalt);
                }
            }

            if (pValueLength > 0) {
                // Start at the last table entry this string needs; the loop walks down, and the
                // extra 1 covers the slot that held the length.
                DecodeState4.position = shift + pValueLength - 2 + keyOffset + (lengthFromTable ? 1 : 0);
                // The first character reads no table entry and depends only on base.
                DecodeState4.current = (char) (base + keyBase);
                pValueBuilder.append(DecodeState4.current);
                DecodeState4.previous = DecodeState4.current;

                DecodeState4.index = 1;
                while (DecodeState4.index < pValueLength) {
                    if (keyBytes != null) {
                        // Each character is built from the one before it, so one changed table
                        // entry alters every character after it.
                        DecodeState4.current = (char) (DecodeState4.previous + ((byte) (keyBytes[DecodeState4.position--] + seed) ^ mask));
                    } else {
                        DecodeState4.current = (char) (DecodeState4.previous + ((short) (keyShorts[DecodeState4.position--] + seed) ^ mask));
                    }

                    pValueBuilder.append(DecodeState4.current);
                    DecodeState4.previous = DecodeState4.current;

                    DecodeState4.index++;
                }
            }

            result = pValueBuilder.toString();
        }

        return result;
    }

    /**
     * Copies params[1] characters from keyChars starting at params[0], then applies up to four
     * steps in a fixed order: undoing a difference chain driven by the input's bytes, rotating
     * left by params[3], reversing when decrypt is set, and subtracting params[2] from each
     * character. Changing this order changes the output.
     */
    private static String decodeString(int[] params, boolean decrypt, String input) {
        try {
            byte[] changeArray = input != null ? input.getBytes("") : null;
            String decoded;

            synchronized (SharedState.LOCK) {
                // params must hold at least four entries in the order offset, length, value to
                // subtract, rotation.
                int offset = params[0];
                int length = params[1];
                int endMarker = params[2];
                int restore = params[3];
                char[] encryptedArray = keyChars;
                char[] decodedString = new char[length];
                System.arraycopy(encryptedArray, offset, decodedString, 0, length);
                char[] string;


                if (changeArray != null) {
                    string = new char[length];
                    char lastChar = '\0';
                    SharedState.index = 0;

                    while (SharedState.index < length) {
                        // Each output character is twice the stored one, plus 1 when the matching
                        // input byte is 1, minus the previous output character, which starts at
                        // zero.
                        if (changeArray[SharedState.index] == 1) {
                            string[SharedState.index] = (char) ((decodedString[SharedState.index] << 1) + 1 - lastChar);
                        } else {
                            string[SharedState.index] = (char) ((decodedString[SharedState.index] << 1) - lastChar);
                        }

                        lastChar = string[SharedState.index];
                        ++SharedState.index;
                    }

                    decodedString = string;
                }

                // Rotates left by restore. For example, with length 5 and restore 2, "abcde"
                // becomes "cdeab": the first two characters move to the end. A restore of 0 or
                // below leaves the text as it is.
                if (restore > 0) {
                    string = new char[length];
                    System.arraycopy(decodedString, 0, string, 0, length);
                    System.arraycopy(string, 0, decodedString, length - restore, restore);
                    System.arraycopy(string, restore, decodedString, 0, length - restore);
                }

                if (decrypt) {
                    string = new char[length];
                    for (SharedState.index = 0; SharedState.index < length; ++SharedState.index) {
                        string[SharedState.index] = decodedString[length - SharedState.index - 1];
                    }

                    decodedString = string;
                }

                // Despite its name, this parameter is used as the amount subtracted from every
                // character.
                if (endMarker > 0) {
                    SharedState.index = 0;

                    while (SharedState.index < length) {
                        decodedString[SharedState.index] = (char) (decodedString[SharedState.index] - params[2]);
                        ++SharedState.index;
                    }
                }

                decoded = new String(decodedString);
            }

            return decoded;
        } catch (Throwable throwable) {
            // Any failure, including a checked exception from getBytes, is passed to rethrow and
            // leaves this method as the same throwable, not wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original throwable is thrown as is. The declared
     * return type lets callers write "throw rethrow(t)", which tells the compiler that control
     * ends there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * These initializers run before the static block because it comes later in the class. The
     * block then sets initCounter to (0 + 119) % 128 = 119.
     */
    private static int initCounter = 1;
    private static int stateIndex = 0;

    static {
        // Must run before any decodeString call, since both decoders read the tables set here.
        initialize();
        int counter = stateIndex + 119;
        initCounter = counter % 128;
        int parity = counter % 2;
    }
}
