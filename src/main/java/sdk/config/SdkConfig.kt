package sdk.config

/**
 * Marker type of the SDK's configuration values and events; only these can be posted on the
 * event bus.
 */
interface SdkConfig
