package callbacks;

import android.os.Bundle;

import sdk.error.ConnectionResult2;
import sdk.error.ErrorMessage;

/**
 * Listener that a {@code app.fenlafen.FenlafenSession} call (activate, handleBundle, initialize2, removeCard,
 * refreshCard, updateState) reports to. Its two implementers show different members (a card sync's
 * {@code onCardResult}; an enrolment's {@code onSuccess}, {@code onFailure}, {@code onMessage},
 * {@code onComplete}), so it declares both sets, each doing nothing unless implemented.
 */
public interface SyncListener {

    default void onSuccess(Bundle bundle) {
    }

    default void onFailure(ConnectionResult2 connectionResult) {
    }

    default void onMessage(String message, ErrorMessage errorMessage) {
    }

    default void onComplete() {
    }

    default void onCardResult(String cardId, ErrorMessage errorMessage) {
    }
}
