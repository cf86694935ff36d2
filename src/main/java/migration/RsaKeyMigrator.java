package migration;

import android.net.Uri;

import com.selrelix.selrelix_sdk.data.utils.GsonUtil;
import com.selrelix.selrelix_sdk.data.utils.URLUtils;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.AsymmetricalEncryptor;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.RsaKeysManager;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.selrelix_sdk.network.connection.GenericConnection;
import com.selrelix.selrelix_sdk.network.connection.HttpConnectionBuilder;
import com.selrelix.selrelix_sdk.network.connection.entities.HttpResponse;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.migration.entities.KeysToExchange;
import com.selrelix.didm_auth.common.migration.entities.MigrationRSAKeyHttpStatusCode;
import com.selrelix.didm_auth.common.migration.entities.MigrationResponseCodeType;
import com.selrelix.didm_auth.common.migration.entities.SdkPublicKey;
import com.selrelix.didm_auth.common.migration.entities.ServerPublicKey;
import com.selrelix.didm_auth.common.registration.payload.request.ClientSecurityDefinition;
import com.selrelix.didm_auth.common.registration.payload.request.RsaPublicKeyEntity;
import com.selrelix.didm_auth.common.registration.payload.request.SecurityDefinition;
import com.selrelix.didm_auth.common.registration.security.entities.BusinessRequest;
import com.selrelix.didm_auth.common.registration.security.entities.BusinessResponse;

import app.accounts.AccountContainerStore;
import app.accounts.PushAccountStore;
import app.ui.Utf8Utils;
import challenge.ChallengeEncryption;
import challenge.ChallengeEncryptor;
import crypto.CryptoApi;
import keymigration.CharMixer;
import keymigration.ConfigDecryptor;

import java.io.IOException;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.spec.RSAPublicKeySpec;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * The Class RsaKeyMigrator.
 */
public class RsaKeyMigrator implements CharMixer {
	private final AccountContainerStore keyStore;		// Account Keystore
	private final PushAccountStore accountManager;	// Account Manager
	private final RsaKeysManager rsaKeysManager;		// SDK Rsa Keys Manager
	private final CryptoApi sdkConfig;
	private final DeviceRecognition deviceRecognition;
	private ChallengeEncryption signer;				// Verifies signed server responses

	/** The retry count. */
	private int retryCount = 1;

	/** The current idnex. */
	private int currentIdnex = 1;

	/** The total accounts. */
	private int totalAccounts = 0;

	/**
	 * Instantiates a new RsaKeyMigrator.
	 *
	 */
	public RsaKeyMigrator(final AccountContainerStore accountContainerStore, final PushAccountStore accountManager,
			final AsymmetricalEncryptor rsaKeysManager, final CryptoApi sdkConfig,
			final DeviceRecognition deviceRecognition) {
		keyStore = accountContainerStore;
		this.accountManager = accountManager;
		// Precondition: the encryptor must be an RsaKeysManager, or this cast throws
		// ClassCastException during construction.
		this.rsaKeysManager = (RsaKeysManager) rsaKeysManager;
		this.sdkConfig = sdkConfig;
		this.deviceRecognition = deviceRecognition;
	}

	/**
	 * Resets the flags that identifies which features are active in an account.
	 *
	 * @param account
	 *            the account
	 */
	private void resetAccountFlags(final Account account) {
		// Turns off all four feature flags once the server reports the device as not found.
		accountManager.setActivePushAlert2(account, false);
		accountManager.setActiveFaceAuth2(account, false);
		accountManager.setActiveQRAuth2(account, false);
		accountManager.setActivePushAuth2(account, false);
	}

	/**
	 * Generate key and retry registration.
	 *
	 * @param account
	 *            the account
	 * @param serverPublicKey
	 *            the server public key
	 * @param callback
	 *            the callback
	 */
	private void generateKeyAndRetry(final Account account, final RSAKeyPair serverPublicKey,
			final ConfigDecryptor callback) {
		// Overwrites the stored 2048-bit pair, so ensureKeyPair finds it and registers the new key
		// instead of the rejected one.
		final RSAKeyPair keyPair = rsaKeysManager.getRSAPairKey(2048);
		keyStore.setSdkPairKey2048(keyPair, account);
		ensureKeyPair(account, serverPublicKey, callback);
	}

	/**
	 * Fetch server key and update provided callback.
	 *
	 * @param account
	 *            the account
	 * @param callback
	 *            the callback
	 */
	private void fetchServerKey(final Account account, final ConfigDecryptor callback) {
		final var httpResponse = requestServerKeys(account);

		// The callback runs only on a success status with a key that passes validation; otherwise
		// nothing is stored and the callback is not called.
		if (httpResponse.getCode() == MigrationRSAKeyHttpStatusCode.SUCCESS.getCode() && isValidServerKey(httpResponse)) {
			final var serverPublicKey = parseServerKeyPair(httpResponse);
			keyStore.setPublicServerKey2048(serverPublicKey, account);
			callback.onComplete();
		}
	}

	/**
	 * Checks if is valid server key.
	 *
	 * @param httpResponse
	 *            the http response
	 * @return true, if is valid server key
	 */
	private boolean isValidServerKey(final HttpResponse httpResponse) {
		var valid = false;
		try {
			// The exponent is compared as text, so "065537" fails, and bitLength must be exactly
			// 2048. A non-numeric modulus throws NumberFormatException, which yields false.
			final ServerPublicKey serverPublicKey = GsonUtil.fromJson(Utf8Utils.decode(httpResponse.getData()),
					ServerPublicKey.class);

			// A 2048-bit modulus with the public exponent 65537 is required
			if (serverPublicKey != null && serverPublicKey.getSecurityDefinition() != null
					&& serverPublicKey.getSecurityDefinition().getServerSecurityDefinition() != null
					&& serverPublicKey.getSecurityDefinition().getServerSecurityDefinition()
							.getRsaPublicKeyEntity() != null
					&& serverPublicKey.getSecurityDefinition().getServerSecurityDefinition()
							.getRsaPublicKeyEntity().getModulus() != null
					&& new BigInteger(serverPublicKey.getSecurityDefinition().getServerSecurityDefinition()
							.getRsaPublicKeyEntity().getModulus()).bitLength() == 2048
					&& serverPublicKey.getSecurityDefinition().getServerSecurityDefinition()
							.getRsaPublicKeyEntity().getExponent() != null
					&& serverPublicKey.getSecurityDefinition().getServerSecurityDefinition()
							.getRsaPublicKeyEntity().getExponent().equals("65537")) {
				valid = true;
			}
		} catch (final NumberFormatException e) {
			valid = false;
		}
		return valid;
	}

	/**
	 * Parses the server key pair.
	 *
	 * @param httpResponse
	 *            the http response
	 * @return the RSA key pair
	 */
	private RSAKeyPair parseServerKeyPair(final HttpResponse httpResponse) {
		// No null checks here: call only after isValidServerKey has accepted this same body, which
		// proves every link in the chain.
		final RsaPublicKeyEntity rsaPublicKeyEntity = GsonUtil
				.fromJson(Utf8Utils.decode(httpResponse.getData()), ServerPublicKey.class).getSecurityDefinition()
				.getServerSecurityDefinition().getRsaPublicKeyEntity();

		final RSAKeyPair serverPublicKey = new RSAKeyPair();
		serverPublicKey.setPblKey(new RSAPublicKeySpec(new BigInteger(rsaPublicKeyEntity.getModulus()),
				new BigInteger(rsaPublicKeyEntity.getExponent())));

		return serverPublicKey;
	}

	/**
	 * Builds the request.
	 *
	 * @param endpoint
	 *            the endpoint
	 * @return the http connection builder
	 * @throws MalformedURLException
	 *             the malformed URL exception
	 */
	private HttpConnectionBuilder buildRequest(final String endpoint) throws MalformedURLException {
		// Both the key fetch and the key send carry these same headers.
		return new HttpConnectionBuilder(new URL(endpoint))
				.addHeader("Accept", "application/vnd.detectid.v9")
				.addHeader("Content-Type", "application/json");
	}

	/**
	 * Send public keys.
	 *
	 * @param keyPair
	 *            the key pair
	 * @param serverPublicKey
	 *            the server public key
	 * @param account
	 *            the account
	 * @return the http response
	 * @throws SDKException
	 *             the SDK exception
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 * @throws InterruptedException
	 *             the interrupted exception
	 * @throws ExecutionException
	 *             the execution exception
	 */
	private HttpResponse sendPublicKeys(final RSAKeyPair keyPair, final RSAKeyPair serverPublicKey,
			final Account account) throws SDKException, IOException, InterruptedException, ExecutionException {
		final var connection = new GenericConnection();
		final var devicePublicKey = keyStore.getSdkPairKey(account);

		// A new signer is stored on every send; isResponseCode verifies replies with it, so it
		// must be set before that check runs.
		signer = new ChallengeEncryptor(sdkConfig, devicePublicKey, serverPublicKey, keyPair);

		// The current device key goes into the client definition and the new pair into the keys to
		// exchange; the whole payload is encrypted before it is serialized.
		final var publicKey = signer.encrypt(buildPublicKeyPayload(devicePublicKey, keyPair));

		final var payload = GsonUtil.toJson(publicKey);

		// Build the public key registration endpoint
		final String endpoint = URLUtils.getBaseURL(new URL(keyStore.getAccountURL(account)))
				+ "/detect/public/rest/mobile/public-keys";

		// Same path as the fetch in requestServerKeys, but sent with the payload instead of a size
		// query.
		return connection.sendPost(buildRequest(endpoint).build(), payload);
	}

	/**
	 * Request server keys.
	 *
	 * @param account
	 *            the account
	 * @return the http response
	 */
	private HttpResponse requestServerKeys(final Account account) {
		final var connection = new GenericConnection();
		try {
			// Build the public key fetch endpoint
			final String endpoint = URLUtils.getBaseURL(new URL(keyStore.getAccountURL(account)))
					+ "/detect/public/rest/mobile/public-keys";

			// Requests the 2048-bit server key through the size query parameter.
			final var uri = Uri.parse(new URL(endpoint).toString()).buildUpon()
					.appendQueryParameter("size", String.valueOf(2048)).build();

			return connection.sendGet(buildRequest(uri.toString()).build());
		} catch (final Exception e) {
			// Any failure becomes SYSTEM_ERROR with a null body, so fetchServerKey's status test
			// rejects it before the body is parsed.
			return new HttpResponse(MigrationRSAKeyHttpStatusCode.SYSTEM_ERROR.getCode(), null);
		}
	}

	/**
	 * Builds the public key payload.
	 *
	 * @param keyPair
	 *            the key pair
	 * @param exchangeKeyPair
	 *            the key pair to exchange
	 * @return the public key
	 */
	private SdkPublicKey buildPublicKeyPayload(final RSAKeyPair keyPair, final RSAKeyPair exchangeKeyPair) {
		// Argument order matters: the first pair fills the client security definition, the second
		// the keys to exchange.
		return new SdkPublicKey(deviceRecognition.getUuidDeviceFingerprint(),
				new SecurityDefinition(new ClientSecurityDefinition(
						new RsaPublicKeyEntity(keyPair.getPblKey().getModulus().toString(),
								keyPair.getPblKey().getPublicExponent().toString()))),
				new KeysToExchange(new RsaPublicKeyEntity(exchangeKeyPair.getPblKey().getModulus().toString(),
						exchangeKeyPair.getPblKey().getPublicExponent().toString())));
	}

	/**
	 * Register keys.
	 *
	 * @param keyPair
	 *            the key pair
	 * @param serverPublicKey
	 *            the server public key
	 * @param account
	 *            the account
	 * @param callback
	 *            the callback
	 */
	private void registerKeys(final RSAKeyPair keyPair, final RSAKeyPair serverPublicKey, final Account account,
			final ConfigDecryptor callback) {
		try {
			final var httpResponse = sendPublicKeys(keyPair, serverPublicKey, account);
			final int httpResponseCode = httpResponse.getCode();

			// Any status other than success leaves the account pending RSA migration; only success
			// marks it pending update.
			keyStore.setPendingToMigrateRSAKey(
					MigrationRSAKeyHttpStatusCode.SUCCESS.getCode() != httpResponseCode, account);

			accountManager.setPendingToUpdate(account,
					MigrationRSAKeyHttpStatusCode.SUCCESS.getCode() == httpResponseCode);

			// RSA_KEYS_ALREADY_REGISTERED gathered from http response
			if (httpResponseCode == MigrationRSAKeyHttpStatusCode.RSA_KEYS_ALREADY_REGISTERED.getCode()
					&& retryCount < 3) {

				// retryCount starts at 1 and is never reset, so at most two regenerations happen
				// across all accounts and all migrate calls.
				retryCount++;
				generateKeyAndRetry(account, serverPublicKey, callback);
				// The retried call reaches its own completion check, so returning here keeps
				// onComplete from running twice.
				return;
			}

			if (MigrationRSAKeyHttpStatusCode.SUCCESS.getCode() == httpResponseCode) {
				// An empty body records the migration date
				final byte[] data = httpResponse.getData();
				// A body holding the literal text "null" is treated the same as an empty one.
				if (data != null && data.length > 0
						&& !Utf8Utils.decode(httpResponse.getData()).equals("null")) {
					// A verified DEVICE_NOT_FOUND reply clears the pending flag and disables
					// online services instead of recording a date.
					if (this.isResponseCode(httpResponse, MigrationResponseCodeType.DEVICE_NOT_FOUND)) {
						keyStore.setPendingToMigrateRSAKey(false, account);
						keyStore.setOnlineAccountServicesDisable(true, account);
						resetAccountFlags(account);
					}
				} else {
					keyStore.setMigrationDateRSA2048(System.currentTimeMillis(), account);
				}
			}

			// Completion fires only while the last account in the list is being processed;
			// failures take the same check below.
			if (isDone()) {
				callback.onComplete();
			}
		} catch (final Exception e) {
			if (isDone()) {
				callback.onComplete();
			}
		}
	}

	/**
	 * Ensure key pair.
	 *
	 * @param account
	 *            the account
	 * @param serverPublicKey
	 *            the server public key
	 * @param callback
	 *            the callback
	 */
	private void ensureKeyPair(final Account account, final RSAKeyPair serverPublicKey, final ConfigDecryptor callback) {
		RSAKeyPair keyPair = keyStore.getSdkPairKey2048(account);
		// A stored 2048-bit pair is reused; a new one is generated and stored only when none
		// exists.
		if (keyPair == null) {
			keyPair = rsaKeysManager.getRSAPairKey(2048);
			keyStore.setSdkPairKey2048(keyPair, account);
		}

		if (keyPair != null) {
			registerKeys(keyPair, serverPublicKey, account, callback);
		} else {
			// Reached only if key generation returned null.
			if (isDone()) {
				callback.onComplete();
			}
		}
	}

	/**
	 * Migrate existing account and update provided callback.
	 *
	 * @param account
	 *            the account
	 * @param callback
	 *            the callback
	 */
	private void migrateExistingAccount(final Account account, final ConfigDecryptor callback) {
		// Reads the server key that fetchServerKey has just stored for this account.
		ensureKeyPair(account, keyStore.getPublicServerKey2048(account), callback);
	}

	/**
	 * Checks if is done.
	 *
	 * @return true, if is done
	 */
	private boolean isDone() {
		// currentIdnex is the 1-based position of the account in progress. With 3 accounts, only
		// the third, at index 3, returns true.
		return currentIdnex >= totalAccounts;
	}

	/**
	 * Checks if is http response code type.
	 *
	 * @param httpResponse
	 *            the http response
	 * @param httpResponseCodeType
	 *            the http response code type
	 * @return true, if is response code
	 */
	private boolean isResponseCode(final HttpResponse httpResponse, final MigrationResponseCodeType httpResponseCodeType) {
		final var businessRequest = GsonUtil.fromJson(Utf8Utils.decode(httpResponse.getData()), BusinessRequest.class);
		// Message and signature must both be present, and the signature must verify, before the
		// message is parsed and trusted.
		if (businessRequest != null && businessRequest.getM() != null && businessRequest.getS() != null) {
			if (signer.verify(businessRequest)) {

				final var businessResponse = GsonUtil.fromJson(businessRequest.getM(), BusinessResponse.class);

				return businessResponse.getResponse().getResponseCodeType().equals(httpResponseCodeType.getCode());
			}
		}
		return false;
	}

	@Override
	public void migrate(final ConfigDecryptor callback) {
		final List<Account> pendingAccounts = accountManager.getAccountsPendingMigration();

		totalAccounts = pendingAccounts.size();
		// Reset on each run so isDone compares the position of the current account against this
		// run's total.
		currentIdnex = 1;

		if (!pendingAccounts.isEmpty()) {
			for (final var account : pendingAccounts) {
				// The account is marked pending first; registerKeys clears the flag only on
				// success or DEVICE_NOT_FOUND.
				keyStore.setPendingToMigrateRSAKey(true, account);

				RSAKeyPair serverPublicKey = keyStore.getPublicServerKey2048(account);
				if (serverPublicKey == null) {
					fetchServerKey(account, () -> migrateExistingAccount(account, callback));
					// A failed or rejected fetch stores no key and skips migration, so completion is checked here.
					if (keyStore.getPublicServerKey2048(account) == null && isDone()) {
						callback.onComplete();
					}
				} else {
					ensureKeyPair(account, serverPublicKey, callback);
				}

				// Incremented after the account's work, so the next account sees its own 1-based
				// position.
				currentIdnex++;
			}
		} else {
			// With no accounts, complete at once, since no isDone check would ever run.
			callback.onComplete();
		}
	}
}
