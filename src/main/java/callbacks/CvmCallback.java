package callbacks;

import com.welrotec.mfs.fenlafen.sdkconfig.SdkResult;

import sdk.error.OperationResult;

/**
 * Told the outcome of a cardholder verification that {@code app.fenlafen.CvmController} runs (its caller
 * hands it {@code util.cdcvm2.AuthCallback}, whose members these are).
 */
public interface CvmCallback {

    void onError(SdkResult<OperationResult> operationResult);

    void onComplete();

    void onResult(OperationResult operationResult, String message);
}
