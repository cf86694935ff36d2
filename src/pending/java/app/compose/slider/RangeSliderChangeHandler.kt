package app.compose.slider

/** Used to intercept ValueChange events, storing the latest range in [onValueChangeFinished] */
class RangeSliderChangeHandler(
    private val onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
    private val onValueChangeFinished: RangeSliderFinishedCallback
) : (ClosedFloatingPointRange<Float>) -> Unit {

    /**
     * Stores the range before forwarding it, so the finished callback sees the latest value even
     * if onValueChange throws.
     */
    fun handleValueChange(value: ClosedFloatingPointRange<Float>) {
        onValueChangeFinished.range = value
        onValueChange.invoke(value)
    }

    override fun invoke(value: ClosedFloatingPointRange<Float>) {
        handleValueChange(value)
    }
}
