/*
 * Creates a card-verification handler for a payment authentication method and sends its
 * authentication events to the callback of the stored session. For biometrics, createSession wraps
 * the credential callback in a listener that forwards error, status, failure and help events. For
 * device keyguard, the factory builds a handler straight from the callback. For other methods the
 * result is null once the parity check passes. getCvmHandler delegates to createCvmHandler, which
 * stores the result in session. Events read session back through getSession, so creation must
 * finish before any event arrives. A null session makes getCallback throw NullPointerException.
 */
package util.h.xy.auth;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import cc.CharDecodeState;
import cc.DecodeState4;
import com.welrotec.mfs.fenlafen.cdcvm.e_2;
import com.welrotec.mfs.fenlafen.payment.AuthenticationMethod;
import util.h.xy.annotation.MethodMarker;
import util.ui.AuthListeners;
import util.ui.AuthSession2;
import util.ui.CvmHandler;
import util.ui.CredentialCallback;
import util.ui.CallbackHandler;
import util.payment.secure.PaymentServiceFactory;
import util.payment.secure.ServiceFactory;
import util.h.xy.logging.SecureLogger;
import util.crypto.jna.ErrorResult;

public class BiometricCvmHandler {

    /**
     * Set in the static block and returned by getEmptyText; each event method calls that getter
     * and ignores the result, so only its counter update matters.
     */
    private static final String EMPTY_TEXT;

    // Counters advanced on every call; their parity decides whether some calls throw.
    private static int flowCounter;
    private static int flowState;

    /**
     * Replaced on every createCvmHandler call, and events always read this field, so an event from
     * an earlier handler reaches the callback of the latest session.
     */
    private AuthSession2 session = null;

    /**
     * Each instance has its own factory; create is called with a listener for biometrics and
     * without one for keyguard.
     */
    ServiceFactory provider = new PaymentServiceFactory();

    static {
        EMPTY_TEXT = "";
        flowCounter = 1;
        // seed is 1 + 15 = 16, so flowState starts at 16; every later update adds a non-negative
        // amount and reduces mod 128, keeping both counters in 0..127.
        int seed = flowCounter + 15;
        flowState = seed % 128;
    }

    /**
     * Builds the listener, passes it and the credential callback to the factory and casts the
     * result to CvmHandler, so a factory object of any other type throws ClassCastException.
     */
    private AuthSession2 createSession(@NonNull AuthenticationMethod authMethod, @NonNull CredentialCallback callback) {

        AuthListeners.AuthListener2 listener = new AuthListeners.AuthListener2() {
            private static char key0 = '\ua812';
            private static char key1 = '\uadbd';
            private static char key2 = '\ue32f';
            private static char key3 = '\ua0f1';
            private static int listenerState;
            // Both fields are static, so all listener instances share this pair of counters.
            private static int listenerCounter = 1;

            // Decodes an obfuscated string literal, two chars per block.
            private static String decode(String encoded, int length) {
                char[] input = encoded != null ? encoded.toCharArray() : null;
                // The output position lives in the shared static CharDecodeState.index, so the
                // lock keeps concurrent decodes from moving each other's position.
                synchronized (CharDecodeState.lock) {
                    char[] output = new char[input.length];
                    CharDecodeState.index = 0;
                    char[] block = new char[2];
                    // Each pass reads two chars and writes two results at the same position, so
                    // the input needs an even length or the read at position + 1 runs past the
                    // end.
                    while (true) {
                        int position = CharDecodeState.index;
                        if (position >= input.length) {
                            return new String(output, 0, length);
                        }
                        block[0] = input[position];
                        position++;
                        block[1] = input[position];
                        // Both chars are reduced over 16 rounds; sum starts at 58224 and drops by
                        // 40503 per round, so it is 17721 after the first round, and char
                        // arithmetic wraps to 16 bits.
                        int sum = 58224;
                        for (int round = 0; round < 16; round++) {
                            // block[1] is updated first from the old block[0], then block[0] from
                            // the new block[1], so swapping these two lines changes every result.
                            block[1] -= block[0] + sum ^ (block[0] << 4) + key2 ^ (block[0] >>> 5) + key3;
                            block[0] -= block[1] + sum ^ (block[1] << 4) + key0 ^ (block[1] >>> 5) + key1;
                            sum -= 40503;
                        }
                        int start = CharDecodeState.index;
                        output[start] = block[0];
                        output[start + 1] = block[1];
                        // Moving the shared index by two lets the loop test at the top end the
                        // decode when the input is used up.
                        CharDecodeState.index = start + 2;
                    }
                }
            }

            @Override
            public final void onError(int errorCode, CharSequence charSequence) {
                getEmptyText();
                getSession(BiometricCvmHandler.this).getCallback();
                // The code is boxed with Integer.valueOf and the text is copied with toString, so
                // a null charSequence throws NullPointerException before anything is logged.
                ErrorResult errorResult = new ErrorResult<>(Integer.valueOf(errorCode), charSequence.toString());
                SecureLogger.logDebug(decode("", 4 - (ViewConfiguration.getTapTimeout() >> 16)).intern(),
                        decode("", 13 - TextUtils.indexOf("", "", 0, 0)).intern());
                getSession(BiometricCvmHandler.this).getCallback().a(errorResult);
                // With listenerCounter at its initial 1, next is 88, which is even, so the method
                // returns normally.
                int next = listenerCounter + 87;
                listenerState = next % 128;
                if (next % 2 == 0) {
                    return;
                }
                throw new NullPointerException();
            }

            @Override
            public final void onStatus(boolean success, long expiry) {
                int next = listenerState + 109;
                listenerCounter = next % 128;
                getEmptyText();
                getSession(BiometricCvmHandler.this).getCallback();
                SecureLogger.logDebug(decode("", Drawable.resolveOpacity(0, 0) + 4).intern(),
                        decode("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 13).intern());
                // Calls the same callback method b that the credential callback's onResult uses.
                getSession(BiometricCvmHandler.this).getCallback().b();
                int after = listenerCounter + 115;
                listenerState = after % 128;
            }

            @Override
            public final void onFailed() {
                int next = listenerState + 79;
                listenerCounter = next % 128;
                getEmptyText();
                getSession(BiometricCvmHandler.this).getCallback();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                SecureLogger.logDebug(decode("",
                        5 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern(),
                        decode("", 13 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern());
                // Calls callback method c, the same one onCancel uses.
                getSession(BiometricCvmHandler.this).getCallback().c();
                int after = listenerCounter + 87;
                listenerState = after % 128;
                if (after % 2 == 0) {
                    return;
                }
                throw new NullPointerException();
            }

            @Override
            public final void onHelp(int helpCode, CharSequence helpString) {
                int next = listenerState + 3;
                listenerCounter = next % 128;
                getEmptyText();
                getSession(BiometricCvmHandler.this).getCallback();
                // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an int, so the length
                // passed is 4.
                SecureLogger.logDebug(decode("", Color.rgb(0, 0, 0) + 16777220).intern(),
                        decode("", Gravity.getAbsoluteGravity(0, 0) + 13).intern());
                // The help code and text go to callback method d unchanged.
                getSession(BiometricCvmHandler.this).getCallback().d(helpCode, helpString);
                int after = listenerCounter + 113;
                listenerState = after % 128;
            }
        };
        CvmHandler biometricSession = (CvmHandler) provider.create(authMethod, listener, callback);
        int counter = flowCounter;
        // ((c | 0x3d) << 1) - (c ^ 0x3d) equals c + 61, so a flowCounter of 1 gives 62.
        int next = ((counter | 0x3d) << 1) - (counter ^ 0x3d);
        flowState = next % 128;
        return biometricSession;
    }

    @MethodMarker
    e_2 createCvmHandler(AuthenticationMethod authMethod) {
        AuthenticationMethod biometrics = AuthenticationMethod.BIOMETRICS;
        if (biometrics != authMethod) {
            int state = flowState;
            // This equals state + 53; from the initial flowState of 16 it gives 69, which is odd,
            // so no exception is thrown and the method test follows.
            int next = ((state | 0x35) << 1) - (state ^ 0x35);
            flowCounter = next % 128;
            if (next % 2 == 0) {
                throw new NullPointerException();
            }
            if (AuthenticationMethod.DEVICE_KEYGUARD != authMethod) {
                return null;
            }
        }

        // The callback sends a result to method b and a cancel to method c of the current
        // session's callback, as the biometric listener does for status and failure.
        CredentialCallback callback = new CredentialCallback() {
            private static int offsetBase = -1074053079;
            private static int lengthBias = 36;
            private static int charBias = 679214862;
            private static short[] encodedShorts;
            private static int callbackCounter;
            private static int callbackState = 1;
            private static byte[] encodedBytes = {};

            // Decodes an obfuscated string literal from the encoded table.
            private static String decode(short shift, int length, byte mask, int offset, int firstChar) {
                String result;
                // position, current, previous and count are static fields of DecodeState4, so the
                // whole decode runs under its lock.
                synchronized (DecodeState4.lock) {
                    StringBuilder builder = new StringBuilder();
                    int bias = lengthBias;
                    int count = length + bias;
                    boolean fromTable = count == -1;
                    if (fromTable) {
                        byte[] bytes = encodedBytes;
                        if (bytes != null) {
                            count = (byte) (bytes[offsetBase + offset] + bias);
                        } else {
                            count = (short) (encodedShorts[offsetBase + offset] + bias);
                        }
                    }
                    // A count of zero or less skips the loop and yields an empty string.
                    if (count > 0) {
                        DecodeState4.position = offset + count - 2 + offsetBase + (fromTable ? 1 : 0);
                        builder.append(DecodeState4.current = (char) (firstChar + charBias));
                        DecodeState4.previous = DecodeState4.current;
                        DecodeState4.count = 1;
                        while (DecodeState4.count < count) {
                            byte[] bytes = encodedBytes;
                            if (bytes != null) {
                                byte value = bytes[DecodeState4.position--];
                                DecodeState4.current = (char) (DecodeState4.previous + ((byte) (value + shift) ^ mask));
                            } else {
                                short value = encodedShorts[DecodeState4.position--];
                                DecodeState4.current = (char) (DecodeState4.previous + ((short) (value + shift) ^ mask));
                            }
                            builder.append(DecodeState4.current);
                            DecodeState4.previous = DecodeState4.current;
                            DecodeState4.count++;
                        }
                    }
                    result = builder.toString();
                }
                return result;
            }

            @Override
            public final void onResult(boolean success, long expiry) {
                int next = callbackCounter + 1;
                callbackState = next % 128;
                getEmptyText();
                short shift = (short) (-84 - (Process.myTid() >> 22));
                int length = -32 - Drawable.resolveOpacity(0, 0);
                byte mask = (byte) (-84 - View.MeasureSpec.makeMeasureSpec(0, 0));
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                String tag = decode(shift, length, mask,
                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1074053078,
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 679214786).intern();
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                SecureLogger.logDebug(tag,
                        decode((short) (112 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                                -25 - Color.argb(0, 0, 0, 0), (byte) (100 - Color.blue(0)),
                                1074053082 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                TextUtils.lastIndexOf("", '0', 0, 0) - 679214793).intern());
                // Only forwarded after both log arguments are decoded and logged.
                getSession(BiometricCvmHandler.this).getCallback().b();
                int after = callbackState + 113;
                callbackCounter = after % 128;
            }

            @Override
            public final void onCancel() {
                int next = callbackState + 105;
                callbackCounter = next % 128;
                getEmptyText();
                String tag = decode((short) (-84 - Color.alpha(0)), (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 32,
                        (byte) (TextUtils.lastIndexOf("", '0') - 83), TextUtils.indexOf("", '0', 0, 0) + 1074053080,
                        (ViewConfiguration.getEdgeSlop() >> 16) - 679214786).intern();
                short shift = (short) (KeyEvent.normalizeMetaState(0) + 36);
                int length = (byte) KeyEvent.getModifierMetaStateMask() - 24;
                byte mask = (byte) (View.MeasureSpec.getSize(0) + 77);
                int offset = TextUtils.indexOf("", "", 0, 0) + 1074053092;
                float minVolume = AudioTrack.getMinVolume();
                SecureLogger.logDebug(tag,
                        decode(shift, length, mask, offset,
                                -679214794 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern());
                getSession(BiometricCvmHandler.this).getCallback().c();
                int after = callbackState + 51;
                callbackCounter = after % 128;
            }
        };

        int left;
        int right;
        if (biometrics != authMethod) {
            // The keyguard path uses the two-argument create, and its result must be a
            // CallbackHandler for the cast to succeed.
            session = (CallbackHandler) provider.create(authMethod, callback);
            int counter = flowCounter;
            // XOR plus the doubled AND equals counter + 105.
            left = counter ^ 0x69;
            right = (counter & 0x69) << 1;
        } else {
            int next = flowState + 101;
            flowCounter = next % 128;
            // flowCounter is set first because the branch sum below reads it after createSession
            // has changed both counters.
            session = createSession(authMethod, callback);
            int counter = flowCounter;
            // AND plus OR equals counter + 29, so a counter of 1 gives 1 + 29 = 30.
            left = counter & 0x1d;
            right = counter | 0x1d;
        }
        int sum = left + right;
        flowState = sum % 128;
        AuthSession2 handler = session;
        int state = flowState;
        // This equals state + 3 reduced mod 128.
        int next = ((state | 3) << 1) - (state ^ 3);
        flowCounter = next % 128;
        return handler;
    }

    /**
     * flowCounter + 61 becomes flowState and then flowState + 125 becomes flowCounter; from
     * flowCounter 1 that gives flowState 62 and flowCounter 187 % 128 = 59.
     */
    static String getEmptyText() {
        int next = flowCounter + 62 - 1;
        int state = next % 128;
        flowState = state;
        String text = EMPTY_TEXT;
        state += 125;
        flowCounter = state % 128;
        return text;
    }

    /**
     * Static accessor the event methods use to read the private session field through the outer
     * instance.
     */
    static AuthSession2 getSession(BiometricCvmHandler handler) {
        int counter = flowCounter;
        // (a & b) + (a | b) equals a + b, so this is counter + 119. From 1 that gives 120, and
        // adding 69 on the following lines gives 189 % 128 = 61.
        int next = (counter & 0x77) + (counter | 0x77);
        int state = next % 128;
        flowState = state;
        AuthSession2 current = handler.session;
        int after = ((state | 0x45) << 1) - (state ^ 0x45);
        flowCounter = after % 128;
        return current;
    }

    /**
     * Public entry point: it updates flowCounter and delegates to createCvmHandler.
     */
    public e_2 getCvmHandler(AuthenticationMethod authMethod) {
        int state = flowState;
        int next = (state & 0x41) + (state | 0x41);
        flowCounter = next % 128;
        e_2 handler = createCvmHandler(authMethod);
        // Overwrites the flowCounter value left by createCvmHandler with flowState + 111 reduced
        // mod 128.
        int after = flowState + 112 - 1;
        flowCounter = after % 128;
        return handler;
    }
}
