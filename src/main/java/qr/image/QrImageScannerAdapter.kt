/*
 * Exposes a ScanQrFromImageRepository as an ImageScanner that takes a Bitmap and returns the
 * decoded text or null.
 */
package qr.image

import android.graphics.Bitmap
import interactor.ImageScanner

class QrImageScannerAdapter(
    private val repository: ScanQrFromImageRepository
) : ImageScanner<String, Bitmap> {

    override suspend fun scan(params: Bitmap): String? {
        return repository.scan(params)
    }
}
