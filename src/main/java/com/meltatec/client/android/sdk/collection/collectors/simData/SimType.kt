package com.meltatec.client.android.sdk.collection.collectors.simData

/** How many SIMs the device takes; [value] is what is sent. */
enum class SimType(val value: Int) {
    UNKNOWN(0), SINGLE_SIM(1), DUAL_SIM(2), MULTI_SIM(3);

    companion object {
        fun of(slotCount: Int): SimType = when {
            slotCount <= 0 -> UNKNOWN
            slotCount == 1 -> SINGLE_SIM
            slotCount == 2 -> DUAL_SIM
            else -> MULTI_SIM
        }
    }
}
