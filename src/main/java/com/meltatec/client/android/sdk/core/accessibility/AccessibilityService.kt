/*
 * Wraps the platform AccessibilityManager, fetched once from the context that ApplicationCache
 * supplies, and forwards state queries and listener registration to it. Callers register listeners
 * with the add methods and must pass the same instance to the matching remove method to unregister
 * it.
 */
package com.meltatec.client.android.sdk.core.accessibility

import android.content.Context.ACCESSIBILITY_SERVICE
import android.view.accessibility.AccessibilityManager

import com.meltatec.client.android.sdk.core.ApplicationCache

class AccessibilityService(applicationCache: ApplicationCache) {
    /**
     * Looked up once in the constructor, so every call below uses the same manager. The `as` cast
     * throws if the system service comes back null.
     */
    private val accessibilityManager: AccessibilityManager =
        applicationCache.get().getSystemService(ACCESSIBILITY_SERVICE) as AccessibilityManager

    fun addAccessibilityStateChangeListener(listener: AccessibilityManager.AccessibilityStateChangeListener) {
        accessibilityManager.addAccessibilityStateChangeListener(listener)
    }

    fun addTouchExplorationStateChangeListener(listener: AccessibilityManager.TouchExplorationStateChangeListener) {
        accessibilityManager.addTouchExplorationStateChangeListener(listener)
    }

    fun isAccessibilityEnabled(): Boolean {
        return accessibilityManager.isEnabled
    }

    fun isTouchExplorationEnabled(): Boolean {
        return accessibilityManager.isTouchExplorationEnabled
    }

    fun removeAccessibilityStateChangeListener(listener: AccessibilityManager.AccessibilityStateChangeListener) {
        accessibilityManager.removeAccessibilityStateChangeListener(listener)
    }

    fun removeTouchExplorationStateChangeListener(listener: AccessibilityManager.TouchExplorationStateChangeListener) {
        accessibilityManager.removeTouchExplorationStateChangeListener(listener)
    }
}
