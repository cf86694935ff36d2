/*
 * Serializes an application's name and package name as a static collection item tagged with the
 * ApplicationName collector key.
 */
package com.meltatec.client.android.sdk.collection.collectors.application

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class ApplicationNameModel constructor(
    private val applicationName: String,
    private val packageName: String
): StaticCollectionItem() {
    fun getApplicationName() = applicationName

    fun getPackageName() = packageName

    override fun toJSONArray(): JSONArray {
        return buildStatic(CollectorId.ApplicationName.key, JSONArray().also {
            with(it) {
                // Both values pass through clearNull, name first and then package name, so their
                // positions in the array stay fixed.
                put(applicationName.clearNull())
                put(packageName.clearNull())
            }
        })
    }
}
