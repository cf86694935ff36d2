package app.compose.slider

/** Used to intercept ValueChange events, storing the latest value in [onValueChangeFinished] */
class SliderValueChangeHandler(
    private val onValueChange: (Float) -> Unit,
    private val onValueChangeFinished: SliderFinishedCallback
) : (Float) -> Unit {

    /**
     * Stores the value before forwarding, so the finished callback always reports the most recent
     * position.
     */
    fun handleValueChange(value: Float) {
        onValueChangeFinished.value = value
        onValueChange.invoke(value)
    }

    override fun invoke(value: Float) {
        handleValueChange(value)
    }
}
