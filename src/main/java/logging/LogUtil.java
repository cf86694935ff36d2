package logging;

import android.util.Log;

import com.galtador.welrotec.securelog.c_2;

/**
 * Log helpers of the card SDK's wallet code: a record at a secure-log level, written to Android's log at
 * that level's priority, and card or request ids shown masked (all but the last four characters hidden).
 * Written from its callers (util.cdcvm2, util.cache2).
 */
public final class LogUtil {

    private static final int SHOWN = 4;

    private com.galtador.welrotec.securelog.b_2 logConfiguration;
    private com.galtador.welrotec.securelog.a_2 logger;
    private String loggerTag;

    private LogUtil() {
    }

    /**
     * The wallet code's secure-log instance ({@code util.cdcvm2.CdcvmManager} hands it a logger); no file makes one
     * for it, so there is none.
     */
    public static LogUtil getInstance() {
        return null;
    }

    public com.galtador.welrotec.securelog.b_2 getLogConfiguration() {
        return logConfiguration;
    }

    public void setLogger(com.galtador.welrotec.securelog.a_2 logger, String tag) {
        this.logger = logger;
        this.loggerTag = tag;
    }

    public static void log(c_2 level, String tag, String message) {
        Log.println(level.priority(), tag, message);
    }

    /** The id with all but its last four characters replaced by '*' ("null" for none). */
    public static String mask(String id) {
        if (id == null) {
            return "null";
        }
        int hidden = Math.max(0, id.length() - SHOWN);
        StringBuilder masked = new StringBuilder(id.length());
        for (int i = 0; i < hidden; i++) {
            masked.append('*');
        }
        return masked.append(id, hidden, id.length()).toString();
    }

    /** An id as a log message shows it: masked. */
    public static String describe(String id) {
        return mask(id);
    }

    /** A card id as a log message shows it: masked. */
    public static String formatId(String cardId) {
        return mask(cardId);
    }
}
