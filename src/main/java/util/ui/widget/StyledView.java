/*
 * Passes each of the three view constructor forms straight through to HttpConnection, adding no
 * fields or behavior of its own.
 */
package util.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import util.security.probe.HttpConnection;

public class StyledView extends HttpConnection {
    public StyledView(Context context) {
        super(context);
    }

    public StyledView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyledView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
