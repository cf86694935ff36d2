/*
 * Lists the reader kinds: Native, CustomI9000S and NotSupported.
 */
package app.reader.model

enum class ReaderType {
    Native,
    CustomI9000S,
    NotSupported
}
