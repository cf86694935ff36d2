package util.enrollment2;

import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.welrotec.mfs.fenlafen.exception.c_2;

import listener.ProgressListener;
import callbacks.SyncListener;
import sdk.error.ConnectionResult2;
import sdk.error.CredentialType;
import sdk.error.PinMode;
import sdk.error.SdkError;
import util.crypto.mask.ByteConsumer;

/**
 * The card enrolment manager, written from its callers ({@link EnrollmentCallback}, {@link FlowCompletionTask})
 * with the members they call: whether a card is enrolled, the enrolled flag, the message to show the user, and
 * the listener told when a flow ends; for a card status check ({@link CardStatusTask}) the progress listener,
 * the card status, and the outcome, told to the completion listener. No file shows where the enrolled cards or
 * the status come from or who shows the message: the manager keeps them. {@link #trace} is a debug step that
 * records nothing.
 */
public final class EnrollmentManager {
    final Set<String> enrolledCards = new HashSet<>();
    Boolean enrolled = Boolean.FALSE;
    String message;
    SyncListener completionListener;
    ProgressListener progressListener;
    int cardStatus;
    final Map<String, Integer> cardStatuses = new HashMap<>();
    final Map<String, String> cardValues = new HashMap<>();
    PinMode pinMode;
    CredentialType credentialType;
    ByteConsumer transport;

    SyncListener getCompletionListener() {
        return completionListener;
    }

    static void trace() {
    }

    static boolean isCardEnrolled(EnrollmentManager manager, String cardId) {
        return manager.enrolledCards.contains(cardId);
    }

    static void setEnrolled(EnrollmentManager manager, Boolean enrolled) {
        manager.enrolled = enrolled;
    }

    static void showMessage(EnrollmentManager manager, String message) {
        manager.message = message;
    }

    static void startProgress(EnrollmentManager manager, ProgressListener listener) {
        manager.progressListener = listener;
    }

    static void stopProgress(EnrollmentManager manager, ProgressListener listener) {
        if (manager.progressListener == listener) {
            manager.progressListener = null;
        }
    }

    static int getCardStatus(EnrollmentManager manager) throws c_2 {
        return manager.cardStatus;
    }

    static void handleStatus(EnrollmentManager manager, String cardId, int status) {
        manager.cardStatuses.put(cardId, status);
    }

    static void handleCardStatus(EnrollmentManager manager, int status) {
        manager.cardStatus = status;
        notifyFailure(manager, new ConnectionResult2(SdkError.SDK_INTERNAL_COMPONENT_ERROR, status, 0,
                getErrorSource(manager), null, (Throwable) null, null));
    }

    static void setPinMode(EnrollmentManager manager, PinMode pinMode) {
        manager.pinMode = pinMode;
    }

    static void setCredentialType(EnrollmentManager manager, CredentialType credentialType) {
        manager.credentialType = credentialType;
    }

    static ByteConsumer getAppContext(EnrollmentManager manager) {
        return manager.transport;
    }

    static String getErrorSource(EnrollmentManager manager) {
        return EnrollmentManager.class.getName();
    }

    static void notifySuccess(EnrollmentManager manager, String cardId, String value, String message) {
        manager.cardValues.put(cardId, value);
        manager.message = message;
        if (manager.completionListener != null) {
            manager.completionListener.onSuccess(Bundle.EMPTY);
        }
    }

    static void notifyError(EnrollmentManager manager, String cardId, ConnectionResult2 error, String message) {
        manager.message = message;
        notifyFailure(manager, error);
    }

    static void notifyFailure(EnrollmentManager manager, ConnectionResult2 error) {
        if (manager.completionListener != null) {
            manager.completionListener.onFailure(error);
        }
    }
}
