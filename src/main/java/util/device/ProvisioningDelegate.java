package util.device;

import android.content.Context;

import com.galtador.tpcsdk.model.DeviceInfo;
import com.galtador.tpcsdk.model.OrderInfo;
import com.galtador.tpcsdk.model.ServiceOptions;
import com.galtador.tpcsdk.model.SessionConfig;
import com.galtador.tpcsdk.model.ShippingInfo;
import com.galtador.tpcsdk.model.c_2;
import com.galtador.tpcsdk.model.j_2;

import app.dataload.DataLoader;
import error.CardServiceException;
import error.PayErrorCode;
import tokenization.SessionInfo;
import util.network.SessionHandle;
import verify.VerifyInfo;

/**
 * The tokenization server's client that {@code app.payment.PaymentManager.createPaymentHelper} gives: it asks the
 * issuer for the tokens of a card after the wallet has tokenized it. No file shows the server's requests (paths,
 * bodies, answers), so each call reports {@link PayErrorCode#TPC_UNSUPPORTED_OPERATION} through its callback.
 */
public class ProvisioningDelegate implements SessionInfo {

    private final Context context;
    private final SessionHandle session;

    public ProvisioningDelegate(Context context, SessionHandle session) {
        this.context = context;
        this.session = session;
    }

    public void requestTokens(SessionConfig cardDetails, DataLoader<OrderInfo[]> callback) {
        fetchTokens(cardDetails, callback);
    }

    public void process(SessionConfig config, String tokenUniqueReference, boolean isEligible,
            ServiceOptions activationMethod, String parameter, DataLoader<String> callback) {
        unsupported(callback);
    }

    @Override
    public void enroll(String sessionId, String nonceSig, String mWalletId, DataLoader<j_2> callback) {
        unsupported(callback);
    }

    @Override
    public void provisionCard(String sessionId, String tokenValue, String cardName, DeviceInfo deviceInfo,
            DataLoader<c_2[]> callback) {
        unsupported(callback);
    }

    @Override
    public void fetchCards(String sessionId, DataLoader<j_2[]> callback) {
        unsupported(callback);
    }

    @Override
    public void verifyCode(String sessionId, String tokenValue, String cardName, String activationMethodId,
            VerifyInfo phoneVerifyInfo, DataLoader<Boolean> callback) {
        unsupported(callback);
    }

    @Override
    public void listDevices(String sessionId, String tokenValue, String activationMethodId,
            DataLoader<ShippingInfo[]> callback) {
        unsupported(callback);
    }

    @Override
    public void fetchTokens(SessionConfig config, DataLoader<OrderInfo[]> callback) {
        unsupported(callback);
    }

    @Override
    public void lookupProfile(String sessionId, String activationMethodId, String tokenValue,
            DataLoader<String> callback) {
        unsupported(callback);
    }

    private static void unsupported(DataLoader<?> callback) {
        callback.setListener(new CardServiceException(PayErrorCode.TPC_UNSUPPORTED_OPERATION));
    }
}
