package com.seldafen.plugins.barcodereader.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the capture screen shows, as QrReaderPlugin passes it: the remote configuration's title,
 * content and image (theme) name, the content's icon (type), code (error code) and name (action
 * hint), the barcode type, and whether the gallery button shows. The plug-in sends no icon or
 * image resource (0: none), no timeout (0) and always shows the scan action.
 */
@Parcelize
class BarcodeViewProperties(
    val message: String?,
    val description: String?,
    val theme: String?,
    val type: String?,
    val errorCode: String?,
    val hint: String?,
    val barcodeType: Int,
    val torchEnabled: Boolean,
) : Parcelable {
    val icon: Int get() = 0
    val image: Int get() = 0
    val timer: Int get() = 0
    val showScanner: Boolean get() = true
}
