package app.transaction.inbox;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.account.entities.AccountContainer;
import com.selrelix.didm_auth.common.registration.payload.response.ServiceDefinition;
import com.selrelix.didm_auth.common.transaction.TransactionInfo;
import com.selrelix.didm_auth.inbox.listener.TransactionInfoListener;
import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceFactory;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.legacy.api.EncryptorFactory;
import com.selrelix.selrelix_sdk.encryptor.model.TypeTransformation;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import aesgcm.ModernAesGcmEncryptor;
import app.accounts.PersistedAccountStore;
import app.http.DefaultHttpTransport;
import app.inbox.PushInboxClient;
import crypto.CryptoApi;
import crypto.CryptoManager;

/**
 * The inbox query of an account reaches the server and the server's answer reaches the listener.
 * The server is a local stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionInboxTest {

    private final CryptoApi crypto = new CryptoManager(null, null,
            EncryptorFactory.getAsymmetricEncryptor(RuntimeEnvironment.getApplication(), null, null,
                    TypeTransformation.RSA_NONE_OAEP_WITH_SHA_512),
            new ModernAesGcmEncryptor());
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void anAnswerCodeOtherThanSuccessOrNoRecordsIsReportedAsFailure() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/inbox", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] answer = "{\"m\":\"{\\\"response\\\":{\\\"responseCodeType\\\":\\\"1013\\\",\\\"responseCodeTypeDescription\\\":\\\"d\\\"}}\"}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/inbox";

        Application app = RuntimeEnvironment.getApplication();
        PersistenceEncrypted persistence = PersistenceFactory.getNewPersistenceEncryptedInstance(
                app.getSharedPreferences("inbox_test", 0));
        Account account = new Account();
        account.setOrganizationName("Bank");
        account.setRegistrationDate(1L);
        AccountContainer container = new AccountContainer(account, new ServiceDefinition(), url);
        container.setPublicServerKey2048(crypto.getRSAPairKey(2048));
        container.setSdkPairKey2048(crypto.getRSAPairKey(2048));
        PersistedAccountStore store = new PersistedAccountStore(persistence);
        store.saveAccountContainer(container);

        TransactionInboxImpl inbox = new TransactionInboxImpl(app, null, persistence,
                new RemoteTransactionFetcher(persistence,
                        new PushInboxClient(store, crypto, new Device(), new DefaultHttpTransport()), store));
        inbox.setupTransactionInbox(url, url, url);

        BlockingQueue<String> outcomes = new LinkedBlockingQueue<>();
        inbox.getAllTransactionsByType(account, TransactionInfo.TransactionType.PUSH_AUTHENTICATION, 1,
                new TransactionInfoListener() {
                    @Override
                    public void onResponseSuccessful(List<TransactionInfo> transactionInfoList, int currentPage, int totalPages) {
                        outcomes.add("success " + transactionInfoList.size());
                    }

                    @Override
                    public void onResponseFail(String message) {
                        outcomes.add("failure " + message);
                    }
                });

        assertEquals("failure 1013", outcomes.poll(20, TimeUnit.SECONDS));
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
