package core

/**
 * Reads a result of type [R] out of an input of type [P] (e.g. a code out of a bitmap); null when none.
 */
interface ImageScanner<R, P> {
    suspend fun scan(params: P): R?
}
