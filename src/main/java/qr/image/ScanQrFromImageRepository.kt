/*
 * Decodes text from a bitmap, suspending while it works; null means nothing was decoded.
 */
package qr.image

import android.graphics.Bitmap

interface ScanQrFromImageRepository {
    suspend fun scan(bitmap: Bitmap): String?
}
