package com.welrotec.mfs.fenlafen.sdkconfig;

/**
 * SdkInitListener is a set of listener methods that will get notifications on different stages of SDK initialization.
 * These listeners get notified once the SDK is requested to initialize
 */
public interface SdkInitListener {

    /**
     * This is a notification when SDK fires an event if it's progress is changed during the initialization process.
     * @param sdkInitEvent the state of initialization event {@link SdkInitEvent}
     * @param extraMessage the extra message for the events
     */
    void onProgress(SdkInitEvent sdkInitEvent, String extraMessage);


    /**
     * This is a notification when SDK completes its all initialization process.
     */
    void onComplete();


    /**
     * Result of the initialization process. Check the SDK initialization has succeeded or failed.
     * @param result the result of the SDK initialization.
     */
    void onResult(SdkResult<SdkErrorCode> result);

}
