/*
 * Numeric scan states: idle is 0, unset is -1, error is 13.
 */
package app.barcode

object BarcodeScanState {
    const val STATE_IDLE = 0
    const val STATE_UNSET = -1
    const val STATE_ERROR = 13
}
