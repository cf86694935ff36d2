/*
 * Static factory methods that hand out the SDK's encryptor implementations behind their interface
 * types, so callers depend only on SymmetricalEncryptor, AsymmetricalEncryptor and
 * KeyBasedEncryptor. Every call builds a new instance, and nothing is cached or shared between
 * calls. The asymmetric encryptor is assembled from a key-based encryptor, a files handler and a
 * transformation that the caller supplies.
 */
package com.selrelix.selrelix_sdk.encryptor.legacy.api;

import android.content.Context;

import com.selrelix.selrelix_sdk.encryptor.encryption.api.AsymmetricalEncryptor;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.KeyBasedEncryptor;
import com.selrelix.selrelix_sdk.encryptor.encryption.api.SymmetricalEncryptor;
import com.selrelix.selrelix_sdk.encryptor.legacy.files.FilesHandler;
import com.selrelix.selrelix_sdk.encryptor.model.EncryptorModel;
import com.selrelix.selrelix_sdk.encryptor.model.TypeTransformation;

import app.registration2.AesGcmEncryptor2;

import symmetric.KeySymmetricalEncryptor;
import symmetric.ModelSymmetricalEncryptor;

import push.RsaCipherManager;

import java.security.Key;

public class EncryptorFactory {

    public static SymmetricalEncryptor getSymmetricEncryptor(EncryptorModel encryptorModel, Key key){
        return new ModelSymmetricalEncryptor(encryptorModel, key);
    }

    /**
     * Takes only a key, unlike the overload above, which also passes an IV and a transformation
     * name through the EncryptorModel.
     */
    public static SymmetricalEncryptor getSymmetricEncryptor(Key key){
        return new KeySymmetricalEncryptor( key);
    }

    public static AsymmetricalEncryptor getAsymmetricEncryptor(Context context, KeyBasedEncryptor encryptor, FilesHandler filesHandler, TypeTransformation typeTransformation){
        // Passes the application context instead of the given one, so the created encryptor is
        // never handed a caller's possibly short-lived context.
        return new RsaCipherManager(context.getApplicationContext(), encryptor, filesHandler, typeTransformation);
    }

    public static KeyBasedEncryptor getKeyBasedEncryptor(){
        return new AesGcmEncryptor2();
    }

}
