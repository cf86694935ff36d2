/*
 * Reports the device's main language as a single item: runCollection reads the injected Locale
 * wrapper's dafault property and stores its toString() form in a MainLanguageModel. The collector
 * is identified by CollectorId.MainLanguage and gated by the enableMainLanguageFeature config key.
 */
package com.meltatec.client.android.sdk.collection.collectors.os.mainLanguage

import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.android.commonsdk.collection.collectors.SingleItemCollector
import com.meltatec.client.android.sdk.wrappers.Locale

class MainLanguageCollector(
        private val locale: Locale
) : SingleItemCollector<MainLanguageModel>() {
    override val collectorID: CollectorId get() = CollectorId.MainLanguage
    override val configKey: CollectorConfigKey get() = CollectorConfigKey.enableMainLanguageFeature
    override val friendlyName: String get() = "main_lang"

    override fun runCollection() = MainLanguageModel(
            mainLanguage = locale.dafault.toString()
    )
}
