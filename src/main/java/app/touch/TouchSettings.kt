/*
 * Reads touch-listener options from the ConfigurationRepository on every call, with no caching. A
 * changed setting is therefore seen on the next read.
 */
package app.touch

import com.meltatec.android.commonsdk.configuration.ConfigurationRepository

/**
 * Settings for the touch listener
 * */
class TouchSettings(
    private val configurationRepository: ConfigurationRepository
) {

    companion object {
        private const val ENABLE_GLOBAL_TOUCH_COLLECTION = "enableGlobalTouchCollectionMode"
        private const val TOUCH_SIZE_PRECISION = "touchSizePrecision"
    }

    /**
     * Whatever getBoolean returns for an absent key is returned unchanged.
     */
    fun isGlobalTouchCollectionEnabled(): Boolean {
        return configurationRepository.getBoolean(ENABLE_GLOBAL_TOUCH_COLLECTION)
    }

    fun getTouchSizePrecision(): Int {
        return configurationRepository.getInt(TOUCH_SIZE_PRECISION)
    }
}
