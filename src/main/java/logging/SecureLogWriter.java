package logging;

import androidx.annotation.NonNull;

/**
 * Thales日志加密接口
 */
public interface SecureLogWriter extends com.galtador.welrotec.securelog.a_2 {

    /**
     * Sets a new tag associated with log entries.
     * @param tag New tag to associate with following log entries.
     */
    void setTag(@NonNull String tag);

    /**
     * Writes a new entry to the log.
     * @param level Defined by the application.
     * @param entry Payload to be written.
     */
    void write(int level, @NonNull String entry);

    byte[] getFirstPayload();

    byte[] getSecondPayload();

    Object getContext();

    /**
     * All four arguments are marked non-null; level uses the logging library's own level type, not
     * the int level taken by write().
     */
    void writeEntry(@NonNull String tag, @NonNull com.galtador.welrotec.securelog.c_2 level, @NonNull String message,
                    @NonNull String extra);
}
