/*
 * Single-method contract for obtaining a ViewTheme through create().
 */
package app.theme

interface BarcodeStyleProvider {
    fun create(): ViewTheme
}
