package callback;

import com.welrotec.mfs.fenlafen.sdkconfig.SdkResult;

import sdk.error.CommonError;
import sdk.error.PaymentSession;

/**
 * Told a requested payment session, or its error ({@code gateway.Gateway.requestSession}); written from its caller
 * in {@code util.cdcvm2.WalletCardManager}.
 */
public interface SessionCallback {

    void onSuccess(PaymentSession session);

    void onFailure(SdkResult<CommonError> error);
}
