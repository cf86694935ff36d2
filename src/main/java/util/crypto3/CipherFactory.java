/*
 * Hands out the CipherEngine by returning MessageCipher.getInstance for the given context.
 */
package util.crypto3;

import android.content.Context;

import util.crypto.provider2.MessageCipher;

public final class CipherFactory {

    /**
     * The method is synchronized on the class, so concurrent callers enter getInstance one at a
     * time.
     */
    public static synchronized CipherEngine getCipher(Context context) {
        return MessageCipher.getInstance(context);
    }
}
