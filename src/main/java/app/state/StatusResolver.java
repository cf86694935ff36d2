package app.state;

import util.crypto.jna.ErrorCodes;

/**
 * Singleton that holds the current error status.
 */
public class StatusResolver {

    private static final StatusResolver INSTANCE = new StatusResolver();

    private int status = UNKNOWN;

    // prevents calling constructor
    private StatusResolver() {
        super();
    }

    /**
     * Maps an error code to its status value.
     * 
     * @param errorCode
     *            the error code
     * @return the status value, or -91 if the code is not mapped
     */
    public int resolveStatus(final int errorCode) {
        int status;
        if (errorCode == ErrorCodes.ERROR_804.getCode()) {
            status = STATUS_804;
        } else if (errorCode == ErrorCodes.ERROR_805.getCode()) {
            status = STATUS_805;
        } else if (errorCode == ErrorCodes.ERROR_802.getCode()) {
            status = OUT_OF_MEM;
        } else if (errorCode == ErrorCodes.ERROR_800.getCode()) {
            status = UNPLEASANT;
        } else if (errorCode == ErrorCodes.ERROR_806.getCode()) {
            status = STATUS_806;
        } else if (errorCode == ErrorCodes.ERROR_111.getCode()) {
            status = STATUS_111;
        } else if (errorCode == ErrorCodes.ERROR_807.getCode()) {
            status = SOK;
        } else {
            status = UNKNOWN;
        }
        return status;
    }

    /**
     * @return instance of status
     */
    public static synchronized StatusResolver getInstance() {
        return INSTANCE;
    }

    /**
     * @return the status
     */
    public int getStatus() {
        return this.status;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(final int status) {
        this.status = status;
    }

    /**
     * Resets the status to 'unknown'.
     * 
     */
    public void reset() {
        this.status = UNKNOWN;
    }

    private static final int UNKNOWN = -91;
    private static final int STATUS_111 = 111;
    private static final int STATUS_806 = 806;
    private static final int STATUS_804 = 804;
    private static final int STATUS_805 = 805;
    private static final int OUT_OF_MEM = 802;
    private static final int UNPLEASANT = 800;
    private static final int SOK = 807;
}
