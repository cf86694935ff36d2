package app.belsalin

import android.nfc.Tag

/**
 * Receives NFC tags and can stop the reading process.
 */
interface NfcListener {
    /**
     * Called with the detected NFC [Tag].
     */
    fun onTagDiscovered(tag: Tag)

    /**
     * Function that stops the NFC card reader process.
     */
    fun stop()
}
