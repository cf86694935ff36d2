/*
 * Holds what a device registration needs and stores a finished registration as an account. The
 * subclass fills the fields through the constructor and sets serverListener itself later.
 * saveAccount turns the server's RegisterDeviceResponse and two key pairs into an Account and an
 * AccountContainer, and writes both through accountStorage.
 */
package app.registration3;

import android.content.Context;

import app.keys.AccountUsernameResolver;
import app.device.DeviceDataSource;
import app.otp.model.NetworkSettings;
import app.registration2.AccountBuilder;
import account.AccountKeyStore;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.model.RSAKeyPair;
import com.selrelix.didm_auth.common.account.entities.Account;
import com.selrelix.didm_auth.common.account.entities.AccountContainer;
import com.selrelix.didm_auth.common.registration.listener.DeviceRegistrationServerResponseListener;
import com.selrelix.didm_auth.common.registration.payload.response.RegisterDeviceResponse;
import com.google.gson.Gson;
import crypto.CryptoApi;

public abstract class DeviceRegistrationBase
{
    Context context;
    DeviceRecognition deviceRecognition;
    CryptoApi registrationSettings;
    AccountKeyStore accountStorage;
    NetworkSettings networkSettings;
    final Gson gson;
    final AccountUsernameResolver keyManager;
    DeviceDataSource eventLogger;
    /**
     * The constructor leaves this null, and it stays null until a subclass assigns it, so code
     * that uses it checks for null first.
     */
    DeviceRegistrationServerResponseListener serverListener;
    
    DeviceRegistrationBase(final Context context, final DeviceRecognition deviceRecognition, final CryptoApi registrationSettings, final AccountKeyStore accountStorage, final NetworkSettings networkSettings, final Gson gson, final AccountUsernameResolver keyManager, final DeviceDataSource eventLogger) {
        this.context = context;
        this.deviceRecognition = deviceRecognition;
        this.registrationSettings = registrationSettings;
        this.accountStorage = accountStorage;
        this.networkSettings = networkSettings;
        this.gson = gson;
        this.keyManager = keyManager;
        this.eventLogger = eventLogger;
    }
    
    /**
     * rsaKeyPair becomes the container's SDK key pair and rsaKeyPair2 its public server key, so
     * callers must pass them in that order. The service definition comes from the response and the
     * activation URL from activationUrl.
     */
    protected void saveAccount(final RSAKeyPair rsaKeyPair, final RSAKeyPair rsaKeyPair2, final long registrationDate, final String activationUrl, final RegisterDeviceResponse registerDeviceResponse, final int registrationMethod) {
        final Account account = new AccountBuilder().setRegistrationDate(registrationDate).setResponse(registerDeviceResponse).setRegistrationMethod(registrationMethod).setActivationUrl(activationUrl).build();
        final AccountContainer accountContainer = new AccountContainer(account, registerDeviceResponse.getServiceDefinition(), activationUrl);
        accountContainer.setSdkPairKey2048(rsaKeyPair);
        accountContainer.setPublicServerKey2048(rsaKeyPair2);
        // The account is added to the accounts manager before its container is saved to the
        // account store; the two stores are written by separate calls.
        this.accountStorage.getAccountsManager().addAccount(account);
        this.accountStorage.getAccountStore().saveAccountContainer(accountContainer);
    }
}
