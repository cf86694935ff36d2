/*
 * Asks the user to confirm the device lock-screen credential and reports whether it succeeded.
 * onCreate reads a title, description and request id from the launching intent and fills in
 * defaults for missing text. onStart launches the system confirm-credential screen at most once
 * per instance, guarded by confirmStarted. onActivityResult passes the outcome to
 * handleConfirmResult, which reports it and finishes. Log tags, messages and intent extra keys are
 * rebuilt at run time by the two static decoders from the keys and tables set up in the static
 * initializer.
 */
package util.ui;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import codec.CharDecodeState;
import codec.DecodeState4;
import security.NotSecureDeviceException;
import util.h.xy.logging.SecureLogger;

public class ConfirmCredentialActivity extends AppCompatActivity {

    /**
     * Must stay equal to the literal request code 100 used in startConfirmCredential and
     * handleConfirmResult, or results are ignored.
     */
    public static final int REQUEST_CODE_CONFIRM = 100;

    /**
     * Four 16-bit keys for decryptString's rounds: keys 1 and 2 mix into the first char of each
     * pair, keys 3 and 4 into the second.
     */
    private static char cipherKey1;
    private static char cipherKey2;
    private static char cipherKey3;
    private static char cipherKey4;

    // Decoding parameters for string literals
    private static int stringOffset;
    /**
     * Added to decodeLiteral's offset to get the character count; a sum of -1 makes the count come
     * from the table instead.
     */
    private static int stringLengthBias;
    /**
     * Added to decodeLiteral's length argument to form the first character.
     */
    private static int stringBase;
    /**
     * When non-null, decodeLiteral reads this table and ignores stringShorts.
     */
    private static byte[] stringBytes;
    private static short[] stringShorts;

    /**
     * Two counters stepped against each other modulo 128; in this class their values steer control
     * flow only through onDestroy's parity checks.
     */
    private static int cycleCounter = 1;
    private static final String TAG;
    private static int stateCounter;

    /**
     * Set to ConfigData.DEFAULT in onCreate and used by handleConfirmResult to report the outcome.
     */
    private ConfigData resultReporter;
    private CharSequence title;
    private CharSequence description;
    /**
     * Stays -1 when the intent is null or lacks the extra, since -1 is also the default passed to
     * getIntExtra; it is sent back with the result.
     */
    private int requestId = -1;
    /**
     * Set once the credential screen is launched, so the onStart that follows our return from that
     * screen does not launch it again.
     */
    private boolean confirmStarted;

    static {
        // Must run before any decode call, because both decoders read the keys and tables it
        // assigns.
        initCipherKeys();
        TAG = ConfirmCredentialActivity.class.getSimpleName();
        stateCounter = (cycleCounter + 79) % 128;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        stateCounter = (cycleCounter + 95) % 128;
        String tag = decryptString("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 4).intern();
        short key = (short) (ViewConfiguration.getLongPressTimeout() >> 16);
        int offset = android.os.Process.getGidForName("") - 53;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        SecureLogger.logDebug(tag, decodeLiteral(key, offset,
                (byte) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                (ViewConfiguration.getWindowTouchSlop() >> 8) + 1332687085,
                (ViewConfiguration.getPressedStateDuration() >> 16) - 1589544).intern());
        // The superclass sees the result before handleConfirmResult, which may call finish().
        super.onActivityResult(requestCode, resultCode, data);
        handleConfirmResult(requestCode, resultCode, data);
        cycleCounter = (stateCounter + 63) % 128;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        cycleCounter = (stateCounter + 93) % 128;
        super.onCreate(savedInstanceState);
        String tag = decryptString("", 3 - (byte) KeyEvent.getModifierMetaStateMask()).intern();
        short key = (short) TextUtils.getTrimmedLength("");
        int offset = -55 - View.MeasureSpec.getSize(0);
        byte flag = (byte) TextUtils.getOffsetBefore("", 0);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        SecureLogger.logDebug(tag, decodeLiteral(key, offset, flag,
                1332687062 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                -1589544 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern());
        // Assigned before the intent is read, so the reporter is set even when the intent is null.
        resultReporter = ConfigData.DEFAULT;
        Intent intent = getIntent();
        if (intent != null) {
            cycleCounter = (stateCounter + 21) % 128;
            title = intent.getStringExtra(decryptString("", 11 - (ViewConfiguration.getTouchSlop() >> 8)).intern());
            description = intent.getStringExtra(decryptString("", TextUtils.lastIndexOf("", '0', 0) + 18).intern());
            requestId = intent.getIntExtra(decodeLiteral((short) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                    Color.blue(0) - 56, (byte) View.MeasureSpec.makeMeasureSpec(0, 0),
                    ImageFormat.getBitsPerPixel(0) + 1332687071,
                    -1589543 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(), -1);
        }
        // Covers both a null intent and a missing extra.
        if (title == null) {
            cycleCounter = (stateCounter + 9) % 128;
            title = decryptString("", 22 - TextUtils.lastIndexOf("", '0', 0)).intern();
        }
        if (description == null) {
            stateCounter = (cycleCounter + 119) % 128;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            description = decryptString("", (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 7).intern();
        }
    }

    /**
     * Decodes an obfuscated string literal held as pairs of block-cipher encrypted chars.
     */
    private static String decryptString(String string, int offset) {
        // Works on chars in pairs, so the input length must be even; each pair is undone by 16
        // rounds that mirror a TEA-style cipher on 16-bit halves.
        char[] chars = string != null ? string.toCharArray() : null;
        // The lock guards CharDecodeState.index, a static cursor shared with any other code using
        // that class.
        synchronized (CharDecodeState.lock) {
            char[] result = new char[chars.length];
            CharDecodeState.index = 0;
            char[] buffer = new char[2];
            while (CharDecodeState.index < chars.length) {
                int index = CharDecodeState.index;
                buffer[0] = chars[index];
                buffer[1] = chars[index + 1];
                // 0xE370 is 16 × 0x9E37 truncated to 16 bits, so the 16 subtractions below bring
                // the sum back to zero.
                int sum = 0xE370;
                for (int i = 0; i < 0x10; i++) {
                    // Compound assignment on a char truncates the int result, so all arithmetic
                    // wraps at 16 bits.
                    buffer[1] -= (buffer[0] + sum) ^ ((buffer[0] << 4) + cipherKey3) ^ ((buffer[0] >>> 5) + cipherKey4);
                    buffer[0] -= (buffer[1] + sum) ^ ((buffer[1] << 4) + cipherKey1) ^ ((buffer[1] >>> 5) + cipherKey2);
                    sum -= 0x9E37;
                }
                int currentIndex = CharDecodeState.index;
                result[currentIndex] = buffer[0];
                result[currentIndex + 1] = buffer[1];
                CharDecodeState.index = currentIndex + 2;
            }
            // Keeps only the first offset chars, dropping padding added to fill the last pair;
            // offset must not exceed the decoded length.
            return new String(result, 0, offset);
        }
    }

    @Override
    protected void onDestroy() {
        cycleCounter = (stateCounter + 111) % 128;
        String tag;
        int index;
        // The parity of cycleCounter picks one of two tag and message length pairs.
        if (cycleCounter % 2 == 0) {
            tag = decryptString("", 5 << TextUtils.getOffsetBefore("", 0)).intern();
            index = 1 >> View.MeasureSpec.getMode(1);
        } else {
            tag = decryptString("", 4 - TextUtils.getOffsetBefore("", 0)).intern();
            index = View.MeasureSpec.getMode(0) + 9;
        }
        SecureLogger.logDebug(tag, decryptString("", index).intern());
        super.onDestroy();
        cycleCounter = (stateCounter + 75) % 128;
        if (cycleCounter % 2 != 0) {
            return;
        }
        throw null;
    }

    @TargetApi(23)
    private void startConfirmCredential() {
        cycleCounter = (stateCounter + 65) % 128;
        SecureLogger.logDebug(decryptString("", 4 - (android.os.Process.myPid() >> 22)).intern(),
                decryptString("", 9 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern());
        // Launches only when either KeyguardChecker query returns SUPPORTED; otherwise nothing
        // starts, confirmStarted stays false and the next onStart tries again.
        if (KeyguardChecker.getReaderInfo(getApplicationContext()) == com.welrotec.mfs.fenlafen.cdcvm.a_2.SUPPORTED
                || KeyguardChecker.checkSupport(getApplicationContext()) == com.welrotec.mfs.fenlafen.cdcvm.CvmStatus.SUPPORTED) {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(
                    decryptString("", (ViewConfiguration.getTapTimeout() >> 16) + 8).intern());
            // isDeviceSecure needs API 23, hence @TargetApi; with no PIN, pattern or password set,
            // NotSecureDeviceException is thrown instead of launching.
            if (!keyguardManager.isDeviceSecure()) {
                throw new NotSecureDeviceException(decryptString("", 35 - (android.os.Process.myPid() >> 22)).intern());
            }
            startActivityForResult(keyguardManager.createConfirmDeviceCredentialIntent(title, description), 100);
            // Set only after startActivityForResult returns, so a launch that throws leaves the
            // flag clear.
            confirmStarted = true;
            stateCounter = (cycleCounter + 53) % 128;
        }
    }

    @Override
    protected void onStart() {
        cycleCounter = (stateCounter + 13) % 128;
        String tag = decryptString("", 4 - TextUtils.getCapsMode("", 0, 0)).intern();
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        float complexToFloat = TypedValue.complexToFloat(0);
        short key = (short) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
        int offset = -55 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
        byte flag = (byte) TextUtils.getOffsetBefore("", 0);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        SecureLogger.logDebug(tag, decodeLiteral(key, offset, flag,
                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1332687076,
                -1589544 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern());
        super.onStart();
        // Prevents a second launch when the activity restarts after the credential screen closes.
        if (!confirmStarted) {
            startConfirmCredential();
        }
        stateCounter = (cycleCounter + 49) % 128;
    }

    private void handleConfirmResult(int requestCode, int resultCode, Intent data) {
        stateCounter = (cycleCounter + 59) % 128;
        // Other request codes are left alone; resultCode -1 (RESULT_OK) maps to SUCCESS and any
        // other value, such as a cancel (0), to FAILURE.
        if (requestCode == 100) {
            try {
                resultReporter.report(requestId, resultCode == -1 ? ConfigData.Result.SUCCESS : ConfigData.Result.FAILURE);
            } catch (Exception exception) {
                // Any exception from report is caught here, so finish() still runs and the
                // activity closes whatever the reporter does.
                exception.getMessage();
            }
            finish();
        }
        stateCounter = (cycleCounter + 63) % 128;
    }

    /**
     * Decodes an obfuscated string literal from the byte or short table by running differences.
     */
    private static String decodeLiteral(short key, int offset, byte flag, int hash, int length) {
        // Builds the string by running differences: the first char is length + stringBase, and
        // each later char is the previous one plus ((table entry + key) ^ flag), read backwards
        // through the table. The count is offset + stringLengthBias; with the bias of 64,
        // onCreate's offset of -55 gives 9 chars and its offset of -56 gives 8. A count of zero or
        // less yields an empty string.
        synchronized (DecodeState4.lock) {
            StringBuilder builder = new StringBuilder();
            int bias = stringLengthBias;
            int count = offset + bias;
            // A count of -1, i.e. an offset of -65, means the length is stored in the table at
            // stringOffset + hash.
            boolean useList = count == -1;
            if (useList) {
                if (stringBytes != null) {
                    count = (byte) (stringBytes[stringOffset + hash] + bias);
                } else {
                    count = (short) (stringShorts[stringOffset + hash] + bias);
                }
            }
            if (count > 0) {
                // Points at the last entry of the run, and the loop walks back from there; a
                // length read from the table shifts the run one entry further on.
                DecodeState4.cursor = hash + count - 2 + stringOffset + (useList ? 1 : 0);
                builder.append(DecodeState4.current = (char) (length + stringBase));
                DecodeState4.previous = DecodeState4.current;
                DecodeState4.counter = 1;
                while (DecodeState4.counter < count) {
                    if (stringBytes != null) {
                        byte value = stringBytes[DecodeState4.cursor--];
                        // The byte cast wraps the sum to 8 bits before the XOR; the short branch
                        // below wraps it to 16 bits.
                        DecodeState4.current = (char) (DecodeState4.previous + ((byte) (value + key) ^ flag));
                    } else {
                        short value = stringShorts[DecodeState4.cursor--];
                        DecodeState4.current = (char) (DecodeState4.previous + ((short) (value + key) ^ flag));
                    }
                    builder.append(DecodeState4.current);
                    DecodeState4.previous = DecodeState4.current;
                    DecodeState4.counter++;
                }
            }
            return builder.toString();
        }
    }

    /**
     * The order of these assignments does not matter, but all must be done before the first decode
     * in the static initializer.
     */
    static void initCipherKeys() {
        cipherKey1 = '\u4c01';
        cipherKey4 = '\uac6d';
        cipherKey2 = '\uaf09';
        cipherKey3 = '\u5ee0';
        stringBase = 1589612;
        stringOffset = -1332687062;
        stringLengthBias = 64;
        stringBytes = new byte[]{};
    }
}
