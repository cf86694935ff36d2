package listener;

import sdk.error.OperationResult;
import util.crypto.jna.ErrorResult;

/**
 * Callback of the enrolment connection ({@code util.enrollment2.ISUserInfoCallback}), written from the tasks
 * that call it: the connection's payload on success, an error, or its release.
 */
public interface ConfigData {
    void onSuccess(OperationResult result, String payload);

    void onError(ErrorResult<?> error);

    void onReleased();
}
