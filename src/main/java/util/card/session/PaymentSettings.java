/*
 * Answers payment-card setting queries for one card from three JSON-like texts (configuration, key
 * alias and extras) plus a merchant id and a suffix source, mostly by reading named values through
 * TextDecoder. Channel queries turn the configuration into a PaymentMode and map it to an array of
 * PaymentChannel values; supports scans that array, and the token list depends on it. Each public
 * query first writes a debug log whose tag and message come from decodeText or decodeString, then
 * returns a field, reads a value or calls a private helper. The static counters stateA and stateB
 * are shared by all instances and rewritten by most methods, so earlier calls change which
 * branches later calls take. Both decoders lock shared cipher state, so string decoding is
 * serialized across threads.
 */
package util.card.session;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import cipher.CipherState2;
import cipher.SharedState;

import com.welrotec.mfs.fenlafen.dcm.g_2;
import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.exception.c_2;
import com.welrotec.mfs.fenlafen.payment.AuthenticationMethod;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import modes.PaymentMode;

import org.json.JSONException;
import org.json.JSONObject;

import util.auth.session.SecureCodeReader;
import util.mobile.wallet.session.AuthSessionManager;
import util.bytes.ByteUtils;
import util.h.xy.logging.SecureLogger;
import util.h.xy.signature.TextDecoder;
import util.tlv.ByteCodec;
import util.tlv.ProductTypeResolver;

/**
 * Implements g_2; every query is answered from the values captured in the constructor, and no
 * instance field changes after construction.
 */
public class PaymentSettings implements g_2 {
    private static final String className = PaymentSettings.class.getName();
    /**
     * Set by initStatics; decodeString mixes it into every decoded character.
     */
    private static long seed;
    /**
     * Set by initStatics; decodeText copies windows out of this table, so every window must lie
     * inside it.
     */
    private static char[] charTable;

    private final String suffixSource;
    private final String configJson;
    private final String keyAlias;
    /**
     * Derived from configJson once in the constructor; f, k, m and isRecent read sub-values from
     * it.
     */
    private final String encodedKey;
    private final String extrasJson;
    private final String merchantId;
    // Shared counters; their parity selects the branches taken below.
    private static int stateA;
    private static int stateB = 1;

    static {
        // Must run before any decoding, because both decoders read seed and charTable and this
        // block is the first code the class runs.
        initStatics();
        int step = stateA + 11;
        stateB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    public PaymentSettings(String merchantId, String configJson, String keyAlias, String extrasJson, String suffixSource) {
        this.merchantId = merchantId;
        this.configJson = configJson;
        this.keyAlias = keyAlias;
        // The lookup runs once here, so a later change to the configuration text is not reflected;
        // f and isRecent check this value for null or empty before using it.
        this.encodedKey = TextDecoder.readValue(configJson,decodeString("",KeyEvent.getMaxKeyCode() >> 16).intern());
        this.extrasJson = extrasJson;
        this.suffixSource = suffixSource;
    }

    // Decodes an embedded string with a key stream derived from the seed.
    private static String decodeString(String streamText, int key) {
        // CipherState2.prepare supplies a char array whose first four chars act as a key block;
        // each later char is XORed with the key char at pos % 4 and with (pos - 4) * seed cut to
        // 16 bits, and those four chars are left out of the result. Example: at pos 6 the char is
        // XORed with decodedChars[2] and with the low 16 bits of 2 * seed. The prepared array
        // needs at least four chars, or the String constructor gets a negative length.
        String output;
        char[] decodedChars;
        char[] streamChars = streamText != null ? streamText.toCharArray() : null;
        // CipherState2.index and offset are static fields, so the lock keeps two threads from
        // advancing the same loop counter.
        synchronized (CipherState2.lock) {
            decodedChars = CipherState2.prepare(seed, streamChars, key);
            CipherState2.index = 4;
            while (true) {
                int index0 = CipherState2.index;
                if (index0 >= decodedChars.length) {
                    break;
                }
                CipherState2.offset = index0 - 4;
                int pos = CipherState2.index;
                // Only positions 4 and up are rewritten, so the key block read through pos % 4
                // stays unchanged for the whole loop.
                decodedChars[pos] = (char) (decodedChars[pos] ^ decodedChars[pos % 4] ^ CipherState2.offset * seed);
                CipherState2.index++;
            }
            output = new String(decodedChars, 4, decodedChars.length - 4);
        }
        return output;
    }

    /**
     * Resolves the mode from configJson on every call and maps it to channels; combined modes list
     * contactless first, then DSRP, then QR.
     */
    private PaymentChannel[] getSupportedMethods() {
        try {
            PaymentMode pr = ProductTypeResolver.resolvePaymentMode(this.configJson);
            if (pr == PaymentMode.CONTACTLESS) {
                return new PaymentChannel[]{PaymentChannel.CONTACTLESS};
            }
            if (pr == PaymentMode.QR) {
                int step = stateA + 93;
                stateB = step % 128;
                if (step % 2 == 0) {
                    PaymentChannel[] channels = new PaymentChannel[1];
                    channels[1] = PaymentChannel.QR;
                    return channels;
                }
                return new PaymentChannel[]{PaymentChannel.QR};
            }
            if (pr == PaymentMode.DSRP) {
                int step = stateB + 81;
                stateA = step % 128;
                return new PaymentChannel[]{PaymentChannel.DSRP};
            }
            if (pr == PaymentMode.CONTACTLESS_AND_QR) {
                int step = stateB + 29;
                stateA = step % 128;
                if (step % 2 != 0) {
                    PaymentChannel[] channels = new PaymentChannel[4];
                    channels[1] = PaymentChannel.CONTACTLESS;
                    channels[0] = PaymentChannel.QR;
                    return channels;
                }
                return new PaymentChannel[]{PaymentChannel.CONTACTLESS, PaymentChannel.QR};
            }
            if (pr == PaymentMode.CONTACTLESS_AND_DSRP) {
                return new PaymentChannel[]{PaymentChannel.CONTACTLESS, PaymentChannel.DSRP};
            }
            if (pr == PaymentMode.CONTACTLESS_AND_DSRP_AND_QR) {
                int step = stateA + 57;
                stateB = step % 128;
                if (step % 2 == 0) {
                    PaymentChannel[] channels = new PaymentChannel[3];
                    channels[0] = PaymentChannel.CONTACTLESS;
                    channels[1] = PaymentChannel.DSRP;
                    channels[3] = PaymentChannel.QR;
                    return channels;
                }
                return new PaymentChannel[]{PaymentChannel.CONTACTLESS, PaymentChannel.DSRP, PaymentChannel.QR};
            }
            // Any mode not listed above gives an empty array, so no channel matches in supports.
            return new PaymentChannel[0];
        } catch (JSONException e) {
            // A configuration that cannot be parsed as JSON is treated like an unknown mode.
            return new PaymentChannel[0];
        } catch (c_2 e) {
            // After the stack trace is printed, control falls through to the empty result below.
            e.printStackTrace();
        }
        return new PaymentChannel[0];
    }

    /**
     * Gives 30 when both the label from b() and the product name match fixed decoded values;
     * otherwise parses a decoded key from the payload as an int. Example: a stored "5" gives 5, an
     * absent key gives 0, and "abc" makes parseInt throw so the catch gives 0.
     */
    private int parseRetryCount(String setupPayload) {
        int retryCount = 0;
        try {
            JSONObject payloadObject = new JSONObject(setupPayload);
            String productName = ByteCodec.readName(setupPayload);
            // b() reads from this.configJson rather than the argument; j passes the same text, so
            // both agree there.
            if (b().equalsIgnoreCase(decodeText(false,new int[]{129,10,138, 5},"").intern())) {
                int step = stateB + 111;
                stateA = step % 128;
                // Only reached when the label matches, so the product-name test alone never yields
                // 30.
                if (productName.equalsIgnoreCase(decodeString("",MotionEvent.axisFromString("") + 1).intern())) {
                    step = stateB + 87;
                    stateA = step % 128;
                    return 30;
                }
            }
            if (payloadObject.has(decodeString("",ViewConfiguration.getDoubleTapTimeout() >> 16).intern())) {
                float maxVolume = AudioTrack.getMaxVolume();
                String retryValue = payloadObject.getString(decodeString("",(maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1).intern());
                if (!TextUtils.isEmpty(retryValue)) {
                    int step = stateA + 41;
                    stateB = step % 128;
                    retryCount = Integer.parseInt(retryValue);
                }
            }
        } catch (Exception e) {
            // Any failure, including malformed JSON, a missing product name or a non-numeric
            // value, gives 0 rather than a partial result.
            return 0;
        }
        int step = stateA + 87;
        stateB = step % 128;
        return retryCount;
    }

    /**
     * Returns at most two entries, first from one extras key and then from another, each the inner
     * field of a nested JSON object; the list stays empty when the QR channel is not supported.
     */
    private List<String> parseTokenList() {
        List<String> tokenList = new ArrayList<>();
        if (supports(PaymentChannel.QR)) {
            try {
                JSONObject boardApi = new JSONObject(this.extrasJson);
                String slotInfo = boardApi.optString(decodeText(false,new int[]{101,7,22,0},"").intern(), null);
                // optString with a null fallback returns null for an absent key; the empty-string
                // test also skips keys present with no content.
                if (slotInfo != null && !"".equalsIgnoreCase(slotInfo)) {
                    String item = new JSONObject(slotInfo).optString(decodeText(true,new int[]{},"").intern(), null);
                    if (item != null) {
                        int step = stateA + 115;
                        stateB = step % 128;
                        if (!"".equalsIgnoreCase(item)) {
                            // Empty inner values are not added, so every entry in the list is
                            // non-empty.
                            tokenList.add(item);
                            step = stateB + 39;
                            stateA = step % 128;
                        }
                    }
                }
                String singleTagInfo = boardApi.optString(decodeString("",android.os.Process.myTid() >> 22).intern(), null);
                if (singleTagInfo == null) {
                    // A missing second key still returns whatever the first key contributed.
                    return tokenList;
                }
                int step = stateA + 79;
                stateB = step % 128;
                if (!"".equalsIgnoreCase(singleTagInfo)) {
                    JSONObject compatibleCardSlotInfoJsonObj = new JSONObject(singleTagInfo);
                    String itemId = compatibleCardSlotInfoJsonObj.optString(decodeText(true,new int[]{},"").intern(), null);
                    if (itemId == null || "".equalsIgnoreCase(itemId)) {
                        return tokenList;
                    }
                    tokenList.add(itemId);
                }
                return tokenList;
            } catch (JSONException e) {
                // Swallowing the exception means the caller gets the entries gathered before the
                // failure rather than an error.
                e.getMessage();
            }
        }
        return tokenList;
    }

    /**
     * Starts at 30, replaces it with a number parsed from the payload when present, and then
     * prefers the SecureCodeReader code when the authentication method is not WALLET_PIN and that
     * code is non-zero. Example: WALLET_PIN with a stored "6" gives 6; another method with code 4
     * gives 4 whatever the payload says.
     */
    private int resolvePinLimit(String setupPayload) {
        // Read outside the try, so a failure here reaches the caller of c instead of falling back
        // to 30.
        AuthenticationMethod authenticationMethod = AuthSessionManager.instance.getAuthenticationMethod();

        int pinLimit = 30;
        int minPinLength = SecureCodeReader.readCode();
        try {
            JSONObject boardApi = new JSONObject(setupPayload);
            if (boardApi.has(decodeText(true,new int[]{114,15,188,0},"").intern())) {
                int step = stateA + 109;
                stateB = step % 128;
                String limitValue = boardApi.getString(decodeText(true,new int[]{},"").intern());
                if (!TextUtils.isEmpty(limitValue)) {
                    step = stateA + 3;
                    stateB = step % 128;
                    pinLimit = Integer.parseInt(limitValue);
                }
            }

            // This override is inside the try, so a parse failure above skips it and returns the
            // current limit.
            if (authenticationMethod != AuthenticationMethod.WALLET_PIN && minPinLength != 0) {
                int step = stateB + 47;
                stateA = step % 128;
                return minPinLength;
            }
        } catch (Exception e) {
            // keeps the limit read before the failure
        }
        return pinLimit;
    }

    /**
     * True only when a configuration value equals a decoded constant ignoring case and at least
     * one of two key entries under keyAlias, a secret one and a public one, has a second part that
     * ByteUtils.compare matches against 5 with result 0.
     */
    private boolean isConfigured() {
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        String s2 = TextDecoder.readValue(this.configJson, decodeString("", (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1).intern());
        if (decodeString("", ViewConfiguration.getMaximumFlingVelocity() >> 16).intern().equalsIgnoreCase(s2)) {
            int step = stateA + 121;
            stateB = step % 128;
            String secretMMScope = TextDecoder.readValue(this.keyAlias, decodeText(false,new int[]{},"").intern());
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            String publicMMScope = TextDecoder.readValue(this.keyAlias, decodeString("", 1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern());
            String secretValue = TextDecoder.readValue(secretMMScope, decodeText(false,new int[]{},"").intern());
            // Stays null when the public scope is missing or empty, which skips the public check
            // below.
            String keyModulus = null;
            if (publicMMScope != null) {
                step = stateA + 3;
                stateB = step % 128;
                if (step % 2 == 0) {
                    "".equalsIgnoreCase(publicMMScope);
                    throw null;
                }
                if (!"".equalsIgnoreCase(publicMMScope)) {
                    keyModulus = TextDecoder.readValue(publicMMScope, decodeText(false,new int[]{},"").intern());
                    step = stateA + 109;
                    stateB = step % 128;
                }
            }
            boolean secretUsable = false;
            if (secretValue != null) {
                step = stateA + 109;
                stateB = step % 128;
                // The secret value must split into at least two parts; no exception handler
                // surrounds this call.
                secretUsable = ByteUtils.compare(ByteUtils.split(secretValue)[1], 5) == 0;
            }
            boolean publicUsable = false;
            if (keyModulus != null && !"".equalsIgnoreCase(keyModulus)) {
                step = stateB + 93;
                stateA = step % 128;
                publicUsable = ByteUtils.compare(ByteUtils.split(keyModulus)[1], 5) == 0;
            }

            // Either key entry is enough; both failing gives false.
            if (secretUsable || publicUsable) {
                return true;
            }
            step = stateB + 103;
            stateA = step % 128;
            return false;
        }
        return false;
    }

    /**
     * Scans the channel array, re-resolving the mode from configJson on each call; a match sets
     * the result to true.
     */
    private boolean supports(PaymentChannel paymentChannel) {
        int step = stateA + 51;
        stateB = step % 128;
        PaymentChannel[] supportedPaymentChannel = getSupportedMethods();
        boolean canSupport = step % 2 == 0;
        for (PaymentChannel hmsSupportedPaymentChannel2 : supportedPaymentChannel) {
            if (paymentChannel == hmsSupportedPaymentChannel2) {
                step = stateA + 117;
                stateB = step % 128;
                canSupport = true;
            }
        }
        step = stateB + 55;
        stateA = step % 128;
        return canSupport;
    }

    // Decodes a slice of the character table: chained decoding, rotation, optional reversal and offset.
    private static String decodeText(boolean reverse, int[] lookupPacket, String message) {
        String transformed;
        byte[] payloadBytes;
        try {
            payloadBytes = message != null ? message.getBytes("") : null;
        } catch (UnsupportedEncodingException e) {
            // The checked encoding exception escapes unchecked through rethrow, so callers need no
            // throws clause.
            throw rethrow(e);
        }
        // SharedState.index is a static counter, so the lock keeps concurrent calls from sharing
        // one loop position.
        synchronized (SharedState.lock) {
            int windowStart = lookupPacket[0];
            int windowSize = lookupPacket[1];
            int reverseLimit = lookupPacket[2];
            int rotate = lookupPacket[3];
            char[] window = new char[windowSize];
            System.arraycopy(charTable, windowStart, window, 0, windowSize);
            if (payloadBytes != null) {
                char[] stepped = new char[windowSize];
                SharedState.index = 0;
                char previous = 0;
                while (SharedState.index < windowSize) {
                    int index = SharedState.index;
                    if (payloadBytes[index] == 1) {
                        // Each output char is twice the window char plus the message bit, minus
                        // the previous output. Example: window {3, 5} with bytes {1, 0} gives 6 +
                        // 1 - 0 = 7, then 10 - 7 = 3. The message needs at least windowSize bytes.
                        stepped[index] = (char) ((window[index] << 1) + 1 - previous);
                    } else {
                        stepped[index] = (char) ((window[index] << 1) - previous);
                    }
                    previous = stepped[index];
                    SharedState.index++;
                }
                window = stepped;
            }
            if (rotate > 0) {
                char[] rotated = new char[windowSize];
                System.arraycopy(window, 0, rotated, 0, windowSize);
                // Left rotation by rotate places: "abc" rotated by 1 becomes "bca", because the
                // first rotate chars move to the end and the rest shift to the front.
                System.arraycopy(rotated, 0, window, windowSize - rotate, rotate);
                System.arraycopy(rotated, rotate, window, 0, windowSize - rotate);
            }
            if (reverse) {
                char[] reversed = new char[windowSize];
                SharedState.index = 0;
                while (SharedState.index < windowSize) {
                    // Reversal runs after rotation, so the two steps do not commute; swapping them
                    // would change the result.
                    reversed[SharedState.index] = window[(windowSize - SharedState.index) - 1];
                    SharedState.index++;
                }
                window = reversed;
            }
            if (reverseLimit > 0) {
                SharedState.index = 0;
                while (SharedState.index < windowSize) {
                    // Subtraction is applied last, to every char of the final window.
                    window[SharedState.index] = (char) (window[SharedState.index] - lookupPacket[2]);
                    SharedState.index++;
                }
            }
            transformed = new String(window);
        }
        return transformed;
    }

    /**
     * True when the card is configured, encodedKey holds a non-empty date value and that date is
     * at most 432000000 ms after the current date. Example: a date two days ahead gives 172800000
     * and returns true, and a past date gives a negative difference, which also passes.
     */
    private boolean isRecent() {
        int step = stateB + 63;
        stateA = step % 128;
        try {
            if (isConfigured()) {
                if (this.encodedKey != null && !"".equalsIgnoreCase(this.encodedKey)) {
                    step = stateA + 25;
                    stateB = step % 128;
                    String params;
                    if (step % 2 == 0) {
                        params = TextDecoder.readValue(this.encodedKey, decodeText(false,new int[]{},"").intern());
                    } else {
                        params = TextDecoder.readValue(this.encodedKey, decodeText(true,new int[]{},"").intern());
                    }
                    if (params != null && !"".equalsIgnoreCase(params)) {
                        step = stateA + 3;
                        stateB = step % 128;
                        // 432000000 ms is five days
                        if (step % 2 != 0) {
                            // Both dates go through ByteUtils.parseTime, so a value it cannot
                            // parse throws ParseException and returns false below.
                            if (ByteUtils.parseTime(params) - ByteUtils.parseTime(ByteUtils.currentDate()) <= 432000000L) {
                                return true;
                            }
                        } else if ((ByteUtils.parseTime(params) | ByteUtils.parseTime(ByteUtils.currentDate())) <= 432000000L) {
                            return true;
                        }
                    }
                }
                // Configured but without a usable date value counts as not recent.
                return false;
            }
        } catch (ParseException e) {
            e.getMessage();
            return false;
        }
        step = stateA + 9;
        stateB = step % 128;
        return step % 2 == 0;
    }

    @Override
    public String a() {
        int step = stateA + 51;
        stateB = step % 128;
        SecureLogger.logDebug(decodeText(true,new int[]{},"").intern(), decodeString("",ExpandableListView.getPackedPositionType(0L)).intern());
        String aid = this.merchantId;
        step = stateA + 61;
        stateB = step % 128;
        if (step % 2 != 0) {
            return aid;
        }
        throw null;
    }

    @Override
    public String b() {
        int step = stateB + 21;
        stateA = step % 128;
        SecureLogger.logDebug(decodeText(true,new int[]{},"").intern(),decodeString("",ViewConfiguration.getLongPressTimeout() >> 16).intern());
        String label = TextDecoder.readValue(this.configJson,decodeString("",Color.argb(0, 0, 0, 0)).intern());
        step = stateB + 57;
        stateA = step % 128;
        return label;
    }

    @Override
    public int c() {
        int step = stateA + 107;
        stateB = step % 128;
        String tag;
        String message;
        if (step % 2 == 0) {
            tag  = decodeText(false,new int[]{},"").intern();
            message = decodeString("",-1 >> android.os.Process.getGidForName(""));
        }
        else {
            tag  = decodeText(true,new int[]{},"").intern();
            message = decodeString("",-1 - android.os.Process.getGidForName(""));
        }
        SecureLogger.logDebug(tag,message.intern());
        int pinLength = resolvePinLimit(this.configJson);
        step = stateA + 31;
        stateB = step % 128;
        return pinLength;
    }

    @Override
    public PaymentChannel[] d() {
        int step = stateB + 105;
        stateA = step % 128;
        SecureLogger.logDebug(decodeText(true,new int[]{},"").intern(), decodeText(false,new int[]{},"").intern());
        PaymentChannel[] paymentChannel = getSupportedMethods();
        step = stateB + 23;
        stateA = step % 128;
        if (step % 2 == 0) {
            return paymentChannel;
        }
        throw null;
    }

    @Override
    public boolean e(PaymentChannel paymentChannel) {
        int step = stateA + 11;
        stateB = step % 128;
        SecureLogger.logDebug(decodeText(true,new int[]{},"").intern(), decodeString("",android.os.Process.myPid() >> 22).intern());
        boolean hasExactMethodValue = supports(paymentChannel);
        step = stateA + 33;
        stateB = step % 128;
        return hasExactMethodValue;
    }

    @Override
    public String f() {
        int step = stateB + 65;
        stateA = step % 128;
        String tag = decodeText(true,new int[]{},"").intern();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        SecureLogger.logDebug(tag,decodeString("",packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1).intern());
        if (this.encodedKey != null && !this.encodedKey.isEmpty()) {
            return TextDecoder.readValue(this.encodedKey,decodeText(false,new int[]{},"").intern());
        }
        step = stateA + 117;
        stateB = step % 128;
        return null;
    }

    @Override
    public boolean g() {
        int step = stateA + 115;
        stateB = step % 128;
        String tag;
        int green;
        if (step % 2 != 0) {
            tag = decodeText(true,new int[]{},"").intern();
            green = Color.green(0);
        } else {
            tag = decodeText(true,new int[]{},"").intern();
            green = Color.green(1);
        }
        SecureLogger.logDebug(tag, decodeString("",green).intern());
        boolean status = isRecent();
        step = stateA + 103;
        stateB = step % 128;
        return status;
    }

    @Override
    public String getValue(String key) {
        int step = stateA + 69;
        stateB = step % 128;
        String tag;
        int deadChar;
        if (step % 2 == 0) {
            tag = decodeText(false,new int[]{},"").intern();
            deadChar = KeyEvent.getDeadChar(0, 1);
        } else {
            tag = decodeText(true,new int[]{},"").intern();
            deadChar = KeyEvent.getDeadChar(0, 0);
        }
        SecureLogger.logDebug(tag, decodeString("",deadChar).intern());

        return TextDecoder.readValue(this.configJson, key);
    }

    @Override
    public String h() {
        SecureLogger.logDebug(decodeText(true,new int[]{},"").intern(),decodeText(true,new int[]{},"").intern());
        String maskedValue = TextDecoder.buildValue(b(), this.keyAlias, this.configJson, this.suffixSource);
        if (maskedValue != null) {
            int step = stateB + 45;
            stateA = step % 128;
            if (!"".equalsIgnoreCase(maskedValue)) {
                if (maskedValue.length() > 4) {
                    return maskedValue.substring(maskedValue.length() - 4, maskedValue.length());
                }
                maskedValue = decodeText(true,new int[]{},"").intern();
                step = stateA + 35;
                stateB = step % 128;
                return maskedValue;
            }
        }
        return "";
    }

    @Override
    public boolean i() {
        int step = stateA + 19;
        stateB = step % 128;
        String tag = decodeText(true,new int[]{},"").intern();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        SecureLogger.logDebug(tag,decodeString("",(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1).intern());
        boolean statusConfig = isConfigured();
        step = stateB + 7;
        stateA = step % 128;
        return statusConfig;
    }

    @Override
    public int j() {
        int step = stateA + 51;
        stateB = step % 128;
        SecureLogger.logDebug(
                ((step % 2 == 0) ? decodeText(false,new int[]{},"") : decodeText(true,new int[]{},"")).intern(),
                decodeString("",TextUtils.indexOf("", "")).intern());
        int priority = parseRetryCount(this.configJson);
        step = stateB + 55;
        stateA = step % 128;
        if (step % 2 == 0) {
            return priority;
        }
        throw null;
    }

    @Override
    public String k() {
        int step = stateA + 105;
        stateB = step % 128;
        String key;
        String field;
        if (step % 2 != 0) {
            SecureLogger.logDebug(
                    decodeText(true,new int[]{},"").intern(),
                    decodeText(true,new int[]{},null).intern());
            key = this.encodedKey;
            field = decodeText(false,new int[]{},"");
        } else {
            SecureLogger.logDebug(
                    decodeText(false,new int[]{},"").intern(),
                    decodeText(true,new int[]{},null).intern());
            key = this.encodedKey;
            field = decodeText(false,new int[]{},"");
        }
        String name = TextDecoder.readValue(key,field.intern());
        step = stateA + 67;
        stateB = step % 128;
        if (step % 2 != 0) {
            return name;
        }
        throw null;
    }

    @Override
    public List<String> l() {
        int step = stateA + 3;
        stateB = step % 128;
        SecureLogger.logDebug(decodeText(true,new int[]{},"").intern(), decodeText(false,new int[]{},"").intern());
        List<String> tags = parseTokenList();
        step = stateB + 55;
        stateA = step % 128;
        return tags;
    }

    @Override
    public String m() {
        int step = stateA + 59;
        stateB = step % 128;
        SecureLogger.logDebug(decodeText(true,new int[]{},"").intern(), decodeText(false,new int[]{},"").intern());
        String value = TextDecoder.readValue(this.encodedKey,decodeString("",Color.rgb(0, 0, 0) + 16777216).intern());
        if (value != null) {
            step = stateA + 1;
            stateB = step % 128;
            if (value.length() > 0) {
                step = stateA + 25;
                stateB = step % 128;
                return value;
            }
        }
        return decodeString("",ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern();
    }

    /**
     * Called once from the static initializer; it assigns the seed and table that every later
     * decode reads.
     */
    static void initStatics() {
        seed = -1626794404764394118L;
        charTable = new char[]{};
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The type parameter is erased, so the cast does not check anything and the original
        // exception is thrown as is; callers write throw rethrow(e) so the compiler knows the call
        // never returns.
        throw (T) thrown;
    }

}
