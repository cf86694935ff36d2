// Stand-in for the support chat SDK (zendesk.chat, not served): only what the app calls.
package zendesk.chat;

public interface ZendeskCallback<T> {
    void onSuccess(T result);
}
