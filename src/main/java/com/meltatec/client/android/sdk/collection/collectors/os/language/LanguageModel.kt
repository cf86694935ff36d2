/*
 * Serializes a list of language strings with buildStatic under the Language id's key, passing the
 * whole list as one nested JSONArray value.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.language

import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.StaticCollectionItem
import org.json.JSONArray

internal class LanguageModel (
        val languagesList: List<String>
) : StaticCollectionItem() {

  override fun toJSONArray(): JSONArray {
    return buildStatic(CollectorId.Language.key, JSONArray(languagesList))
  }

}
