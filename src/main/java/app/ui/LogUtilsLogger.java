package app.ui;

import com.selrelix.selrelix_sdk.data.utils.LogMessagePriority;
import com.selrelix.selrelix_sdk.data.utils.LogUtils;

/**
 * {@link Logger2} over the SDK's LogUtils.
 */
public class LogUtilsLogger implements Logger2 {
    @Override
    public void logWarning(String clazz, String method, String message, LogMessagePriority priority) {
        LogUtils.logWarningWithPriority(clazz, method, message, priority);
    }

    @Override
    public void logError(String clazz, String method, String message, LogMessagePriority priority) {
        LogUtils.logErrorWithPriority(clazz, method, message, priority);
    }
}
