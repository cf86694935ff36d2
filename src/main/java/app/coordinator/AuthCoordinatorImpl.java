package app.coordinator;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import account.AccountKeyStore;
import app.device.DeviceDataSource;
import app.http.HttpTransport;
import app.keys.AccountUsernameResolver;
import app.otp.model.NetworkSettings;
import crypto.CryptoApi;

/**
 * {@link AuthCoordinator} with a background thread for immediate work and the main looper for
 * delayed work.
 */
public class AuthCoordinatorImpl implements AuthCoordinator {
    static final long DELAY_MILLIS = 1000L;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AuthCoordinatorImpl(Context context, DeviceRecognition recognition, CryptoApi crypto, AccountKeyStore accountKeyStore,
                               NetworkSettings networkSettings, Gson gson, AccountUsernameResolver usernameResolver,
                               DeviceDataSource deviceDataSource, HttpTransport httpTransport) {
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }

    @Override
    public void executeDelayed(Runnable task) {
        handler.postDelayed(task, DELAY_MILLIS);
    }
}
