package app.accounts;

import com.selrelix.selrelix_sdk.data.local.persistence.api.Persistence;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.didm_auth.common.account.entities.Account;

import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import account.AccountIdentifierUtil;
import app.otp.model.NetworkSettings;
import app.otp.model.SeedHashParams;
import crypto.CryptoApi;
import otp.OtpChallengeParams;

/**
 * Reads what the SDK's earlier versions kept for a push account outside the account list: its
 * activation URL (preferences, under the account's URL key), its token seed and challenge settings
 * (the OTP store) and its key files (the device pair and the server's public key, under the
 * account's label, read through CryptoApi with the device fingerprint key).
 */
public class AccountProcessor {

    private final CryptoApi crypto;
    private final Persistence persistence;
    private final NetworkSettings accountDataSource;

    public AccountProcessor(DeviceRecognition deviceRecognition, CryptoApi crypto, Persistence persistence,
                            NetworkSettings accountDataSource) {
        this.crypto = crypto;
        this.persistence = persistence;
        this.accountDataSource = accountDataSource;
    }

    /**
     * An account can be rebuilt only with its activation URL and its device key pair.
     */
    public boolean isValid(Account account) {
        return getActivationUrl(account) != null && getClientKeyPair(account) != null;
    }

    public String getActivationUrl(Account account) {
        return persistence.get(AccountIdentifierUtil.formatAccountUrl(account), (String) null);
    }

    public SeedHashParams getSeedHashParams(Account account) {
        return accountDataSource.loadAccountToken(account);
    }

    public OtpChallengeParams getChallengeParams(Account account) {
        return accountDataSource.loadOtpChallenge(AccountIdentifierUtil.formatAccountLabel(account));
    }

    /**
     * The server's public key only; null when its file is missing or unreadable.
     */
    public RSAKeyPair getServerKeyPair(Account account) {
        RSAPublicKey publicKey = crypto.readRsaPublicKey(AccountIdentifierUtil.formatAccountLabel(account), "DIDPublicKeyFileName");
        if (publicKey == null) {
            return null;
        }
        RSAKeyPair pair = new RSAKeyPair();
        pair.setPblKey(new RSAPublicKeySpec(publicKey.getModulus(), publicKey.getPublicExponent()));
        return pair;
    }

    /**
     * The device's own pair; null when either file is missing or unreadable.
     */
    public RSAKeyPair getClientKeyPair(Account account) {
        String label = AccountIdentifierUtil.formatAccountLabel(account);
        RSAPublicKey publicKey = crypto.readRsaPublicKey(label, "DevicePublicKeyFileName");
        RSAPrivateKey privateKey = crypto.readRsaPrivateKey(label, "DevicePrivateKeyFileName");
        if (publicKey == null || privateKey == null) {
            return null;
        }
        RSAKeyPair pair = new RSAKeyPair();
        pair.setPblKey(new RSAPublicKeySpec(publicKey.getModulus(), publicKey.getPublicExponent()));
        pair.setPrvKey(new RSAPrivateKeySpec(privateKey.getModulus(), privateKey.getPrivateExponent()));
        return pair;
    }
}
