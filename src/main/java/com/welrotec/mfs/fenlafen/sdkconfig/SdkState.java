package com.welrotec.mfs.fenlafen.sdkconfig;

/**
 * States to determine the different states of initialization of SDK.
 */

public enum SdkState {
    /**
     * SDK is never initialized or shutdown gracefully after initialization
     */
    STATE_NOT_INITIALIZED,
    /**
     * SDK Initialization is in progress
     */
    STATE_INITIALIZING_IN_PROGRESS,
    /**
     * SDK is initialized
     */
    STATE_INITIALIZED,
    /**
     * SDK is initialized, but the secure wallet enrolment is required first (util.cdcvm2.CdcvmManager)
     */
    WSE_REQUIRED
}
