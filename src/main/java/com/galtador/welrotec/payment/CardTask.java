package com.galtador.welrotec.payment;

/**
 * The card SDK's task type, written from its callers: what {@link CardManager#execute} runs, by its kind. A secure
 * or legacy task is a {@code request.RequestParams}; a remote task is the pay manager ({@code d1.d1pay.d_2}, a
 * {@code TransactionConfig}) that {@code CardManager} hands to {@code util.cdcvm2.CdcvmManager.verifyCardholder}.
 */
public interface CardTask {

    /** The kinds of task that {@link CardManager} tells apart. */
    enum Type {
        SECURE,
        LEGACY,
        REMOTE
    }

    Type getType();
}
