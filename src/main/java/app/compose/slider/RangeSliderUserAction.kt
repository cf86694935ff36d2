/*
 * Builds one user action per report call from a RangeSliderInfo and tags it with three attributes.
 * It then runs the caller's callback and calls c() on the builder.
 */
package app.compose.slider

import b1.b_2
import com.dynatrace.android.compose.a_2
import com.dynatrace.android.useraction.i_2

class RangeSliderUserAction(
    private val measurementProvider: b_2,
    private val userActionFactory: i_2,
    private val sliderInfo: RangeSliderInfo,
    private val semanticsName: String?,
    private val useSemantics: Boolean
) {
    fun report(onValueChangeFinished: (() -> Unit)?) {
        val actionBuilder = userActionFactory.a(
            a_2.h(sliderInfo, semanticsName, !useSemantics),
            measurementProvider.a()
        )
        actionBuilder.a("function", sliderInfo.source.javaClass.name)
        // Start and end are joined by two dots, so 0.2 and 0.8 give 0.2..0.8.
        actionBuilder.a("toState", "${sliderInfo.startPuckPosition}..${sliderInfo.endPuckPosition}")
        actionBuilder.a("type", "slide")
        onValueChangeFinished?.invoke()
        actionBuilder.c()
    }
}
