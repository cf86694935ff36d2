package util.device;

import static org.apache.cordova.AppHarness.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.galtador.tpcsdk.model.ActionHandler;
import com.galtador.tpcsdk.model.Cardholder;
import com.galtador.tpcsdk.model.OrderInfo;
import com.galtador.tpcsdk.model.ResultProvider;
import com.galtador.tpcsdk.model.SessionConfig;
import com.google.android.gms.tapandpay.TapAndPay;
import com.seldafen.MobileApp.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.dataload.DataLoader;
import error.CardServiceException;
import error.PayErrorCode;

@RunWith(RobolectricTestRunner.class)
public class GooglePayWalletManagerTest {

    private MainActivity activity;
    private GooglePayWalletManager manager;

    @Before
    public void startApp() {
        activity = start();
        manager = GooglePayWalletManager.getInstance(activity);
        manager.setActivity(activity);
        manager.setClient(TapAndPay.getClient(activity));
    }

    private static SessionConfig card(String scheme) {
        Cardholder holder = new Cardholder();
        holder.setName("Ana Ruiz");
        holder.setCountryCode("ES");
        SessionConfig details = new SessionConfig();
        details.setScheme(scheme);
        details.setLastDigits("1111");
        details.setCardholder(holder);
        return details;
    }

    /** Answers the wallet's activity request the way the host activity forwards it. */
    private void answerWallet(int resultCode) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(request);
        manager.onActivityResult(request.requestCode, resultCode, null);
    }

    @Test
    public void tokenizedCardIsFoundActiveInGooglePay() throws Exception {
        // The issuer's server answers with the token of the card just tokenized.
        manager.setProvisioner(new ProvisioningDelegate(null, null) {
            @Override
            public void requestTokens(SessionConfig details, DataLoader<OrderInfo[]> callback) {
                OrderInfo token = new OrderInfo();
                token.setOrderId("4111111111111111");
                callback.deliver(() -> new OrderInfo[] {token});
            }
        });
        Recorder<response.CardResponse> result = new Recorder<>();
        manager.tokenizeCard(card("VISA"), "4111111111111111", result);
        answerWallet(Activity.RESULT_OK);

        response.CardResponse card = result.await();
        assertEquals(ActionHandler.GOOGLE_PAY, card.getModel());
        assertEquals(TapAndPay.TOKEN_STATE_ACTIVE, card.getIndex());
        assertEquals("4111111111111111", card.getTitle());
        assertTrue(card.isActive());
    }

    @Test
    public void cancelledPushProvisioningIsReportedAsTerminated() throws Exception {
        Recorder<String> result = new Recorder<>();
        manager.pushTokenize(card("MASTERCARD"), new byte[] {1, 2, 3}, result);
        answerWallet(Activity.RESULT_CANCELED);
        assertEquals(PayErrorCode.TPC_REQUEST_TERMINATED, result.error.getErrorCode());
    }

    @Test
    public void schemeWithoutTokenProviderIsRejected() throws Exception {
        Recorder<response.CardResponse> result = new Recorder<>();
        manager.checkTokenStatuses(card("UNIONPAY"), new OrderInfo[0], result);
        assertEquals(PayErrorCode.TPC_INVALID_CARD_SCHEME, result.error.getErrorCode());
    }

    private static final class Recorder<T> implements DataLoader<T> {
        volatile T value;
        volatile CardServiceException error;

        @Override
        public void setListener(CardServiceException listener) {
            error = listener;
        }

        @Override
        public void deliver(ResultProvider<T> resultProvider) {
            value = resultProvider.getResult();
        }

        @Override
        public void onStart() {
        }

        T await() throws InterruptedException {
            // Token statuses are read on the manager's own thread; its answers come back on the
            // main looper.
            for (int i = 0; i < 500 && value == null && error == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            if (error != null) {
                throw new AssertionError(error.getErrorCode().name());
            }
            assertNotNull(value);
            return value;
        }
    }
}
