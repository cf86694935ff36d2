/*
 * Sends a provisioning request for a String result through the payment helper obtained from
 * PaymentManager. The constructor obtains that helper once. notifyState hands every argument to
 * the helper's process method, with a wrapper that relays start, result and error to the caller's
 * listener unchanged.
 */
package util.device;

import com.galtador.tpcsdk.model.ResultProvider;
import com.galtador.tpcsdk.model.ServiceOptions;
import com.galtador.tpcsdk.model.SessionConfig;

import app.payment.PaymentManager;

import error.CardServiceException;

import app.dataload.DataLoader;

import tokenization.CardResult;
import tokenization.SessionInfo;

public class DeviceInfoRequest extends CardResult<String> {
    private static final String EMPTY = "";
    /**
     * Set by the constructor. notifyState casts it to ProvisioningDelegate, so any other helper
     * type fails with ClassCastException.
     */
    SessionInfo delegate = null;

    public DeviceInfoRequest() throws CardServiceException {
        delegate = PaymentManager.getInstance().createPaymentHelper();

    }

    @Override
    public void notifyState(SessionConfig sessionConfig, String str, boolean flag, ServiceOptions serviceOptions, String str2, DataLoader<String> cardServiceListener) {
        ((ProvisioningDelegate) this.delegate).process(sessionConfig, str, flag, serviceOptions, str2, new DataLoader<String>() {
            @Override
            public final void setListener(CardServiceException error) {
                cardServiceListener.setListener(error);
            }

            @Override
            public final void deliver(ResultProvider<String> resultProvider) {
                cardServiceListener.deliver(resultProvider);
            }

            @Override
            public final void onStart() {
                cardServiceListener.onStart();
            }
        });
    }
}
