/*
 * Describes an operation's outcome as a success flag, a typed result value and error information.
 */
package com.welrotec.mfs.fenlafen.mobilegateway.utils;

import com.welrotec.mfs.fenlafen.mobilegateway.ErrorInfo;

public interface OperationResult<T> {
    boolean isSuccessful();

    T getResult();

    ErrorInfo getErrorCode();
}
