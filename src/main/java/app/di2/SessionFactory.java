/*
 * Abstract holder of one static method that builds the AuthCoordinator through AppModule2 from
 * seven inputs. These include the NetworkSettings and DeviceDataSource types that other factories
 * here produce. It forwards the inputs in order with no checks of its own and rejects a null
 * coordinator with a NullPointerException.
 */
package app.di2;

import android.content.Context;

import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;

import app.device.DeviceDataSource;
import crypto.CryptoApi;
import app.coordinator.AuthCoordinator;
import app.otp.model.NetworkSettings;
import account.AccountKeyStore;
import app.http.HttpTransport;

/**
 * Factory for AuthCoordinator.
 */
public abstract class SessionFactory implements dagger.internal.Factory {
    public static AuthCoordinator provideAuthCoordinator(AppModule2 module, Context context, DeviceRecognition deviceRecognitionSdk, CryptoApi requestSignedEncryptor, AccountKeyStore sdkConfig, NetworkSettings configService, DeviceDataSource deviceDataSource, HttpTransport networkClient) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAuthCoordinator(context, deviceRecognitionSdk, requestSignedEncryptor, sdkConfig, configService, deviceDataSource, networkClient));
    }
}
