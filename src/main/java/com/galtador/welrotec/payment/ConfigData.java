package com.galtador.welrotec.payment;

/**
 * The card SDK's reader configuration, written from its callers, as
 * {@code ReaderFactory} builds it: FIRST is a reader named only, SECOND one bound to an activity
 * and a card callback.
 */
public abstract class ConfigData {
    public enum Mode {
        FIRST,
        SECOND
    }

    protected final Mode mode;

    protected ConfigData(Mode mode) {
        this.mode = mode;
    }
}
