/*
 * Implements ChannelApi over a ByteConsumer transport. Text given to send becomes bytes, and each
 * byte is XORed with a fresh mask from RandomXorMask. The mask is then wiped, and the masked bytes
 * are passed to the transport. The core object is created lazily on the first getCore call and
 * wraps the same transport. A PinCallback listener is stored for callers to read back, and
 * handleResult passes a value from the received data to ControlHub's record store.
 */
package util.payment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import channel.ChannelApi;
import channel.ChannelCore;

import cipher.CharCipher;

import com.welrotec.mfs.fenlafen.payment.f_2;

import util.h.xy.annotation.MethodMarker;
import util.bytes.ByteUtils;
import util.sdk.core.control.ControlHub;
import util.h.xy.logging.SecureLogger;
import util.crypto.mask.ByteConsumer;
import util.crypto.mask.RandomXorMask;

import pin.PinCallback;

public class SecureChannel implements ChannelApi {
    private static final String TAG = SecureChannel.class.getName();

    private final ByteConsumer transport;
    private PinCallback listener;
    private ChannelCore core;

    /**
     * A null transport is rejected here, so later sends and the lazily built core can use the
     * field without checking it.
     */
    public SecureChannel(ByteConsumer transport) {
        if (transport == null){
            throw new IllegalArgumentException(decode("",
                    (ViewConfiguration.getPressedStateDuration() >> 16) + 45751).intern());
        }
        this.transport = transport;
    }

    @MethodMarker
    private void sendText(String text) {
        // Null or empty text fails before any masking or transport call.
        if (text==null || text.isEmpty()){
            throw new IllegalArgumentException(decode("",
                    TextUtils.getTrimmedLength("") + 39239).intern());
        }
        // getBytes uses the platform default charset.
        sendEncrypted(text.getBytes());
    }

    @MethodMarker
    private void sendEncrypted(byte... plainBytes) {
        byte[] masked = new byte[plainBytes.length];
        byte[] xor = RandomXorMask.createMaskedBytes();

        // each byte is xored with the repeating mask
        for (int i = 0, j = 0; i < plainBytes.length; i++, j++) {
            // j moves in step with i, and the modulo repeats the mask when the message is longer.
            // For example, a 5-byte message with a 2-byte mask uses mask bytes 0,1,0,1,0.
            masked[j] = (byte) (plainBytes[i] ^ xor[j % xor.length]);
        }
        // The mask is wiped before logging and sending, so it is no longer held while the
        // transport runs.
        ByteUtils.wipe(xor);

        SecureLogger.logDebug(decode("", Color.alpha(0) + 61027).intern(),
                decode("", 9067 - Drawable.resolveOpacity(0, 0)).intern());
        transport.accept(masked);
    }

    /**
     * The first call creates the core, and later calls return the same instance. It receives the
     * transport passed to the constructor.
     */
    private ChannelCore ensureCore(){
        if (core == null) {
            core = new ISUserInfoCallback(transport);
        }
        return core;
    }

    private static long xorKey;

    // decodes an obfuscated string
    private static String decode(final String _encoded, final int _factor) {
        char[] chars = _encoded != null ? _encoded.toCharArray() : null;
        synchronized (CharCipher.lock) {
            CharCipher.factor = _factor;
            char[] decoded = new char[chars.length];
            for (CharCipher.counter = 0; CharCipher.counter < chars.length; CharCipher.counter++) {
                int index = CharCipher.counter;
                decoded[index] = (char) (chars[index] ^ CharCipher.factor * index ^ xorKey);
            }
            return new String(decoded);
        }
    }

    static {
        initKey();
    }

    static void initKey() {
        xorKey = 3506310609884595126L;
    }

    @Override
    public void handleResult(f_2 data) {
        data.a();
        // data must be non-null, or the first call throws NullPointerException. The return value
        // of data.a() is what gets recorded.
        ControlHub.RecordStore.record(data.a());
    }

    @Override
    @MethodMarker
    public void send(String message) {
        SecureLogger.logDebug(decode("", MotionEvent.axisFromString("") + 62874).intern(),
                decode("", (ViewConfiguration.getPressedStateDuration() >> 16) + 15749).intern());
        // After logging, the message goes to sendText, so a null or empty message throws
        // IllegalArgumentException there.
        sendText(message);
    }

    @Override
    public ChannelCore getCore() {
        SecureLogger.logDebug(decode("", Color.rgb(0, 0, 0) + 16840089).intern(),
                decode("", View.getDefaultSize(0, 0) + 38351).intern());
        return ensureCore();
    }

    @Override
    public void setListener(PinCallback listener) {
        SecureLogger.logDebug(decode("", 62873 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern(),
                decode("", (ViewConfiguration.getPressedStateDuration() >> 16) + 37483).intern());
        // Null is accepted. The listener is only stored here and is read back through getListener.
        this.listener = listener;
    }

    public PinCallback getListener(){
        return listener;
    }
}
