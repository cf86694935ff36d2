/*
 * Immutable holder for an application's name, package name, permission list and first install
 * time, read only through getter functions.
 */
package com.meltatec.client.android.sdk.collection.collectors.application

class ApplicationMetadata (
    private val name: String,
    private val packageName: String,
    private val permissions: List<String>,
    private val firstInstallTime: Long
) {
    fun getFirstInstallTime() = firstInstallTime

    fun getName() = name

    fun getPackageName() = packageName

    fun getPermissions() = permissions
}
