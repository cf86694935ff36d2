/*
 * Pixel dimensions used when generating Code 128 and QR bitmaps.
 */
package barcode

const val BARCODE_WIDTH = 300
const val BARCODE_HEIGHT = 100
const val QR_WIDTH = 220
const val QR_HEIGHT = 220
