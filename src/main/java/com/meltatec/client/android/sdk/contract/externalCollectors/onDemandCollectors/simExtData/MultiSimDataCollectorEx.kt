/*
 * Turns a multi-SIM snapshot supplied from outside into the SDK's internal MultiSimDataModel,
 * under the SimExtData collector ID and the multi-SIM feature config key. A subclass only has to
 * supply collectedItem, and collectItem then reads it once and converts each SIM entry.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.simExtData

import com.meltatec.android.commonsdk.collection.CollectorConfigKey
import com.meltatec.android.commonsdk.collection.CollectorId
import com.meltatec.client.android.sdk.collection.collectors.simData.MultiSimDataModel
import com.meltatec.client.android.sdk.collection.collectors.simData.SimDataModel
import com.meltatec.client.android.sdk.contract.externalCollectors.OnDemandCollectorEx
import com.meltatec.client.android.sdk.contract.externalCollectors.onDemandCollectors.simData.SimDataModelEx

public abstract class MultiSimDataCollectorEx : OnDemandCollectorEx<MultiSimDataModelEx, MultiSimDataModel>() {

    /**
     * Null means there is nothing to report, so collectItem returns null instead of building an
     * empty model.
     */
    abstract val collectedItem : MultiSimDataModelEx?

    override val collectorID: CollectorId get() {
      return CollectorId.SimExtData
    }

    override val configKey: CollectorConfigKey get() {
      return CollectorConfigKey.enableMultiSimDataFeature
    }

    override val friendlyName: String get() {
        return "sim_ext_data"
    }

    override fun collectItem(): MultiSimDataModel? {
        // Each SimDataModelEx becomes one SimDataModel, in the same order, with its country and
        // network codes converted by toInt and the last argument always false; two input SIMs give
        // a list of two.
        return collectedItem?.let { item ->
            MultiSimDataModel(
                item.simType,
                item.simDataList.map {
                    commonSdkSimDataModel ->
                    SimDataModel(
                        commonSdkSimDataModel.carrierName,
                        commonSdkSimDataModel.isoCountryCode,
                        commonSdkSimDataModel.mobileCountryCode.toInt(),
                        commonSdkSimDataModel.mobileNetworkCode.toInt(),
                        false
                    )
                }.toMutableList()
            )
        }
    }
}
