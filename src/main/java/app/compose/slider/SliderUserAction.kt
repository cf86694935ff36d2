/*
 * Single-value counterpart of the range action: builds one action per report call, sets function,
 * toState and type, runs the caller's callback, then calls c().
 */
package app.compose.slider

import b1.b_2
import com.dynatrace.android.compose.a_2
import com.dynatrace.android.useraction.i_2

class SliderUserAction(
    private val measurementProvider: b_2,
    private val userActionFactory: i_2,
    private val sliderInfo: SliderInfo,
    private val semanticsName: String?,
    private val useSemantics: Boolean
) {
    fun report(onValueChangeFinished: (() -> Unit)?) {
        val actionBuilder = userActionFactory.a(
            a_2.i(sliderInfo, semanticsName, !useSemantics),
            measurementProvider.a()
        )
        actionBuilder.a("function", sliderInfo.source.javaClass.name)
        actionBuilder.a("toState", sliderInfo.puckPosition.toString())
        actionBuilder.a("type", "slide")
        // A null callback is skipped, and c() still runs afterwards.
        onValueChangeFinished?.invoke()
        actionBuilder.c()
    }
}
