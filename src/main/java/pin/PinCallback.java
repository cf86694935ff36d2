package pin;

/**
 * Who hears that a wallet PIN step has finished ({@code util.h.xy.task.CompletionTask}); only the member it calls.
 */
public interface PinCallback {
    void onComplete();
}
