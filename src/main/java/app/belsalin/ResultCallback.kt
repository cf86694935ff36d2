package app.belsalin

/**
 * Delivers each read or credit outcome as one BelsalinResult.
 */
fun interface ResultCallback {
    fun onResult(result: BelsalinResult)
}
