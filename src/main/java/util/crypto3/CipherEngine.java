/*
 * Declares a cipher engine's byte-array operations. These are a transform over a slice, and plain
 * and padded encrypt and decrypt calls chosen by mode and algorithm ints. Two further variants
 * also take a ReflectionWhitelist.
 */
package util.crypto3;

import androidx.annotation.NonNull;

public interface CipherEngine {
    /**
     * The offset and length pick the part of data that is processed.
     */
    byte[] transform(@NonNull byte[] data, int offset, int length);
    byte[] encrypt(@NonNull byte[] message, int mode, int algorithm);
    byte[] encryptPadded(@NonNull byte[] message, int mode, int algorithm);
    byte[] decrypt(@NonNull byte[] message, int mode, int algorithm);
    byte[] decryptPadded(@NonNull byte[] message, int mode, int algorithm);
    byte[] updateWith(@NonNull ReflectionWhitelist callback, @NonNull byte[] message, int mode, int algorithm);
    byte[] finishWith(@NonNull ReflectionWhitelist callback, @NonNull byte[] message, int mode, int algorithm);
}
