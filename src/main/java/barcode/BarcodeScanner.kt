/*
 * Contract for suspending extraction of barcode text from a bitmap.
 */
package barcode

import android.graphics.Bitmap

interface BarcodeScanner {
    suspend fun decodeBarcode(bitmap: Bitmap): String
}
