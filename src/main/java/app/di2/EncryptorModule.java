/*
 * Builds a CryptoServiceImpl from both account stores, an existing CryptoApi, device recognition
 * and an RSA encryptor created on each call; it also builds a LegacyStore over the Context. The
 * module holds no state, and TransactionCryptoFactory calls createCryptoService.
 */
package app.di2;

import android.content.Context;

import com.selrelix.selrelix_sdk.encryptor.devicerecognition.api.DeviceRecognition;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.AsymmetricalEncryptor;
import com.selrelix.selrelix_sdk.encryptor.legacy.api.EncryptorFactory;
import com.selrelix.selrelix_sdk.encryptor.model.TypeTransformation;

import app.accounts.AccountContainerStore;
import app.accounts.PushAccountStore;
import cryptoservice.impl.CryptoServiceImpl;
import crypto.CryptoApi;
import cryptoservice.CryptoService;
import legacystore.LegacyStore;
import legacystore.LegacyStoreImpl;

public class EncryptorModule {
    public CryptoService createCryptoService(
            Context context,
            AccountContainerStore keyStore,
            PushAccountStore store,
            CryptoApi encryptorService,
            DeviceRecognition deviceRecognition
    ) {
        // Passes null for both the symmetric encryptor and the files handler, unlike
        // AppModule.createEncryptorService, while using the same RSA OAEP SHA-512 transformation.
        AsymmetricalEncryptor asymmetricalEncryptor = EncryptorFactory.getAsymmetricEncryptor(
                context,
                null,
                null,
                TypeTransformation.RSA_NONE_OAEP_WITH_SHA_512
        );

        return new CryptoServiceImpl(
                keyStore,
                store,
                asymmetricalEncryptor,
                encryptorService,
                deviceRecognition
        );
    }

    public LegacyStore createLegacyStore(Context context) {
        return new LegacyStoreImpl(context);
    }
}
