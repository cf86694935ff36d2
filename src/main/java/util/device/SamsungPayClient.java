package util.device;

import android.app.Activity;
import android.content.Context;

import com.galtador.tpcsdk.model.ActionHandler;
import com.galtador.tpcsdk.model.OrderInfo;
import com.galtador.tpcsdk.model.SessionConfig;

import app.dataload.DataLoader;
import error.CardServiceException;
import error.PayErrorCode;
import tokenization.CardResult;

/**
 * The Samsung Pay client that {@code app.payment.PaymentManager} creates for {@code ActionHandler.SAMSUNG_PAY};
 * its wallet answers through {@link PaymentResultCallback} and {@link TokenListCallback}. The Samsung Pay SDK is
 * not served and no file shows its set-up, so {@link #process} reports {@link PayErrorCode#TPC_INIT_FAILED}.
 */
public class SamsungPayClient extends CardResult<String> {

    private Activity activity;

    public void process(Activity activity, DataLoader<Boolean> loader) {
        this.activity = activity;
        loader.setListener(new CardServiceException(PayErrorCode.TPC_INIT_FAILED));
    }

    // The wallet's failure as the SDK's error, with the wallet's error code as its status.
    static CardServiceException access$4800(SamsungPayClient owner, int resultCode, int errorCode, String reason) {
        return new CardServiceException(PayErrorCode.TPC_SPAY_INTERNAL_ERROR, errorCode);
    }

    // Hands on the token found for the requested status (null when none matched).
    @SuppressWarnings("unchecked")
    static void access$4900(SamsungPayClient owner, OrderInfo token, String label, DataLoader callback) {
        callback.deliver(() -> token);
    }

    // The wallet's two values for the next provisioning step; no file shows that step.
    static void access$5000(SamsungPayClient owner, Context context, ActionHandler handler, SessionConfig config,
            String value, String key, DataLoader callback) {
        callback.setListener(new CardServiceException(PayErrorCode.TPC_UNSUPPORTED_OPERATION));
    }
}
