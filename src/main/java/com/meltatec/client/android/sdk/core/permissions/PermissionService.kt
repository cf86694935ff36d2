/*
 * Reports whether the app holds a given permission by asking ContextCompat against an Application,
 * either passed in or taken from the cache.
 */
package com.meltatec.client.android.sdk.core.permissions

import android.app.Application
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.meltatec.client.android.sdk.core.ApplicationCache

class PermissionService(
  private val applicationCache: ApplicationCache
) {

  /**
   * Answers false without any check when the cache yields no Application.
   */
  fun hasPermission(permission: String) =
    applicationCache.tryGet()?.let { hasPermission(permission, it) } ?: false

  fun hasPermission(permission: String, application: Application) =
    ContextCompat.checkSelfPermission(application, permission) ==
        PackageManager.PERMISSION_GRANTED
}
