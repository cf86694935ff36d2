/*
 * Acts as a range slider's finished callback. RangeSliderChangeHandler writes each new range into
 * range, and invoking this object turns the last stored range into a RangeSliderUserAction and
 * reports it. When w_2.r.get() is false, it only runs the caller's finished callback.
 */
package app.compose.slider

import androidx.compose.ui.Modifier
import com.dynatrace.android.agent.f0_2
import com.dynatrace.android.agent.w_2
import com.dynatrace.android.compose.f_2
import com.dynatrace.android.useraction.j_2

/** Used to create and send a [RangeSliderUserAction] when the sliders state is not changing actively */
class RangeSliderFinishedCallback(
    private val onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
    private val modifier: Modifier?,
    private val onValueChangeFinished: (() -> Unit)? = null,
    private val useSemantics: Boolean
) : () -> Unit {
    /**
     * This default is used if finished fires before any change is stored, so such a report carries
     * 0.0..1.0.
     */
    var range: ClosedFloatingPointRange<Float> = 0f..1f
    private val semanticsName = w_2.o + "RangeSliderValueFinishedCallback"

    fun dispatchUserAction() {
        if (!w_2.r.get()) {
            onValueChangeFinished?.invoke()
            return
        }
        // A fresh provider and factory are built on every dispatch; nothing is reused between
        // reports.
        val measurementProvider = b1.c_2(f0_2.d)
        val userActionFactory = j_2()
        val rangeSliderInfo = RangeSliderInfo(range.start, range.endInclusive, onValueChange)
        if (w_2.p) {
            c1.c_2.u(semanticsName, "onUA: $rangeSliderInfo")
        }
        val rangeSliderUserAction = RangeSliderUserAction(
            measurementProvider,
            userActionFactory,
            rangeSliderInfo,
            f_2.a.g(modifier),
            useSemantics
        )
        rangeSliderUserAction.report(onValueChangeFinished)
    }

    override fun invoke() {
        dispatchUserAction()
    }
}
