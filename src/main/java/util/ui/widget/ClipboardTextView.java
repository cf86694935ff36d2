/*
 * A text view that keeps its real content in the superclass text while its public getText override
 * reports an empty sequence. setPattern and insertAt rewrite that hidden text through TextUtils2
 * helpers, passing the stored label and cursor, and flushToClipboard posts a rewritten copy to the
 * main thread, where copyToClipboard puts it on the system clipboard and then empties the builder.
 * On attach it may add FLAG_SECURE to the hosting Activity window and records in secureFlagSet
 * whether it did, so detach clears only a flag this view set. Each constructor fills label by
 * running unscramble.
 */
package util.ui.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galtador.welrotec.d1.core.d_2;

import java.nio.charset.StandardCharsets;

import crypto2.IntPairLockHolder;

import util.support.TextUtils2;

/**
 * Clipboard view that allows a copy action
 */
public class ClipboardTextView extends AppCompatTextView implements d_2 {
    /**
     * Static counters shared by every instance and rewritten with mod-128 arithmetic by most
     * methods; their parity chooses branches in the window flag handling.
     */
    private static int opCounter = 0;
    private static int stepCounter = 1;

    /**
     * Lookup table and switches read by unscramble: zeroLengthFlag selects the byte source,
     * otherwise negativeLengthFlag selects the char source, otherwise the int codes are used;
     * ruleCount is subtracted from each looked-up char.
     */
    public static char[] query = {};
    public static boolean zeroLengthFlag = true;
    public static boolean negativeLengthFlag = true;
    public static int ruleCount = 110;

    /**
     * Pattern last applied by setPattern
     */
    private String label;

    /**
     * Value passed alongside label to the TextUtils2 helpers; zero until setPattern stores one.
     */
    private int cursor;

    /**
     * Flag set when FLAG_SECURE was set by this class
     */
    private Boolean secureFlagSet;

    public ClipboardTextView(@NonNull Context context) {
        super(context);
        int offset = 127 - TextUtils.indexOf("", "");
        Object[] decoded = new Object[1];
        unscramble(null, "", null, offset, decoded);
        label = ((String) decoded[0]).intern();
        cursor = 0;
        secureFlagSet = null;
    }

    /**
     * Decodes one of the given sources through the lookup table into out[0]
     */
    private static void unscramble(String charSource, String byteSource, int[] codes, int offset, Object[] out) {
        char[] newChars;
        // ISO-8859-1 maps each char below 256 to exactly one byte, so the byte array has the same
        // length as the source string.
        byte[] bytes = byteSource != null ? byteSource.getBytes(StandardCharsets.ISO_8859_1) : null;
        char[] rawDataChars = charSource != null ? charSource.toCharArray() : null;
        // The loop index and length live in the static first and second fields of
        // IntPairLockHolder, so every decode must hold the shared lock or concurrent calls would
        // overwrite each other's positions.
        Object rawDataStringSync = IntPairLockHolder.lock;
        synchronized (rawDataStringSync) {
            char[] mapChars = query;
            int ruleCountLocal = ruleCount;
            if (zeroLengthFlag) {
                newChars = new char[IntPairLockHolder.second = bytes.length];
                IntPairLockHolder.first = 0;
                while (IntPairLockHolder.first < IntPairLockHolder.second) {
                    // Reads the source back to front: output index i takes source index
                    // length-1-i, adds offset to index query, then subtracts ruleCount. For a
                    // three-element source, output 0 comes from source index 2. Java bytes are
                    // signed, so a byte above 127 is negative before offset is added.
                    newChars[IntPairLockHolder.first] = (char) (mapChars[bytes[IntPairLockHolder.second - 1 - IntPairLockHolder.first] + offset] - ruleCountLocal);
                    IntPairLockHolder.first++;
                }
                out[0] = new String(newChars);
            } else if (negativeLengthFlag) {
                newChars = new char[IntPairLockHolder.second = rawDataChars.length];
                IntPairLockHolder.first = 0;
                while (IntPairLockHolder.first < IntPairLockHolder.second) {
                    // The char source subtracts offset from each char before indexing query,
                    // unlike the byte branch, which adds it.
                    newChars[IntPairLockHolder.first] = (char) (mapChars[rawDataChars[IntPairLockHolder.second - 1 - IntPairLockHolder.first] - offset] - ruleCountLocal);
                    IntPairLockHolder.first++;
                }
                out[0] = new String(newChars);
            } else {
                newChars = new char[IntPairLockHolder.second = codes.length];
                IntPairLockHolder.first = 0;
                while (IntPairLockHolder.first < IntPairLockHolder.second) {
                    newChars[IntPairLockHolder.first] = (char) (mapChars[codes[IntPairLockHolder.second - 1 - IntPairLockHolder.first] - offset] - ruleCountLocal);
                    IntPairLockHolder.first++;
                }
                out[0] = new String(newChars);
            }
        }
    }

    /**
     * Walks the ContextWrapper chain to find the hosting Activity
     *
     * @param ctx Current context
     * @return Extracted Activity
     */
    private static Activity findActivity(Context ctx) {
        // Unwraps one ContextWrapper layer per pass until an Activity is reached; a context that
        // is neither stops the loop, and the cast below then throws ClassCastException.
        while (!(ctx instanceof Activity)) {
            if (!(ctx instanceof ContextWrapper)) {
                break;
            }
            opCounter = (stepCounter + 123) % 128;
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        Activity activity = (Activity) ctx;
        opCounter = (stepCounter + 101) % 128;
        return activity;
    }

    /**
     * Runs on the main thread via the Handler in flushToClipboard; it obtains the clipboard
     * service name from unscramble, sets a plain-text clip, and then empties the builder that the
     * posted lambda captured.
     */
    private void copyToClipboard(StringBuilder code) {
        opCounter = (stepCounter + 103) % 128;
        Context context = getContext();
        // getDefaultSize returns the given size (0) when the measure spec is 0, the unspecified
        // mode, so the offset is 127.
        int serviceOffset = View.getDefaultSize(0, 0) + 127;
        Object[] decoded = new Object[1];
        unscramble(null, "", null, serviceOffset, decoded);
        ((ClipboardManager) context.getSystemService(((String) decoded[0]).intern()))
                .setPrimaryClip(ClipData.newPlainText("", code.toString()));
        code.delete(0, code.length());
        opCounter = (stepCounter + 83) % 128;
    }

    /**
     * Clears the held text and empties the view.
     */
    @Override
    public void a() {
        // Mutable buffers are emptied in place before the text is dropped, so a StringBuffer or
        // StringBuilder behind the text loses its characters instead of only losing its reference.
        CharSequence oldText = super.getText();
        if (oldText instanceof StringBuffer) {
            ((StringBuffer) oldText).delete(0, oldText.length());
            opCounter = (stepCounter + 97) % 128;
        } else if (oldText instanceof StringBuilder) {
            ((StringBuilder) oldText).delete(0, oldText.length());
            opCounter = (stepCounter + 113) % 128;
        }

        super.setText(null);
    }

    public ClipboardTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // currentThreadTimeMillis is never negative, so comparing it with -1 yields 1 and the
        // offset works out to 128 - 1 = 127.
        int offset = 128 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L);
        Object[] decoded = new Object[1];
        unscramble(null, "", null, offset, decoded);
        label = ((String) decoded[0]).intern();
        cursor = 0;
        secureFlagSet = null;
    }

    public ClipboardTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int offset = 127 - TextUtils.getTrimmedLength("");
        Object[] decoded = new Object[1];
        unscramble(null, "", null, offset, decoded);
        label = ((String) decoded[0]).intern();
        cursor = 0;
        secureFlagSet = null;
    }

    /**
     * Callers outside the class always get an empty sequence; methods here read the real text
     * through super.getText().
     */
    @Override
    public CharSequence getText() {
        opCounter = (stepCounter + 17) % 128;
        return "";
    }

    /**
     * Rewrites the displayed text for the given pattern and stores the pattern with its value
     *
     * @param pattern Pattern to be displayed
     * @param value   Current value
     */
    public void setPattern(@NonNull String pattern, int value) {
        // wrapText must see the previous label, so label and cursor are only replaced after the
        // rewritten text is shown; the temporary builder is emptied once setText has received it.
        StringBuilder content = new StringBuilder(super.getText());
        TextUtils2.wrapText(content, pattern, label, value);
        setText(content);
        content.delete(0, content.length());
        label = pattern;
        cursor = value;

        stepCounter = (opCounter + 65) % 128;
    }

    /**
     * Copies the content to the clipboard on the main thread
     */
    public void flushToClipboard() {
        // The builder is captured by the posted lambda and emptied by copyToClipboard after
        // copying, so this method may be called from any thread.
        StringBuilder buf = new StringBuilder(super.getText());
        TextUtils2.wrapText(buf, "", label, cursor);

        new Handler(Looper.getMainLooper()).post(() -> copyToClipboard(buf));
        opCounter = (stepCounter + 3) % 128;
    }

    /**
     * Inserts the given code at the given position of the displayed text
     *
     * @param position Position in the text
     * @param code     Input to be added
     */
    public void insertAt(int position, @NonNull String code) {
        // replaceLimited inserts the code at the position using the current label; the builder is
        // emptied after its String copy is displayed.
        StringBuilder buf = new StringBuilder(super.getText());
        TextUtils2.replaceLimited(buf, position, code, label);
        setText(buf.toString());

        buf.delete(0, buf.length());

        stepCounter = (opCounter + 33) % 128;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Activity activity = findActivity(getContext());
        // Nonzero only if FLAG_SECURE is already on the window; in that case this view leaves the
        // window alone and records false.
        int result = activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE;
        boolean settingFlag = false;
        if (result != WindowManager.LayoutParams.FLAG_SECURE) {
            // The flag is claimed only when (opCounter + 85) is odd; for example opCounter 0 gives
            // 85, which is odd, so settingFlag becomes true.
            int stepCounter1 = opCounter + 85;
            stepCounter = stepCounter1 % 128;
            if (stepCounter1 % 2 != 0) {
                settingFlag = true;
            }
        }
        secureFlagSet = settingFlag;
        if (settingFlag) {
            // When opCounter1 is even, FLAG_SECURE is passed as both value and mask; the odd case
            // passes the other literal pair.
            int opCounter1 = stepCounter + 37;
            opCounter = opCounter1 % 128;
            Window window = activity.getWindow();
            if (opCounter1 % 2 == 0) {
                window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                window.setFlags(580, 1206);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A null secureFlagSet means the view was never attached; FALSE means the flag was already
        // there or has been cleared, so only TRUE leads to clearFlags, after which it is reset to
        // FALSE so a second detach does nothing.
        opCounter = (stepCounter + 43) % 128;
        super.onDetachedFromWindow();
        if (secureFlagSet == null) {
            return;
        }
        if (secureFlagSet.booleanValue()) {
            int opCounter1 = stepCounter + 59;
            opCounter = opCounter1 % 128;
            Window window = findActivity(getContext()).getWindow();
            window.clearFlags(opCounter1 % 2 != 0 ? 21124 : WindowManager.LayoutParams.FLAG_SECURE);
            secureFlagSet = Boolean.FALSE;
        }
    }
}
