/*
 * Constants for the barcode scan screen: request codes, error codes, user-facing messages, bundle
 * keys, a reader name and a protocol version.
 */
package app.barcode

object BarcodeViewConstants {

    const val SCAN_REQUEST_CODE = 9001

    /**
     * Error codes are kept as strings, not numbers.
     */
    const val ERROR_CODE_NOT_QR = "14005"
    const val ERROR_CODE_GENERIC = "14004"
    const val ERROR_CODE_CAMERA = "14002"
    const val ERROR_CODE_PERMISSION = "14001"

    /**
     * User-facing messages are in Spanish.
     */
    const val INVALID_QR_MESSAGE =
        "¡No reconocemos este QR! :( Revisa porfa que sí puedas usarlo con Monedo."
    const val GENERIC_ERROR_MESSAGE =
        "¡Perdón! Algo falló. Vuelve a intentar porfa."

    const val VIEW_PROPERTIES_NAME = "BarcodeViewProperties"
    const val RESULT_KEY = "barcodeResult"

    const val READER_NAME = "Barcode-reader"
    const val SCAN_REQUEST_CODE_ALT = 124
    /**
     * Same value as SCAN_REQUEST_CODE, so both are 9001.
     */
    const val REQUEST_CODE_COPY = SCAN_REQUEST_CODE
    const val PROTOCOL_VERSION = 2
}
