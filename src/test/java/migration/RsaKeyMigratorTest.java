package migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.account.entities.AccountContainer;
import com.selrelix.didm_auth.common.registration.payload.response.ServiceDefinition;
import com.selrelix.didm_auth.common.registration.security.entities.BusinessRequest;
import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceFactory;
import com.selrelix.selrelix_sdk.data.utils.GsonUtil;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.AsymmetricalEncryptor;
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
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import account.AccountIdentifierUtil;
import app.accounts.NamedAccountRepository;
import app.accounts.PersistedAccountStore;
import component.AppComponentProvider;
import crypto.CryptoApi;
import crypto.CryptoManager;
import encryption.ChallengeEncryptor;
import aesgcm.ModernAesGcmEncryptor;

/**
 * An account without 2048-bit keys fetches the server's key, registers a new device pair sealed
 * and signed with its current one, and records the migration. The server is a local stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RsaKeyMigratorTest {
    private final AsymmetricalEncryptor rsa = EncryptorFactory.getAsymmetricEncryptor(
            RuntimeEnvironment.getApplication(), null, null, TypeTransformation.RSA_NONE_OAEP_WITH_SHA_512);
    private final CryptoApi crypto = new CryptoManager(null, null, rsa, new ModernAesGcmEncryptor());
    private final RSAKeyPair serverKeys = crypto.getRSAPairKey(2048);
    private final RSAKeyPair deviceKeys = crypto.getRSAPairKey(2048);
    private final List<String> requests = new ArrayList<>();
    private final List<JsonObject> exchanged = new ArrayList<>();
    private BigInteger serverModulus = serverKeys.getPblKey().getModulus();
    private HttpServer server;
    private PersistedAccountStore store;
    private RsaKeyMigrator migrator;
    private Account account;
    private int completions;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/detect/public/rest/mobile/public-keys", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestURI().getQuery());
            byte[] answer = new byte[0];
            if (body.isEmpty()) {
                answer = ("{\"securityDefinition\":{\"serverSecurityDefinition\":{\"rsaPublicKeyEntity\":{\"modulus\":\""
                        + serverModulus + "\",\"exponent\":\"65537\"}}}}").getBytes(StandardCharsets.UTF_8);
            } else {
                try {
                    exchanged.add(new ChallengeEncryptor(crypto, deviceKeys, serverKeys)
                            .decrypt(GsonUtil.fromJson(body, BusinessRequest.class), JsonObject.class));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();

        Application app = RuntimeEnvironment.getApplication();
        PersistenceEncrypted persistence = PersistenceFactory.getNewPersistenceEncryptedInstance(
                app.getSharedPreferences("rsa_migration_test", 0));
        account = new Account();
        account.setOrganizationName("Bank");
        account.setRegistrationDate(1L);
        store = new PersistedAccountStore(persistence);
        store.saveAccountContainer(new AccountContainer(account, null, deviceKeys, new ServiceDefinition(),
                "http://127.0.0.1:" + server.getAddress().getPort() + "/register"));
        persistence.putObject("names_accounts", Collections.singletonList(AccountIdentifierUtil.formatAccountLabel(account)));
        DeviceRecognition recognition = AppComponentProvider.getComponent(app).deviceRecognition();
        migrator = new RsaKeyMigrator(store, new NamedAccountRepository(persistence, recognition), rsa, crypto, recognition);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void theNewDeviceKeyIsRegisteredWithTheServersKeyAndTheMigrationRecorded() {
        migrator.migrate(() -> completions++);

        assertEquals("size=2048", requests.get(0));
        AccountContainer container = store.getAccountContainer(account);
        assertEquals(serverModulus, container.getPublicServerKey2048().getPblKey().getModulus());
        assertEquals(container.getSdkPairKey2048().getPblKey().getModulus().toString(), exchanged.get(0)
                .getAsJsonObject("keysToExchange").getAsJsonObject("rsaPublicKeyEntity").get("modulus").getAsString());
        assertFalse(container.isPendingToMigrateRSAKey());
        assertTrue(container.getMigrationDateRSA2048() > 0);
        assertEquals(1, completions);
    }

    @Test
    public void aServerKeyThatIsNot2048BitsIsNotTakenAndNothingIsSent() {
        serverModulus = BigInteger.ONE.shiftLeft(1023).add(BigInteger.ONE);

        migrator.migrate(() -> completions++);

        AccountContainer container = store.getAccountContainer(account);
        assertNull(container.getPublicServerKey2048());
        assertTrue(container.isPendingToMigrateRSAKey());
        assertEquals(1, requests.size());
        assertEquals(1, completions);
    }
}
