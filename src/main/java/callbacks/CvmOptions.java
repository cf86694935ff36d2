package callbacks;

import com.welrotec.mfs.fenlafen.sdkconfig.SdkResult;

import sdk.error.CommonError;
import sdk.error.PaymentSession;

/**
 * The session options of {@code app.fenlafen.CvmController}: told when the payment session is ready, or
 * its error (as its caller in {@code util.cdcvm2.CdcvmManager} implements it).
 */
public interface CvmOptions {

    void onSessionReady(PaymentSession paymentSession);

    void onError(SdkResult<CommonError> commonError);
}
