package app.transaction;

import android.content.Context;

import app.registration3.DeviceRegistrationApi;

import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.registration.security.entities.BusinessRequest;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.firebase_service.payload.BusinessMessage;

import crypto.CryptoApi;

import encryption.ChallengeEncryptor;

import exceptions.HandlerError;
import exceptions.HandlerException;

import account.AccountKeyStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultBusinessRequestProcessor implements BusinessRequestProcessor {

    private final Context context;
    private final AccountKeyStore accountKeyStore;
    private final DeviceRegistrationApi deviceRegistrationApi;
    private final CryptoApi cryptoApi;
    private TransactionListener listener;

    public DefaultBusinessRequestProcessor(Context context,
                                           AccountKeyStore accountKeyStore,
                                           DeviceRegistrationApi deviceRegistrationApi,
                                           CryptoApi cryptoApi) {
        this.context = context;
        this.accountKeyStore = accountKeyStore;
        this.deviceRegistrationApi = deviceRegistrationApi;
        this.cryptoApi = cryptoApi;
    }

    // Tries each account's keys until one decrypts the request into a complete message.
    private Map collectDecryptedMessages(BusinessRequest request) {
        List<Account> accountsList = accountKeyStore.getAccountsManager().getAllAccounts();
        Map<String, Object> result = new HashMap<>();
        for (Account account : accountsList) {
            try {
                RSAKeyPair deviceKeys = accountKeyStore.getAccountStore().getSdkPairKey2048(account);
                RSAKeyPair accountKeys = accountKeyStore.getAccountStore().getPublicServerKey2048(account);
                ChallengeEncryptor challengeEncryptor = new ChallengeEncryptor(cryptoApi, accountKeys, deviceKeys);
                BusinessMessage businessMessage = challengeEncryptor.decrypt(request, BusinessMessage.class);
                // A decrypt that succeeds but lacks metadata or payload counts as a miss, so later
                // accounts are still tried.
                if (businessMessage.getMetadata() != null && businessMessage.getPayLoad() != null) {
                    result.put("businessMessage", businessMessage);
                    result.put("account", account);
                    break;
                }
            } catch (Exception e) {
                LogUtils.logWarningWithPriority(getClass().getCanonicalName(), "decrypt", e.getMessage(), LogMessagePriority.IMPORTANT_AND_NOT_URGENT);
            }
        }
        return result;
    }

    @Override
    public boolean canHandle(BusinessRequest request) {
        // Runs a full decryption pass, and handle repeats it, so each key pair is tried again
        // there.
        Map result = collectDecryptedMessages(request);
        return result.containsKey("businessMessage") && result.containsKey("account");
    }

    @Override
    public void handle(BusinessRequest request) throws SDKException, HandlerException {
        // Checked before decrypting, so a missing listener fails without any key work.
        if (listener == null) {
            throw new SDKException(HandlerError.NONE_HANDLER_CONFIGURED.getMessage());
        }
        Map map = collectDecryptedMessages(request);
        // Null when no account decrypted the request, so the next line throws unless canHandle
        // returned true first.
        BusinessMessage businessMessage = (BusinessMessage) map.get("businessMessage");
        TransactionHandlerFactory factory = HandlerResolver.resolveFactory(businessMessage.getMetadata().getClassifier());
        TransactionHandler handler = factory.createHandler(context, deviceRegistrationApi);
        TransactionInfo transactionInfo = handler.buildTransaction(businessMessage, (Account) map.get("account"));
        listener.onTransactionReady(transactionInfo);
    }

    @Override
    public BusinessRequestProcessor setListener(TransactionListener transactionListener) {
        this.listener = transactionListener;
        // Returns this so setListener can be chained after construction.
        return this;
    }
}
