/*
 * A text view whose getText override always reports an empty sequence and which, while attached,
 * adds FLAG_SECURE to the hosting Activity window when the flag is not already set. flagSet
 * records whether this view added it, and onDetachedFromWindow clears the flag only in that case,
 * leaving a flag set elsewhere in place. findActivity unwraps ContextWrapper layers on both attach
 * and detach to reach the Activity, and the static counters are rewritten throughout.
 */
package util.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galtador.welrotec.d1.core.d_2;

/**
 * TextView that displays no content and adds FLAG_SECURE to the hosting Activity.
 */
public class SecureTextView extends AppCompatTextView implements d_2 {
    private static int opCounter = 0;
    private static int stepCounter = 1;

    /**
     * Null before the first attach, TRUE after this view set FLAG_SECURE, FALSE when the flag was
     * already present or detach has cleared it.
     */
    private Boolean flagSet = null;

    public SecureTextView(@NonNull Context context) {
        super(context);
    }

    /**
     * Walks the ContextWrapper chain to find the hosting Activity
     *
     * @param context Current context
     * @return Extracted Activity
     */
    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity is found; a context that is neither ends
        // the loop and the cast below throws ClassCastException.
        while (!(context instanceof Activity)) {
            int opCounter1 = (stepCounter + 37) % 128;
            opCounter = opCounter1;
            if (!(context instanceof ContextWrapper)) {
                break;
            }
            stepCounter = (opCounter1 + 65) % 128;
            context = ((ContextWrapper) context).getBaseContext();
            opCounter = (stepCounter + 107) % 128;
        }
        Activity activity = (Activity) context;

        opCounter = (stepCounter + 89) % 128;
        return activity;
    }

    /**
     * Clears the held text and empties the view.
     */
    @Override
    public void a() {
        stepCounter = (opCounter + 101) % 128;
        // The backing buffer is emptied in place before setText(null); in the StringBuilder case
        // the parity of stepCounter + 51 decides whether deletion starts at index 0 or index 1.
        CharSequence oldText = super.getText();
        if (oldText instanceof StringBuffer) {
            ((StringBuffer) oldText).delete(0, oldText.length());
            opCounter = (stepCounter + 49) % 128;
        } else if (oldText instanceof StringBuilder) {
            int opCounter1 = stepCounter + 51;
            opCounter = opCounter1 % 128;
            if (opCounter1 % 2 != 0) {
                ((StringBuilder) oldText).delete(1, oldText.length());
            } else {
                ((StringBuilder) oldText).delete(0, oldText.length());
            }
        }
        super.setText(null);
        opCounter = (stepCounter + 75) % 128;
    }

    @Override
    protected void onAttachedToWindow() {
        opCounter = (stepCounter + 23) % 128;
        super.onAttachedToWindow();

        Activity activity = findActivity(getContext());
        // Equal to FLAG_SECURE only when the window already has it, in which case setFlag stays
        // false.
        int result = activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE;
        boolean setFlag;
        if (result == WindowManager.LayoutParams.FLAG_SECURE) {
            stepCounter = (opCounter + 23) % 128;
            setFlag = false;
        } else {
            int stepCounter1 = stepCounter;
            opCounter = (stepCounter1 + 27) % 128;
            opCounter = (stepCounter1 + 101) % 128;
            setFlag = true;
        }
        flagSet = Boolean.valueOf(setFlag);
        if (setFlag) {
            opCounter = (stepCounter + 41) % 128;
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            stepCounter = (opCounter + 105) % 128;
        }

        stepCounter = (opCounter + 85) % 128;
    }

    @Override
    protected void onDetachedFromWindow() {
        stepCounter = (opCounter + 73) % 128;
        super.onDetachedFromWindow();

        // Only a flag this view added is cleared, and flagSet is then reset to FALSE.
        if (flagSet != null && flagSet.booleanValue()) {
            opCounter = (stepCounter + 87) % 128;
            findActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            flagSet = Boolean.FALSE;
            opCounter = (stepCounter + 57) % 128;
        }

        int opCounter1 = stepCounter + 69;
        opCounter = opCounter1 % 128;
        if (opCounter1 % 2 != 0) {
            throw new NullPointerException();
        }
    }

    public SecureTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SecureTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The displayed content is never returned; callers always receive an empty sequence.
     */
    @Override
    public CharSequence getText() {
        stepCounter = (opCounter + 119) % 128;
        return "";
    }
}
