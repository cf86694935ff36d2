/*
 * Forwards a bitmap to BarcodeScanner.decodeBarcode so it can serve as a
 * ScanQrFromImageRepository.
 */
package barcode.scan

import android.graphics.Bitmap
import qr.image.ScanQrFromImageRepository
import barcode.BarcodeScanner

class BarcodeBitmapScanner(
    private val barcodeScanner: BarcodeScanner
) : ScanQrFromImageRepository {
    override suspend fun scan(bitmap: Bitmap): String? {
        // A null result from the decoder is returned unchanged.
        return barcodeScanner.decodeBarcode(bitmap)
    }
}
