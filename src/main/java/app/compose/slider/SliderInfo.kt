/*
 * Holds one slider puck position and its change lambda.
 */
package app.compose.slider

class SliderInfo(
    val puckPosition: Float,
    val source: (Float) -> Unit
) {
    override fun toString() = "SliderInfo{puckPosition=$puckPosition, source=${source.javaClass.name}}"
}
