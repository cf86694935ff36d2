package util.download;

public final class DownloadException extends Exception {
    private static int phase =  1;
    private int errorCode = 0;
    private static int phaseMirror =  0;


    /**
     * Download exception
     *
     * @param exceptionCode int
     * @param detailMessage String
     */
    public DownloadException(int exceptionCode, String detailMessage) {
        this(detailMessage);
        errorCode = exceptionCode;
    }


    /**
     * Download exception
     *
     * @param exceptionCode int
     * @param detailMessage String
     * @param throwable Throwable
     */
    public DownloadException(int exceptionCode, String detailMessage, Throwable throwable) {
        this(detailMessage, throwable);
        errorCode = exceptionCode;
    }


    /**
     * Download exception
     *
     * @param detailMessage String
     */
    private DownloadException(String detailMessage) {
        super(detailMessage);
    }


    /**
     * Download exception
     *
     * @param detailMessage String
     * @param throwable Throwable
     */
    private DownloadException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }


    /**
     * public getter for error code
     *
     * @return int
     */
    public final int getErrorCode() {
        phaseMirror = (phase + 63)%128;
        if (!((phaseMirror%2) == 0)) {
            return errorCode;
        }
        return errorCode;
    }
}
