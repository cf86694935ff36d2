package app.core;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface Navigator {
    void dismiss();

    void present(Context context, Function0<Unit> function0);

    void setListener(SensoryConfig config);

    final class NavigatorDefaults {
        // Default-argument helper: always presents without a callback.
        public static void presentDefault(Navigator navigator, Context context, Function0 function0, int i, Object obj) {
            navigator.present(context, null);
        }
    }
}
