/*
 * Abstract holder of one static method that builds the DeviceRegistrationApi through AppModule2.
 * It takes the same seven inputs, in the same order, as SessionFactory's AuthCoordinator method.
 * It forwards them unchanged to provideDeviceRegistrationApi and rejects a null result with a
 * NullPointerException.
 */
package app.di2;

import android.content.Context;

import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;

import app.device.DeviceDataSource;
import app.registration3.DeviceRegistrationApi;
import crypto.CryptoApi;
import app.otp.model.NetworkSettings;
import account.AccountKeyStore;
import app.http.HttpTransport;

/**
 * Factory for DeviceRegistrationApi.
 */
public abstract class SyncServiceFactory implements dagger.internal.Factory {
    public static DeviceRegistrationApi provideDeviceRegistrationApi(AppModule2 module, Context context, DeviceRecognition deviceRecognitionSdk, CryptoApi requestSignedEncryptor, AccountKeyStore sdkConfig, NetworkSettings configService, DeviceDataSource deviceDataSource, HttpTransport networkClient) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDeviceRegistrationApi(context, deviceRecognitionSdk, requestSignedEncryptor, sdkConfig, configService, deviceDataSource, networkClient));
    }
}
