/*
 * Single-value version of the range finished callback. SliderValueChangeHandler stores each value,
 * and invoking this object reports the last one as a SliderUserAction. When w_2.r.get() is false,
 * it only runs the caller's callback.
 */
package app.compose.slider

import androidx.compose.ui.Modifier
import com.dynatrace.android.agent.f0_2
import com.dynatrace.android.agent.w_2
import com.dynatrace.android.compose.f_2
import com.dynatrace.android.useraction.j_2

/** Used to create and send a [SliderUserAction] when the slider state is not changing actively */
class SliderFinishedCallback(
    private val onValueChange: (Float) -> Unit,
    private val modifier: Modifier?,
    private val onValueChangeFinished: (() -> Unit)? = null, // pass-through to SliderUserAction.report (which handles null)
    private val useSemantics: Boolean
) : () -> Unit {
    /**
     * Stays 0f until a change is stored, so an early finish reports 0.0.
     */
    var value: Float = 0f
    private val semanticsName = w_2.o + "SliderValueFinishedCallback"

    fun dispatchFinished() {
        if (!w_2.r.get()) {
            onValueChangeFinished?.invoke()
            return
        }
        val measurementProvider = b1.c_2(f0_2.d)
        val userActionFactory = j_2()
        val sliderInfo = SliderInfo(value, onValueChange)
        // The info's toString text is passed to c1.c_2.u only when w_2.p is true.
        if (w_2.p) {
            c1.c_2.u(semanticsName, "onUA: $sliderInfo")
        }
        val sliderUserAction = SliderUserAction(
            measurementProvider,
            userActionFactory,
            sliderInfo,
            f_2.a.g(modifier),
            useSemantics
        )
        sliderUserAction.report(onValueChangeFinished)
    }

    override fun invoke() {
       dispatchFinished()
    }
}
