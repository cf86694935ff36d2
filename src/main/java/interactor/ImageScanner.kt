package interactor

/**
 * Reads a code from an image: params in, the decoded text (or null) out.
 */
interface ImageScanner<R, P> {
    suspend fun scan(params: P): R?
}
