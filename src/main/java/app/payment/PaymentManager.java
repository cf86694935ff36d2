/*
 * Keeps one shared payment setup that picks a wallet client by the request's handler. initialize
 * merges the new request into the stored one, validates it with isReady, then either reports
 * TPC_INIT_FAILED to the loader or builds the client for GOOGLE_PAY, SAMSUNG_PAY, HUAWEI_PAY or
 * the default path and keeps it in a field. getClient and getClientFor later hand back those
 * fields, and createPaymentHelper builds a provisioning helper from the stored request's context
 * and hint. The stored request is shared by every check, so initialize has to run before the other
 * public methods.
 */
package app.payment;

import android.content.Context;
import android.text.TextUtils;

import error.CardServiceException;
import error.PayErrorCode;
import app.dataload.DataLoader;
import tokenization.CardResult;
import tokenization.SessionInfo;

import com.galtador.tpcsdk.model.ActionHandler;
import com.galtador.tpcsdk.model.ScreenContext;

import util.device.DeviceInfoController;
import util.device.DeviceInfoRequest;
import util.device.ProvisioningDelegate;
import util.device.ResponseHelper;
import util.device.SamsungPayClient;
import util.network.ApiClient;

public class PaymentManager {

    private static String TAG = "r6.b";
    /**
     * Created lazily on the first getInstance call and reused afterwards; there is no locking
     * around the creation.
     */
    private static PaymentManager instance;
    /**
     * Last request given to initialize; isReady, isUrlSecure, getClient and createPaymentHelper
     * all read this instead of taking a request argument.
     */
    private ScreenContext request;
    /**
     * One client field per handler, each filled only by initialize for that handler; none is
     * cleared when a later request uses another handler.
     */
    private ResponseHelper googlePayClient;
    private SamsungPayClient samsungPayClient;
    private DeviceInfoController huaweiPayClient;
    private DeviceInfoRequest defaultClient;

    public static PaymentManager getInstance() {
        if (instance == null) {
            instance = new PaymentManager();
        }
        return instance;
    }

    // Copies missing values from the previous request into the new one before replacing it.
    private void applyRequest(ScreenContext request) {
        if (this.request != null) {
            if (request != null) {
                if (!TextUtils.isEmpty(this.request.getDetail())) {
                    if (TextUtils.isEmpty(request.getDetail())) {
                        request.setDetail(this.request.getDetail());
                    }
                }
                if (!TextUtils.isEmpty(this.request.getSummary())) {
                    if (TextUtils.isEmpty(request.getSummary())) {
                        request.setSummary(this.request.getSummary());
                    }
                }
                if (!TextUtils.isEmpty(this.request.getTitle())) {
                    if (TextUtils.isEmpty(request.getTitle())) {
                        request.setTitle(this.request.getTitle());
                    }
                }
            }
        }
        // The label fallback runs after the copy from the old request, so an old detail wins.
        // Example: old detail "A", new detail empty, label "L" gives "A"; with no old request it
        // gives "L".
        if (request != null) {
            if (TextUtils.isEmpty(request.getDetail())) {
                request.setDetail(request.getLabel());
            }
        }
        this.request = request;
    }

    // True unless the request has an activity or context, a label and a hint that does not start with "http://".
    private boolean isUrlSecure() {
        if (request != null) {
            if ((request.getActivity() != null || request.getContext() != null)
                    && !TextUtils.isEmpty(request.getLabel())) {
                if (!TextUtils.isEmpty(request.getHint())) {
                    if (!request.getHint().startsWith("http://")) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    // True when the request is missing values needed for its handler.
    private boolean isReady() {
        boolean isReady;
        check:
        {
            if (request != null) {
                if (!TextUtils.isEmpty(request.getLabel())) {
                    if (request.getHandler() != null) {
                        if (!TextUtils.isEmpty(request.getHint())) {
                            if (!request.getHint().startsWith("http://")) {
                                isReady = false;
                                break check;
                            }
                        }
                    }
                }
            }
            isReady = true;
        }
        // The three checks below can only turn the result to true, never back to false.
        if (request != null) {
            if (request.getHandler() == ActionHandler.SAMSUNG_PAY && TextUtils.isEmpty(request.getSummary())) {
                isReady = true;
            }
        }
        if (request != null) {
            // Any handler other than NONE needs an activity; NONE accepts a context instead.
            if (request.getHandler() != ActionHandler.NONE && request.getActivity() == null) {
                isReady = true;
            }
        }
        if (request != null) {
            if (request.getHandler() == ActionHandler.NONE) {
                if (request.getContext() == null && request.getActivity() == null) {
                    isReady = true;
                }
            }
        }
        return isReady;
    }

    public void initialize(final ScreenContext request, DataLoader<Boolean> screenContextLoader) {
        // Must run first because isReady reads the stored field. A null request makes isReady
        // true, so the return below comes before request.getHandler() is reached.
        applyRequest(request);
        if (isReady()) {
            screenContextLoader.setListener(new CardServiceException(PayErrorCode.TPC_INIT_FAILED));
            return;
        }
        if (request.getHandler() == ActionHandler.GOOGLE_PAY) {
            googlePayClient = new ResponseHelper(request.getActivity());
            googlePayClient.process(screenContextLoader);
        } else if (request.getHandler() == ActionHandler.SAMSUNG_PAY) {
            samsungPayClient = new SamsungPayClient();
            samsungPayClient.process(request.getActivity(), screenContextLoader);
        } else {
            if (request.getHandler() == ActionHandler.HUAWEI_PAY) {
                huaweiPayClient = new DeviceInfoController();
                huaweiPayClient.process(request.getActivity(), screenContextLoader);
            } else {
                // If the constructor throws, the loader gets the error, defaultClient is cleared
                // and the deliver call below is skipped.
                try {
                    this.defaultClient = new DeviceInfoRequest();
                } catch (CardServiceException e) {
                    this.defaultClient = null;
                    screenContextLoader.setListener(e);
                    return;
                }
                // On the default path there is no asynchronous setup, so the loader is handed a
                // supplier that returns TRUE straight away.
                screenContextLoader.deliver(() -> alwaysTrue());
            }
        }
    }

    public CardResult getClient() throws CardServiceException {
        // Reads the stored request directly, so initialize must have stored a non-null request
        // first. A wallet field is still null if initialize never took that branch.
        ActionHandler actionHandler = request.getHandler();
        if (actionHandler == ActionHandler.GOOGLE_PAY) {
            return googlePayClient;
        }
        if (actionHandler == ActionHandler.SAMSUNG_PAY) {
            return samsungPayClient;
        }
        if (actionHandler == ActionHandler.HUAWEI_PAY) {
            return huaweiPayClient;
        }
        if (isUrlSecure()) {
            throw new CardServiceException(PayErrorCode.TPC_DEVELOPER_ERROR);
        }
        return defaultClient;
    }

    /**
     * Same lookup as getClient but with a caller-chosen handler, so it can return a client left
     * over from an earlier initialize; the default path still checks the stored request.
     */
    public CardResult getClientFor(ActionHandler actionHandler) throws CardServiceException {
        if (actionHandler == ActionHandler.GOOGLE_PAY) {
            return googlePayClient;
        }
        if (actionHandler == ActionHandler.SAMSUNG_PAY) {
            return samsungPayClient;
        }
        if (actionHandler == ActionHandler.HUAWEI_PAY) {
            return huaweiPayClient;
        }
        if (isUrlSecure()) {
            throw new CardServiceException(PayErrorCode.TPC_DEVELOPER_ERROR);
        }
        return defaultClient;
    }

    public SessionInfo createPaymentHelper() throws CardServiceException {
        if (isReady()) {
            throw new CardServiceException(PayErrorCode.TPC_DEVELOPER_ERROR);
        }
        // A false isReady guarantees an activity for wallet handlers, or an activity or context
        // for NONE, so one of these branches has a value.
        Context applicationContext;
        if (request.getActivity() != null) {
            applicationContext = request.getActivity().getApplicationContext();
        } else {
            applicationContext = request.getContext();
        }
        return new ProvisioningDelegate(applicationContext,
                ApiClient.create(PaymentManager.getInstance().getRequest().getHint()));
    }

    private static Boolean alwaysTrue() {
        return Boolean.TRUE;
    }

    public ScreenContext getRequest() {
        return request;
    }
}
