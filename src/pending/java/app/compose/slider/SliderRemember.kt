/*
 * Composable helpers that keep one finished callback and one change handler per slider across
 * recompositions. Pass the finished callback remembered here into the change handler helper so
 * that stored changes reach the object that reports them.
 */
package app.compose.slider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun rememberRangeSliderOnValueChangeCallback(
    onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
    finishedCallback: RangeSliderFinishedCallback
): RangeSliderChangeHandler {
    // Keyed on onValueChange and finishedCallback; a new finishedCallback rebuilds the handler.
    return remember(onValueChange, finishedCallback) { RangeSliderChangeHandler(onValueChange, finishedCallback) }
}

@Composable
fun rememberRangeSliderValueFinishedCallback(
    onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
    modifier: Modifier?,
    onValueChangeFinished: (() -> Unit)? = null,
    useSemantics: Boolean
): RangeSliderFinishedCallback {
    // Keyed only on onValueChangeFinished, so a new onValueChange, modifier or useSemantics on its
    // own keeps the earlier instance and its stored range.
    return remember(onValueChangeFinished) {
        RangeSliderFinishedCallback(
            onValueChange,
            modifier,
            onValueChangeFinished,
            useSemantics
        )
    }
}

@Composable
fun rememberSliderOnValueChangeCallback(
    onValueChange: (Float) -> Unit,
    finishedCallback: SliderFinishedCallback
): SliderValueChangeHandler {
    // Keyed on onValueChange and finishedCallback, so the stored finishedCallback stays until
    // either changes.
    return remember(onValueChange, finishedCallback) { SliderValueChangeHandler(onValueChange, finishedCallback) }
}

@Composable
fun rememberSliderValueFinishedCallback(
    onValueChange: (Float) -> Unit,
    modifier: Modifier?,
    onValueChangeFinished: (() -> Unit)? = null,
    useSemantics: Boolean
): SliderFinishedCallback {
    // Uses the same single key as the range version, so the stored value survives recompositions
    // until onValueChangeFinished changes.
    return remember(onValueChangeFinished) {
        SliderFinishedCallback(
            onValueChange,
            modifier,
            onValueChangeFinished,
            useSemantics
        )
    }
}
