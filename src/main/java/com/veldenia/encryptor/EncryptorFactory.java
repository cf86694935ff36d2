package com.veldenia.encryptor;

import java.io.File;

/** The encryptor this platform supports, keyed by a file in the given folder. */
public final class EncryptorFactory {

    private EncryptorFactory() {
    }

    public static Encryptor makeEncryptorForPlatform(String name, File dir) {
        return SimpleAesEncryptor.isEncryptorSupported() ? new SimpleAesEncryptor(name, dir) : null;
    }
}
