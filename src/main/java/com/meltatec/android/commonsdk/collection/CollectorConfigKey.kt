package com.meltatec.android.commonsdk.collection

/** The configuration switch that turns a collector on or off; [none] for collectors always on. */
enum class CollectorConfigKey {
    none,
    enableCoresFeature, enableDeviceFingerprintFeature, enableDeviceHardwareFeature,
    enableDeviceManufacturerFeature, enableDeviceModelFeature, enableDeviceProductFeature,
    enableDisplayFeature, enableMainLanguageFeature, enableMemoryFeature, enableMultiSimDataFeature,
    enableOSVersionFeature, enablePlatformFeature, enableSimDataFeature, enableSourceFeature,
    enableTimeZoneFeature, enableVersionFeature,
    isAccelerometerEvents, isAccessibilityEvents, isApplicationEvents, isBatteryStatusEvents,
    isContextChange, isLongPressEvents, isSensorList
}
