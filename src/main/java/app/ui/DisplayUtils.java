package app.ui;

import android.app.Activity;
import android.view.Display;

/**
 * The display an activity is shown on.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static Display getDisplay(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay();
    }
}
