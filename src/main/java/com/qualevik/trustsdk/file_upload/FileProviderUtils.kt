/*
 * Declares an internal class whose only member is an empty companion object.
 */
package com.qualevik.trustsdk.file_upload

internal class FileProviderUtils {


    companion object
}
