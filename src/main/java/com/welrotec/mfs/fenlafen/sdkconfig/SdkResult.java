package com.welrotec.mfs.fenlafen.sdkconfig;

import java.util.HashMap;

/**
 * SdkResult interface provides an interface for the process result of the SDK.
 */
public interface SdkResult<T> {

    /**
     * This is the unique identifier of the result.
     * @return error code {@link SdkErrorCode}
     */
    T getErrorCode();

    /**
     * user-friendly string message which describes the result of the process.
     * @return  message - the message of the result
     */
    String getMessage();

    /**
     * This is the exception which gives detailed description of the error.
     * @return throwable - the exception ref of the result
     */
    Throwable getThrowable();

    /**
     * This provides internal error details for app user or developers.
     * @return details - the details of the result
     */
    HashMap<String, Object> getDetails();

}
