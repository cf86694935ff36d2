package app.totp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.account.entities.AccountContainer;
import com.selrelix.didm_auth.common.registration.payload.response.AdditionalDefinition;
import com.selrelix.didm_auth.common.registration.payload.response.Definition;
import com.selrelix.didm_auth.common.registration.payload.response.SeedHashModel;
import com.selrelix.didm_auth.common.registration.payload.response.ServiceDefinition;
import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceEncrypted;
import com.selrelix.selrelix_sdk.data.local.persistence.api.PersistenceFactory;
import com.selrelix.selrelix_sdk.data.utils.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import account.AccountKeyStore;
import app.accounts.NamedAccountRepository;
import app.accounts.PersistedAccountStore;
import app.challenge.ChallengeResponseCalculator;
import otp.OtpAuthenticationImpl;

/** The soft token: HOTP over HMAC-SHA512 of the account seed's time-step counter (RFC 6238). */
@RunWith(RobolectricTestRunner.class)
public class SoftTokenTest {
    private static final String SEED = "3132333435363738393031323334353637383930"
            + "3132333435363738393031323334353637383930"
            + "3132333435363738393031323334353637383930"
            + "31323334";

    @Test
    public void codesMatchTheRfc6238Sha512Vectors() {
        OtpGenerator generator = new OtpGenerator(SEED, 8);
        assertEquals("90693936", generator.generate(59 / 30));
        assertEquals("25091201", generator.generate(1111111109L / 30));
        assertEquals("38618901", generator.generate(2000000000L / 30));
    }

    @Test
    public void aChallengeResponseHasTheDigitsItsSuiteNames() {
        String response = ChallengeResponseCalculator.computeResponse("OCRA-1:HOTP-SHA256-6:QN08",
                SEED.substring(0, 64), "", "12345678", "", "", "");
        assertTrue(response, response.matches("[0-9]{6}"));
    }

    @Test
    public void theAccountsTokenIsTheCodeOfItsSeedForTheCurrentTimeStep() {
        Application app = RuntimeEnvironment.getApplication();
        PersistenceEncrypted persistence = PersistenceFactory.getNewPersistenceEncryptedInstance(
                app.getSharedPreferences("soft_token_test", 0));
        Account account = new Account();
        account.setOrganizationName("Bank");
        account.setRegistrationDate(1L);

        Definition definition = new Definition(null, 8);
        definition.setSeedHash(GsonUtil.fromJson(
                "{\"seed\":\"" + SEED + "\",\"size\":8,\"timeStepSize\":30,\"serial\":\"s-1\"}", SeedHashModel.class));
        AdditionalDefinition mobileToken = new AdditionalDefinition();
        mobileToken.setId(3);
        mobileToken.setStatus("ACTIVE");
        mobileToken.setDefinition(definition);
        ServiceDefinition service = new ServiceDefinition();
        service.setAuthenticationFactors(Collections.singletonList(mobileToken));
        PersistedAccountStore containers = new PersistedAccountStore(persistence);
        containers.saveAccountContainer(new AccountContainer(account, service, "https://bank.example/register"));

        AccountKeyStore keyStore = new AccountKeyStore(new NamedAccountRepository(persistence, null), containers);
        OtpAuthenticationImpl otp = new OtpAuthenticationImpl(app, keyStore, persistence, new TotpTokenProvider(keyStore));

        long before = System.currentTimeMillis() / 30000;
        String token = otp.getTokenValue(account);
        long after = System.currentTimeMillis() / 30000;
        OtpGenerator generator = new OtpGenerator(SEED, 8);
        assertTrue(token, token.equals(generator.generate(before)) || token.equals(generator.generate(after)));
    }
}
