package com.veldenia.encryptor;

import android.content.Context;
import android.os.Parcelable;

import java.io.IOException;
import java.security.GeneralSecurityException;

/** Encrypts stored enrolments and logs with a key kept on the device. */
public interface Encryptor extends Parcelable {

    byte[] encrypt(byte[] plaintext) throws GeneralSecurityException, IOException;

    byte[] decrypt(byte[] ciphertext) throws GeneralSecurityException, IOException;

    boolean hasKey();

    void generateKey(Context context) throws GeneralSecurityException, IOException;

    /** The bytes every ciphertext of this encryptor starts with. */
    byte[] getEncryptHeader();

    boolean isSupported();
}
