/*
 * Holds one StyledView reference, possibly null and fixed at construction; getView returns it
 * unchanged, and its only other effect is rewriting the static counters.
 */
package util.ui.widget;

import androidx.annotation.Nullable;

public class ViewWrapper {
    private static int opCounter = 0;
    private static int stepCounter = 1;

    private final StyledView view;

    public ViewWrapper(@Nullable StyledView view) {
        this.view = view;
    }

    @Nullable
    public final StyledView getView() {
        int opCounter1 = (stepCounter + 59) % 128;
        opCounter = opCounter1;

        StyledView view1 = view;

        stepCounter = (opCounter1 + 71) % 128;
        return view1;
    }
}
