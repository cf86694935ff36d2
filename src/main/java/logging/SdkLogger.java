package logging;

import android.content.Context;

import com.galtador.welrotec.securelog.a_2;
import com.galtador.welrotec.securelog.b_2;
import com.galtador.welrotec.securelog.c_2;

import util.h.xy.logging.SecureLoggerFactory;

/**
 * The card SDK's secure log as {@code com.galtador.welrotec.payment.CardManager} turns it on and off, written from
 * that caller: enabling makes the logger ({@link SecureLoggerFactory}) for the app's context, and records go to
 * {@link LogUtil#log} while it is on.
 */
public final class SdkLogger {
    private static volatile a_2 logger;

    private SdkLogger() {
    }

    public static void enable(Context context) {
        logger = SecureLoggerFactory.createLogger(new b_2.b_3(context).a());
    }

    public static void disable() {
        logger = null;
    }

    /** The logger made when the log was enabled; null while it is off. */
    public static a_2 getInstance() {
        return logger;
    }

    public static void log(c_2 level, String tag, String message) {
        if (logger != null) {
            LogUtil.log(level, tag, message);
        }
    }
}
