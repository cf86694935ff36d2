package exception

/**
 * The picture holds no code that could be read.
 */
open class QrNotRecognizedException : Exception("QR not recognized")
