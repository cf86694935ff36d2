package listener;

/**
 * Listener that a card status check ({@code util.enrollment2.CardStatusTask}) hands to its manager when it
 * starts; written from that caller, which calls no member of it.
 */
public interface ProgressListener {
}
