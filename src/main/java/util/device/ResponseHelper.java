package util.device;

import android.app.Activity;
import android.content.Intent;

import com.galtador.tpcsdk.model.OrderInfo;
import com.galtador.tpcsdk.model.SecretValue;
import com.galtador.tpcsdk.model.SessionConfig;
import com.google.android.gms.tapandpay.TapAndPay;

import app.dataload.DataChangeListener;
import app.dataload.DataLoader;
import response.CardResponse;
import tokenization.CardResult;

/**
 * The Google Pay client that {@code app.payment.PaymentManager} creates for {@code ActionHandler.GOOGLE_PAY}:
 * it hands each call on to {@link GooglePayWalletManager}, over the TapAndPay client of its activity.
 */
public final class ResponseHelper extends CardResult<CardResponse> {

    private final Activity activity;
    private GooglePayWalletManager manager;

    public ResponseHelper(Activity activity) {
        this.activity = activity;
    }

    // Sets up the wallet manager for this activity; the set-up has nothing that can fail.
    public void process(DataLoader<Boolean> loader) {
        manager = GooglePayWalletManager.getInstance(activity);
        manager.setActivity(activity);
        manager.setClient(TapAndPay.getClient(activity));
        loader.deliver(() -> Boolean.TRUE);
    }

    @Override
    public void provision(SessionConfig config, String tokenUniqueReference, DataLoader<CardResponse> callback) {
        manager.tokenizeCard(config, tokenUniqueReference, new ResultCallback(this, callback));
    }

    @Override
    public void fetchToken(SecretValue secretValue, DataLoader<OrderInfo> callback) {
        manager.fetchTokenList(secretValue, callback);
    }

    // A listener is registered with the wallet; none (null) unregisters the one registered.
    @Override
    public void setListener(DataChangeListener callback) {
        if (callback == null) {
            manager.unregisterDataChangedListener();
        } else {
            manager.registerDataChangedListener(callback);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        manager.onActivityResult(requestCode, resultCode, intent);
    }
}
