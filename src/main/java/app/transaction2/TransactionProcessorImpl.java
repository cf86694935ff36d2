package app.transaction2;

import com.selrelix.didm_auth.common.handler.QuickActionTransactionResultHandler;
import com.selrelix.didm_auth.common.handler.TransactionResultHandler;
import com.selrelix.didm_auth.common.registration.model.RegistrationServerResponse;
import com.selrelix.didm_auth.common.registration.security.entities.BusinessResponse;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.firebase_service.payload.AdditionalInfo;
import com.selrelix.didm_auth.firebase_service.payload.TransactionRequest;
import com.selrelix.didm_auth.push_auth.transaction.listener.PushTransactionServerResponseListener;
import com.selrelix.didm_auth.qr.listener.QRCodeTransactionServerResponseListener;
import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import additionalinfo.AdditionalInfoSink;
import app.persistence.ActionType;
import app.secure.request.PushSender;
import app.ui.Messenger;
import exceptions.ServerErrorException;

/**
 * {@link TransactionProcessor} that posts a TransactionRequest (transaction id, factor, device,
 * authorized, the additional info the app stored) to the transaction's response URL through the
 * secure request client, on a background thread. A quick action (from the notification's buttons)
 * reports to the quick-action handler, and the user sees the server's answer as a message.
 */
public class TransactionProcessorImpl implements TransactionProcessor {
    private final DeviceRecognition deviceRecognition;
    private final PushSender sender;
    private final AdditionalInfoSink additionalInfo;
    private final PersistenceEncrypted persistence;
    private final Messenger messenger;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private TransactionResultHandler resultHandler;
    private QuickActionTransactionResultHandler quickActionHandler;
    private PushTransactionServerResponseListener pushResponseListener;
    private QRCodeTransactionServerResponseListener qrResponseListener;

    public TransactionProcessorImpl(DeviceRecognition deviceRecognition, PushSender sender, AdditionalInfoSink additionalInfo,
                                    PersistenceEncrypted persistence, Messenger messenger) {
        this.deviceRecognition = deviceRecognition;
        this.sender = sender;
        this.additionalInfo = additionalInfo;
        this.persistence = persistence;
        this.messenger = messenger;
    }

    @Override
    public void sendTransaction(TransactionInfo transactionInfo, boolean authorized, ActionType actionType) {
        TransactionRequest request = new TransactionRequest();
        request.setTransactionId(transactionInfo.getTransactionID());
        request.setAuthenticationFactor(transactionInfo.getType() == null ? null : transactionInfo.getType().name());
        request.setAppInstanceID(deviceRecognition.getDeviceFingerprintKeySha256());
        request.setAuthorized(String.valueOf(authorized));
        request.setAdditionalInfo(toAdditionalInfo(additionalInfo.getAdditionalInfo()));
        executor.execute(() -> send(transactionInfo, request, actionType));
    }

    private void send(TransactionInfo transactionInfo, TransactionRequest request, ActionType actionType) {
        try {
            HttpResponse response = sender.sendRequest(transactionInfo.getUrlToResponse(), request, transactionInfo.getAccount());
            BusinessResponse answer = (BusinessResponse) sender.parseResponse(response, BusinessResponse.class);
            String code = answer == null || answer.getResponse() == null
                    ? String.valueOf(response.getCode()) : answer.getResponse().getResponseCodeType();
            notifyServerResponse(code);
            if (RegistrationServerResponse.SUCCESS.getValue().equals(code)) {
                persistence.put("transaction_id", (String) null);
                notifySuccess(transactionInfo, actionType);
            } else {
                notifyFailure(transactionInfo, actionType, new ServerErrorException(
                        answer == null || answer.getResponse() == null ? response.getMessage()
                                : answer.getResponse().getResponseCodeTypeDescription(), response.getCode()));
            }
        } catch (SDKException e) {
            notifyServerResponse(String.valueOf(e.getCode()));
            notifyFailure(transactionInfo, actionType, e);
        }
    }

    private static List<AdditionalInfo> toAdditionalInfo(List stored) {
        List<AdditionalInfo> list = new ArrayList<>();
        for (Object entry : stored) {
            for (Object field : ((Map) entry).entrySet()) {
                Map.Entry pair = (Map.Entry) field;
                AdditionalInfo info = new AdditionalInfo();
                info.setKey(String.valueOf(pair.getKey()));
                info.setValue(String.valueOf(pair.getValue()));
                list.add(info);
            }
        }
        return list;
    }

    private void notifyServerResponse(String code) {
        if (pushResponseListener != null) {
            pushResponseListener.onPushTransactionServerResponse(code);
        }
        if (qrResponseListener != null) {
            qrResponseListener.onQRCodeTransactionResponse(code);
        }
    }

    private void notifySuccess(TransactionInfo transactionInfo, ActionType actionType) {
        if (actionType == ActionType.QUICK_ACTION && quickActionHandler != null) {
            quickActionHandler.onSuccess(transactionInfo);
        } else if (resultHandler != null) {
            resultHandler.onSuccess();
        }
    }

    private void notifyFailure(TransactionInfo transactionInfo, ActionType actionType, SDKException exception) {
        if (actionType == ActionType.QUICK_ACTION) {
            messenger.show(exception.getMessage());
            if (quickActionHandler != null) {
                quickActionHandler.onFailure(transactionInfo, exception);
            }
        } else if (resultHandler != null) {
            resultHandler.onFailure(exception);
        }
    }

    @Override
    public void setTransactionResultHandler(TransactionResultHandler transactionResultHandler) {
        this.resultHandler = transactionResultHandler;
    }

    @Override
    public void setPushTransactionQuickActionResultHandler(QuickActionTransactionResultHandler handler) {
        this.quickActionHandler = handler;
    }

    @Override
    public void setPushTransactionServerResponseListener(PushTransactionServerResponseListener listener) {
        this.pushResponseListener = listener;
    }

    @Override
    public void setQRCodeTransactionServerResponseListener(QRCodeTransactionServerResponseListener listener) {
        this.qrResponseListener = listener;
    }
}
