package pin;

/**
 * The outcome of a wallet PIN check that a PIN task reports ({@code util.h.xy.task.PinErrorTask}); written from its
 * caller, with the one value it names.
 */
public enum PinResult {
    WRONG_PIN
}
