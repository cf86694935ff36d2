/*
 * Immutable SdkConfig holding one flag, read back through isSdkEnabled().
 */
package sdk.config

class SdkEnabledConfig(private val isSDKEnabled: Boolean) : SdkConfig {

    fun isSdkEnabled(): Boolean {
        return isSDKEnabled

    }

}
