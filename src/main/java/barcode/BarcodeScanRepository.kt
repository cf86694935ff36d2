/*
 * Decodes a bitmap with the ML Kit barcode scanner, limited to QR and Code 128 formats, and
 * bridges its callback result into a coroutine. scanBitmap starts the scan and returns a
 * CompletableDeferred that the success or failure listener settles, and decodeBarcode suspends on
 * it. A new scanner client is created for each call and closed once processing finishes.
 */
package barcode

import android.graphics.Bitmap
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class BarcodeScanRepository: BarcodeScanner {

    private fun scanBitmap(bitmap: Bitmap): Deferred<String> {
        val deferredResultUri: CompletableDeferred<String> = CompletableDeferred()
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE, Barcode.FORMAT_CODE_128)
            .build()
        // Rotation 0 means the bitmap is analysed exactly as oriented.
        val image = InputImage.fromBitmap(bitmap, 0)
        val scanner = BarcodeScanning.getClient(options)
        scanner.process(image)
            .addOnSuccessListener { barcodes ->
                completeFromBarcodes(deferredResultUri, barcodes)
            }
            .addOnFailureListener { exception -> onScanFailure(deferredResultUri, exception) }
            .addOnCompleteListener { scanner.close() }
        return deferredResultUri
    }

    private fun completeFromBarcodes(deferred: CompletableDeferred<String>, barcodes: List<Barcode>) {
        // Only the first detected barcode is read; later ones are ignored.
        if (barcodes.isNotEmpty() && barcodes[0].displayValue != null) {
            deferred.complete(barcodes[0].displayValue!!)
        }
        // A CompletableDeferred settles once, so this has effect only when the branch above did
        // not complete it, e.g. an empty list or a null display value.
        deferred.completeExceptionally(BarcodeProcessException())
    }

    private fun onScanFailure(deferred: CompletableDeferred<String>, exception: Exception) {
        // Any other scanner failure is reported as a BarcodeProcessException
        deferred.completeExceptionally(exception as? BarcodeProcessException ?: BarcodeProcessException())
    }

    /**
     * await returns the decoded text or rethrows the exception the deferred was completed with.
     */
    override suspend fun decodeBarcode(bitmap: Bitmap) = scanBitmap(bitmap).await()

}
