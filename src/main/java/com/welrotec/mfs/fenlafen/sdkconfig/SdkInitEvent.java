package com.welrotec.mfs.fenlafen.sdkconfig;

/**
 * These SdkInitEvent enum provides predefined initialization event enum.
 * @see SdkInitListener
 */
public enum SdkInitEvent {

    /** Sdk initialization triggered */
    SDK_INIT_STARTED,

    /** DCM module initialization started */
    DCM_MODULE_INIT_STARTED,

    /** DCM module initialization completed  */
    DCM_MODULE_INIT_COMPLETED,

    /** Data upgrade triggered */
    SDK_UPGRADE_STARTED,

    /** Data upgrade completed */
    SDK_UPGRADE_COMPLETED,

    /** Provisioning module initialization started */
    PROVISION_MODULE_INIT_STARTED,

    /** Provisioning module initialization completed */
    PROVISION_MODULE_INIT_COMPLETED,

    /** Payment module initialization started */
    PAYMENT_MODULE_INIT_STARTED,

    /** Payment module initialization completed */
    PAYMENT_MODULE_INIT_COMPLETED,

    /** Migration update event */
    DB_MIGRATION_UPDATE,

    /** Sdk initialization completed */
    SDK_INIT_COMPLETED,

}
