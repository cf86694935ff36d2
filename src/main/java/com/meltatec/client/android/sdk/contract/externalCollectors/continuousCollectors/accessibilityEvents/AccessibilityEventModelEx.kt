/*
 * Accessibility flags an outside source hands to AccessibilityEventsCollectorEx.onCollectedData.
 */
package com.meltatec.client.android.sdk.contract.externalCollectors.continuousCollectors.accessibilityEvents

data class AccessibilityEventModelEx (
        val isAccesibility: Boolean,
        val isTouchExploration: Boolean
)
