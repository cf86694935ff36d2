package app.ui;

import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;

/**
 * Logs an SDK warning or error with the class and method it comes from and its priority.
 */
public interface Logger2 {
    void logWarning(String clazz, String method, String message, LogMessagePriority priority);

    void logError(String clazz, String method, String message, LogMessagePriority priority);
}
