package app.reader.model

/**
 * One step of the reader dialogue: the APDU command the server asks the card to run.
 */
class ReaderMessage(val id: Int, val apdu: String) {
    var acknowledged: Boolean = false
        private set

    fun acknowledge() {
        acknowledged = true
    }
}
