package util.security.probe;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import java.nio.charset.StandardCharsets;

/**
 * The card SDK's entry field for a PIN or passcode (the name is the shrunk SDK's): shown for an
 * entry of a fixed number of characters, handing the typed characters on as bytes when the
 * keyboard's action is pressed; entries shorter than the minimum are not handed on.
 */
public class HttpConnection extends AppCompatEditText {

    private int minLength;

    public HttpConnection(Context context) {
        super(context);
    }

    public HttpConnection(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HttpConnection(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setMaxLength(int maxLength) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /** The keyboard action is handed to {@code listener} once at least the minimum is typed. */
    public void setActionListener(final TextView.OnEditorActionListener listener) {
        setOnEditorActionListener((v, actionId, event) ->
                length() >= minLength && listener.onEditorAction(v, actionId, event));
    }

    public void show() {
        setVisibility(View.VISIBLE);
        requestFocus();
    }

    public void dismiss() {
        setVisibility(View.GONE);
    }

    /** The typed characters as UTF-8 bytes. */
    public byte[] getInputBytes() {
        Editable text = getText();
        return (text == null ? "" : text.toString()).getBytes(StandardCharsets.UTF_8);
    }

    public void clear() {
        setText("");
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
