package com.meltatec.android.commonsdk.collection

/**
 * Identifies a collector; [key] is the name its items are sent under, [mode] how it collects.
 */
enum class CollectorId(val key: String, val mode: CollectionMode) {
    AccelerometerEvents("accelerometer_events", CollectionMode.Continuous),
    AccessibilityEvents("accessibility_events", CollectionMode.Continuous),
    AndroidID("android_id", CollectionMode.Static),
    ApplicationEvents("application_events", CollectionMode.Continuous),
    ApplicationName("application_name", CollectionMode.Static),
    BatteryStatus("battery_status", CollectionMode.Continuous),
    Bluetooth("bluetooth", CollectionMode.Static),
    ClientPlatform("platform", CollectionMode.Static),
    ContextChange("context_change", CollectionMode.Continuous),
    DeviceCores("device_cores", CollectionMode.Static),
    DeviceFingerprint("device_fingerprint", CollectionMode.Static),
    DeviceHardware("device_hardware", CollectionMode.Static),
    DeviceManufacturer("device_manufacturer", CollectionMode.Static),
    DeviceMemory("device_memory", CollectionMode.Static),
    DeviceModel("device_model", CollectionMode.Static),
    DeviceProduct("device_product", CollectionMode.Static),
    DeviceSource("device_source", CollectionMode.Static),
    Display("display", CollectionMode.Static),
    Emulator("emulator", CollectionMode.Static),
    Imei("imei", CollectionMode.Static),
    Keyboards("keyboards", CollectionMode.Static),
    Language("language", CollectionMode.Static),
    LibraryVersion("version_client", CollectionMode.Static),
    LongPressEvents("long_press_events", CollectionMode.Continuous),
    MACAddress("mac_address", CollectionMode.Static),
    MUID("muid", CollectionMode.Static),
    MainLanguage("main_language", CollectionMode.Static),
    NetworkInterfaces("network_interfaces", CollectionMode.Static),
    OS("os", CollectionMode.Static),
    SensorList("sensor_list", CollectionMode.Static),
    SimData("sim_data", CollectionMode.Static),
    SimExtData("sim_ext_data", CollectionMode.Static),
    Timezone("time_zone", CollectionMode.Static);
}
