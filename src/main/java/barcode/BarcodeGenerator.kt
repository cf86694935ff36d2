/*
 * Contract for rendering text as a QR code or Code 128 bitmap.
 */
package barcode

import android.graphics.Bitmap

interface BarcodeGenerator {
    fun encodeQrCode(text: String): Bitmap
    fun encodeCode128(text: String): Bitmap
}
