package com.welrotec.mfs.fenlafen.dcm.cdcvm;

/**
 * Keeps the cardholder verification (CDCVM) state the device reported, for the next payment.
 */
public final class CdcvmStateStore {

    public static final CdcvmStateStore instance = new CdcvmStateStore();

    private byte[] state = new byte[0];

    private CdcvmStateStore() {
    }

    /**
     * Stores the verification state, replacing the one held before.
     *
     * @param state the state bytes; a copy is kept
     */
    public synchronized void store(byte[] state) {
        this.state = state.clone();
    }
}
