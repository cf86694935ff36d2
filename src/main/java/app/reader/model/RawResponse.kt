package app.reader.model

/**
 * A final server answer of the reader dialogue, kept as the JSON text the server sent.
 */
class RawResponse(val json: String) {
    val rawText: String
        get() = json
}
