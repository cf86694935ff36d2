/*
 * Application location an outside source hands to ApplicationEventsCollectorEx.onCollectedData.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.applicationEvents

import com.meltatec.client.android.sdk.collection.collectors.application.ApplicationLocation

data class ApplicationEventModelEx constructor(
        val applicationLocation :ApplicationLocation
)
