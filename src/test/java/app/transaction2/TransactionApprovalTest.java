package app.transaction2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.account.entities.AccountContainer;
import com.selrelix.didm_auth.common.handler.TransactionResultHandler;
import com.selrelix.didm_auth.common.registration.payload.response.ServiceDefinition;
import com.selrelix.didm_auth.common.registration.security.entities.BusinessRequest;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.firebase_service.payload.TransactionRequest;
import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceFactory;
import com.selrelix.selrelix_sdk.data.utils.GsonUtil;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.legacy.api.EncryptorFactory;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.selrelix_sdk.encryptor.model.TypeTransformation;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import additionalinfo.AdditionalInfoSinkImpl;
import aesgcm.ModernAesGcmEncryptor;
import app.accounts.PersistedAccountStore;
import app.http.DefaultHttpTransport;
import app.persistence.ActionType;
import app.secure.request.SecureRequestClient;
import crypto.CryptoApi;
import crypto.CryptoManager;
import encryption.ChallengeEncryptor;

/**
 * A transaction confirmed or declined on the device reaches the server that asked, sealed for it,
 * and the server's answer reaches the app's result handler. The server is a local stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionApprovalTest {

    private final CryptoApi crypto = new CryptoManager(null, null,
            EncryptorFactory.getAsymmetricEncryptor(RuntimeEnvironment.getApplication(), null, null,
                    TypeTransformation.RSA_NONE_OAEP_WITH_SHA_512),
            new ModernAesGcmEncryptor());
    private final RSAKeyPair serverKeys = crypto.getRSAPairKey(2048);
    private final RSAKeyPair deviceKeys = crypto.getRSAPairKey(2048);
    private final BlockingQueue<TransactionRequest> received = new LinkedBlockingQueue<>();
    private final BlockingQueue<String> outcomes = new LinkedBlockingQueue<>();
    private String serverCode = "200";
    private HttpServer server;
    private TransactionProcessorImpl processor;
    private TransactionInfo transaction;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/tx", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                received.add(new ChallengeEncryptor(crypto, deviceKeys, serverKeys)
                        .decrypt(GsonUtil.fromJson(body, BusinessRequest.class), TransactionRequest.class));
            } catch (SDKException e) {
                throw new IllegalStateException(e);
            }
            byte[] answer = ("{\"response\":{\"responseCodeType\":\"" + serverCode + "\",\"responseCodeTypeDescription\":\"d\"}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/tx";

        Application app = RuntimeEnvironment.getApplication();
        PersistenceEncrypted persistence = PersistenceFactory.getNewPersistenceEncryptedInstance(
                app.getSharedPreferences("transaction_test", 0));
        Account account = new Account();
        account.setOrganizationName("Bank");
        account.setRegistrationDate(1L);
        AccountContainer container = new AccountContainer(account, new ServiceDefinition(), url);
        container.setPublicServerKey2048(serverKeys);
        container.setSdkPairKey2048(deviceKeys);
        PersistedAccountStore store = new PersistedAccountStore(persistence);
        store.saveAccountContainer(container);

        AdditionalInfoSinkImpl additionalInfo = new AdditionalInfoSinkImpl(persistence);
        additionalInfo.store(Collections.singletonMap("channel", "app"));
        processor = new TransactionProcessorImpl(new Device(), new SecureRequestClient(store, crypto, new DefaultHttpTransport()),
                additionalInfo, persistence, message -> outcomes.add("message " + message));
        processor.setTransactionResultHandler(new TransactionResultHandler() {
            @Override
            public void onSuccess() {
                outcomes.add("success");
            }

            @Override
            public void onFailure(SDKException exception) {
                outcomes.add("failure " + exception.getCode());
            }
        });

        transaction = new TransactionInfo();
        transaction.setTransactionID("t-9");
        transaction.setUrlToResponse(url);
        transaction.setAccount(account);
        transaction.setType(TransactionInfo.TransactionType.PUSH_AUTHENTICATION);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void confirmationAndDeclineReachTheServerAndItsAnswerTheApp() throws Exception {
        processor.sendTransaction(transaction, true, ActionType.NON_QUICK_ACTION);
        TransactionRequest confirmed = received.poll(20, TimeUnit.SECONDS);
        assertEquals("t-9", confirmed.getTransactionId());
        assertEquals("true", confirmed.getAuthorized());
        assertEquals("app", confirmed.getAdditionalInfo().get(0).getValue());
        assertEquals("success", outcomes.poll(20, TimeUnit.SECONDS));

        processor.sendTransaction(transaction, false, ActionType.NON_QUICK_ACTION);
        assertEquals("false", received.poll(20, TimeUnit.SECONDS).getAuthorized());
        assertEquals("success", outcomes.poll(20, TimeUnit.SECONDS));
    }

    @Test
    public void storedAdditionalInfoGoesWithTheNextResponseOnly() throws Exception {
        processor.sendTransaction(transaction, true, ActionType.NON_QUICK_ACTION);
        assertEquals(1, received.poll(20, TimeUnit.SECONDS).getAdditionalInfo().size());
        assertEquals("success", outcomes.poll(20, TimeUnit.SECONDS));

        processor.sendTransaction(transaction, true, ActionType.NON_QUICK_ACTION);
        assertEquals(0, received.poll(20, TimeUnit.SECONDS).getAdditionalInfo().size());
        assertEquals("success", outcomes.poll(20, TimeUnit.SECONDS));
    }

    @Test
    public void aRefusalOfTheServerIsReportedAsFailureAndAQuickActionIsShown() throws Exception {
        serverCode = "1013";
        processor.sendTransaction(transaction, true, ActionType.NON_QUICK_ACTION);
        assertEquals("failure 200", outcomes.poll(20, TimeUnit.SECONDS));

        processor.sendTransaction(transaction, false, ActionType.QUICK_ACTION);
        assertTrue(outcomes.poll(20, TimeUnit.SECONDS).startsWith("message "));
    }

    private static final class Device implements DeviceRecognition {
        @Override
        public String getDeviceFingerprintKey() {
            return "fingerprint";
        }

        @Override
        public String getDeviceFingerprintKeySha256() {
            return "fingerprint-sha256";
        }

        @Override
        public String getLegacyFingerprintKey() {
            return "";
        }

        @Override
        public String getUuidDeviceFingerprint() {
            return "uuid";
        }

        @Override
        public String getOs() {
            return "android";
        }
    }
}
