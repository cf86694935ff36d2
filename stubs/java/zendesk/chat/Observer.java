// Stand-in for the support chat SDK (zendesk.chat, not served): only what the app calls.
package zendesk.chat;

public interface Observer<T> {
    void update(T value);
}
