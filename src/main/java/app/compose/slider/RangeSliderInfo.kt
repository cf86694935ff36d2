/*
 * Holds a range slider's two puck positions and its change lambda; toString prints the lambda's
 * class name, not its value.
 */
package app.compose.slider

class RangeSliderInfo(
    val startPuckPosition: Float,
    val endPuckPosition: Float,
    val source: (ClosedFloatingPointRange<Float>) -> Unit
) {
    override fun toString(): String =
        "RangeSliderInfo{startPuckPosition=$startPuckPosition, endPuckPosition=$endPuckPosition, source=${source.javaClass.name}}"
}
