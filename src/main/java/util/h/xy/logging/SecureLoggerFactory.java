/*
 * Creates the logger backend by wrapping the given callback in a new NativeLogBackend, returned
 * under the a_2 type.
 */
package util.h.xy.logging;

import androidx.annotation.NonNull;

import util.crypto.params.NativeLogBackend;

public final   class SecureLoggerFactory {

    public  static com.galtador.welrotec.securelog.a_2 createLogger(@NonNull com.galtador.welrotec.securelog.b_2 isAdapter) {
        
        return new NativeLogBackend(isAdapter);
    }

}
