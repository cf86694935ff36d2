// Stand-in for the support chat SDK (zendesk.chat, not served): only what the app calls.
// The chat service singleton: init with an account key; then it hands out the providers.
package zendesk.chat;

import android.content.Context;

public enum Chat {
    INSTANCE;

    private String accountKey;
    private Providers providers;

    public void init(Context context, String accountKey) {
        this.accountKey = accountKey;
        this.providers = new Providers();
    }

    /** Null until init. */
    public Providers providers() {
        return providers;
    }

    public void resetIdentity() {
        if (providers != null) {
            providers.profileProvider().clear();
        }
    }

    public void clearCache() {
        providers = accountKey == null ? null : new Providers();
    }

    public String accountKey() {
        return accountKey;
    }
}
