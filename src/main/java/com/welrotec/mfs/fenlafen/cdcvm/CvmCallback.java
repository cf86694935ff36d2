package com.welrotec.mfs.fenlafen.cdcvm;

import com.welrotec.mfs.fenlafen.sdkconfig.SdkResult;

/**
 * CVM related callback methods
 */
public interface CvmCallback {
    /**
     * Method called to start CVM operation.
     */
    void start();

    /**
     * Set the handler receiving the user CVM authentication result
     *
     * @param cvmAsyncListener handler for the authentication result
     */
    void setResultHandler(SdkResult<Integer> cvmAsyncListener);

    /**
     * This method will be called when the CVM operation is cancelled.
     */
    void cancel();

    /**
     * Inform platform about an error
     *
     * @param errorCode an error code
     * @param message the error message
     */
    void onError(int errorCode, CharSequence message);

}
