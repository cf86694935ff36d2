package logging;

/**
 * Thales日志加密 可刷新日志加密接口
 */
public interface FlushableSecureLogWriter extends SecureLogWriter {

    /**
     * 日志刷新
     */
    void flush();
}
