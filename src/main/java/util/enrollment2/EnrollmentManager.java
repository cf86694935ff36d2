package util.enrollment2;

import java.util.HashSet;
import java.util.Set;

import listener.SyncListener;

/**
 * The card enrolment manager, written from its callers ({@link EnrollmentCallback}, {@link FlowCompletionTask})
 * with the members they call: whether a card is enrolled, the enrolled flag, the message to show the user, and
 * the listener told when a flow ends. No file shows where the enrolled cards come from or who shows the
 * message: the manager keeps them. {@link #trace} is a debug step that records nothing.
 */
public final class EnrollmentManager {
    final Set<String> enrolledCards = new HashSet<>();
    Boolean enrolled = Boolean.FALSE;
    String message;
    SyncListener completionListener;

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
}
