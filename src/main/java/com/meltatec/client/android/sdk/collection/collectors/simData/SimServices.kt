package com.meltatec.client.android.sdk.collection.collectors.simData

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.meltatec.client.android.sdk.core.ApplicationCache

/** Splits an operator code (MCC followed by MNC) into its numbers; a missing code gives 0, 0. */
private fun operatorCodes(operator: String?): Pair<Int, Int> =
    if (operator == null || operator.length < 4) Pair(0, 0)
    else Pair(operator.substring(0, 3).toIntOrNull() ?: 0, operator.substring(3).toIntOrNull() ?: 0)

/** Reads the operator of the device's (default) SIM from the TelephonyManager. */
class SingleSimService(private val applicationCache: ApplicationCache) {
    fun collectSimDataModel(): SimDataModel {
        val telephony = applicationCache.get().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val (mcc, mnc) = operatorCodes(telephony.simOperator)
        return SimDataModel(telephony.simOperatorName, telephony.simCountryIso, mcc, mnc, true)
    }
}

/** Reads how many SIMs the device takes and the operator of each active subscription. */
class MultiSimService(private val applicationCache: ApplicationCache) {
    @SuppressLint("MissingPermission")
    fun collectMultiSimDataModel(): MultiSimDataModel {
        val context = applicationCache.get()
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val subscriptions = try {
            (context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager)
                .activeSubscriptionInfoList ?: emptyList()
        } catch (e: SecurityException) {
            // without READ_PHONE_STATE only the number of slots is known
            emptyList()
        }
        val sims = subscriptions.map {
            SimDataModel(it.carrierName?.toString(), it.countryIso, it.mcc, it.mnc, true)
        }
        return MultiSimDataModel(SimType.of(telephony.phoneCount), sims.toMutableList())
    }
}
