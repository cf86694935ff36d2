/*
 * Builds barcode bitmaps with ZXing: MultiFormatWriter encodes the text into a BitMatrix of the
 * fixed size from BarcodeSizes, and BarcodeEncoder renders that matrix as a Bitmap.
 */
package barcode

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.journeyapps.barcodescanner.BarcodeEncoder

class ZxingBarcodeGenerator : BarcodeGenerator {
    override fun encodeQrCode(text: String): Bitmap {
        val multiFormatWriter = MultiFormatWriter()
        // QR output is square, 220 by 220 pixels.
        val bitMatrix = multiFormatWriter.encode(
            text, BarcodeFormat.QR_CODE,
            QR_WIDTH, QR_HEIGHT
        )
        val barcodeEncoder = BarcodeEncoder()
        return barcodeEncoder.createBitmap(bitMatrix)
    }

    override fun encodeCode128(text: String): Bitmap {
        val multiFormatWriter = MultiFormatWriter()
        // Code 128 is wide and short, 300 by 100 pixels, suiting a linear barcode.
        val bitMatrix = multiFormatWriter.encode(
            text, BarcodeFormat.CODE_128,
            BARCODE_WIDTH, BARCODE_HEIGHT
        )
        val barcodeEncoder = BarcodeEncoder()
        return barcodeEncoder.createBitmap(bitMatrix)
    }

}
