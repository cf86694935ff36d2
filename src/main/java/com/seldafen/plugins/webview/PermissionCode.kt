/*
 * Two constants naming permission requests: file downloads, and camera with audio.
 */
package com.seldafen.plugins.webview

internal enum class PermissionCode {
    DOWNLOAD_PERMISSION_CODE,
    CAMERA_AND_AUDIO_PERMISSION_CODE
}
