package com.welrotec.mfs.fenlafen.sdkconfig;

/**
 *
 * SdkErrorCode defines the set of error codes that will be faced by the MFS SDK.
 */

public enum SdkErrorCode {
    /**
     * SDK is initializing in progress.
     */
    SDK_INITIALIZING_IN_PROGRESS,

    /**
     * SDK is initialized successfully.
     */
    SDK_INITIALIZED,

    /**
     * Internal component error.
     */
    INTERNAL_COMPONENT_ERROR,

    /**
     * Storage component failure during the initialization of the SDK.
     */
    STORAGE_COMPONENT_ERROR,

    /**
     * Invalid previous version.
     */
    INVALID_PREVIOUS_VERSION,

    /**
     * SDK initialization failed.
     */
    SDK_INIT_FAILED,

    /**
     * ASM Migration Error -during migration
     */
    ASM_MIGRATION_ERROR,

    /**
     * ASM initialization error
     */
    ASM_INIT_ERROR,

    /**
     * SDK cannot be started without the key store.
     */
    KEY_STORE_INACCESSIBLE,

    /* If there is some null context error or some activity context is not available*/
    NULL_CONTEXT_ERROR,

    /* Device/Environment is not in a secure state.*/
    DEVICE_SUSPICIOUS,

    /* SDK initialized, however, some debugging features also activated */
    DEBUG_SDK_USED,

    /*
     * SDK data found in a not supported version
     */
    SDK_DATA_VERSION_NOT_SUPPORTED
}
