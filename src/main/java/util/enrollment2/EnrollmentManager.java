package util.enrollment2;

import java.util.HashSet;
import java.util.Set;

/**
 * The card enrolment manager, written from its caller ({@link EnrollmentCallback}) with the members it calls:
 * whether a card is enrolled, the enrolled flag, and the message to show the user. No file shows where the
 * enrolled cards come from or who shows the message: the manager keeps them. {@link #trace} is a debug step
 * that records nothing.
 */
public final class EnrollmentManager {
    final Set<String> enrolledCards = new HashSet<>();
    Boolean enrolled = Boolean.FALSE;
    String message;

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
