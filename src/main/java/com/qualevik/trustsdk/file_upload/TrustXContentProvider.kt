package com.qualevik.trustsdk.file_upload

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException

/**
 * File access into the app cache directory. Insert, delete and update throw, and query
 * always returns null.
 */
internal class TrustXContentProvider : ContentProvider() {
    companion object {
        var authority: String = ""
        /**
         * onCreate registers the file uris of this provider's authority (one path segment, the
         * cache file name) with code 1; any other uri answers NO_MATCH.
         */
        private val uriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // Querying is not supported
        return null
    }

    override fun getType(uri: Uri): String? {
        val match: Int = uriMatcher.match(uri);
        // Only match code 1 is served. Every other URI throws instead of returning null.
        when (match) {
            1 -> {
                val fileName = uri.lastPathSegment ?: return null
                return when {
                    // The suffix check is case-sensitive, so "A.JPG" falls through to
                    // octet-stream.
                    fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") -> "image/jpeg"
                    fileName.endsWith(".png") -> "image/png"
                    fileName.endsWith(".txt") -> "text/plain"
                    fileName.endsWith(".pdf") -> "application/pdf"
                    else -> "application/octet-stream"
                }
            }
            else -> throw IllegalArgumentException("Unsupported URI: $uri")
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onCreate(): Boolean {
        // Set the authority for this ContentProvider
        authority = context!!.packageName + ".trustsdk.fileprovider"
        uriMatcher.addURI(authority, "*", 1)
        return true
    }

    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        val cacheDir = context?.cacheDir
        // Only the last path segment is used, so any directories in the URI are ignored when
        // resolving the file.
        val fileName = uri.lastPathSegment ?: throw FileNotFoundException("File not found")
        val file = File(cacheDir, fileName)

        // The canonical-path check resolves "..", symlinks and similar tricks before comparing, so
        // only files under the cache directory are opened.
        if (!isInsideDirectory(cacheDir ?: File(""), file)) {
            throw FileNotFoundException("File not found")
        }

        if (!file.exists()) {
            throw FileNotFoundException("File not found: ${file.absolutePath}")
        }

        // The file is opened in the mode the caller asked for: read-only for "r", writable for the
        // camera app that fills the capture uri.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    private fun isInsideDirectory(directory: File, file: File): Boolean {
        // The trailing separator stops a sibling such as "/cache2/x" from matching the base
        // "/cache".
        val basePath = directory.canonicalPath.trimEnd(File.separatorChar) + File.separator
        return file.canonicalPath.startsWith(basePath)
    }
}
