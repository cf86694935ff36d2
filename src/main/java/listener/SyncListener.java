package listener;

import android.os.Bundle;

import sdk.error.ConnectionResult2;
import sdk.error.ErrorMessage;

/**
 * Listener of a card's digitization sync, written from its implementer {@code util.enrollment2.EnrollmentCallback}:
 * success, failure with its error, a message, and the end of the sync.
 */
public interface SyncListener {
    void onSuccess(Bundle bundle);

    void onFailure(ConnectionResult2 connectionResult);

    void onMessage(String message, ErrorMessage errorMessage);

    void onComplete();
}
