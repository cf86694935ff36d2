package app.core;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Adapts a Kotlin lambda to the platform Animatable2 end callback, and ignores a null lambda.
 */
public final class AnimationEndCallback extends Animatable2.AnimationCallback {
    public final Function0<Unit> onEnd;

    public AnimationEndCallback(Function0<Unit> function0) {
        this.onEnd = function0;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        // Copied to a local before the null check and invocation.
        Function0<Unit> function0 = this.onEnd;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
