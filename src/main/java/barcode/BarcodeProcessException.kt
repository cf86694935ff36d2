package barcode

/**
 * The scanner's failure to read a code: the presenter's QrNotRecognizedException.
 */
typealias BarcodeProcessException = exception.QrNotRecognizedException
