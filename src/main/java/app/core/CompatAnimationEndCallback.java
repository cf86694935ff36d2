package app.core;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Same adapter for the AndroidX Animatable2Compat callback, used on API levels without
 * Animatable2.
 */
public final class CompatAnimationEndCallback extends Animatable2Compat.AnimationCallback {
    public final Function0<Unit> onEnd;

    public CompatAnimationEndCallback(Function0<Unit> function0) {
        this.onEnd = function0;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        // Copied to a local before the null check and invocation; a null lambda makes the callback
        // a no-op.
        Function0<Unit> function0 = this.onEnd;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
