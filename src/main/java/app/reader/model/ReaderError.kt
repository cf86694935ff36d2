package app.reader.model

/**
 * A failed reader dialogue: the code, the exception behind it (if any) and a message.
 */
class ReaderError(val code: Int, val exception: Exception?, val message: String)
