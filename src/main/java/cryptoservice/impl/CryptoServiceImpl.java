package cryptoservice.impl;

import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.AsymmetricalEncryptor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.accounts.AccountContainerStore;
import app.accounts.PushAccountStore;
import crypto.CryptoApi;
import cryptoservice.CryptoService;

/**
 * {@link CryptoService} on one background thread, so account tasks run one after another.
 */
public class CryptoServiceImpl implements CryptoService {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public CryptoServiceImpl(AccountContainerStore keyStore, PushAccountStore accountStore,
                             AsymmetricalEncryptor asymmetricalEncryptor, CryptoApi cryptoApi,
                             DeviceRecognition deviceRecognition) {
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
