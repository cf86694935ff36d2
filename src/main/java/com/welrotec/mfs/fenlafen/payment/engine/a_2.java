package com.welrotec.mfs.fenlafen.payment.engine;

/**
 * Listener of a card's payment task ({@code util.payment.flow.TaskRunnable}); written from its callers, which
 * call no member of it.
 */
public interface a_2 {
}
