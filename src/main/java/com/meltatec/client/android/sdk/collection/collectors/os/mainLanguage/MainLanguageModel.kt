/*
 * Holds the language string built by MainLanguageCollector and serializes it through the inherited
 * buildStatic helper, paired with the MainLanguage collector key.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.mainLanguage

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

class MainLanguageModel(
        val mainLanguage: String
) : StaticCollectionItem() {
    override fun toJSONArray(): JSONArray = buildStatic(
            CollectorId.MainLanguage.key,
            mainLanguage
    )
}
