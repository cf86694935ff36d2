// Stand-in for the support chat SDK (zendesk.chat, not served): only what the app calls.
// Keeps the visitor's details and tags for the session.
package zendesk.chat;

import java.util.ArrayList;
import java.util.List;

public class ProfileProvider {
    private VisitorInfo visitorInfo;
    private final List<String> tags = new ArrayList<>();

    public void setVisitorInfo(VisitorInfo visitorInfo, ZendeskCallback<Void> callback) {
        this.visitorInfo = visitorInfo;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void addVisitorTags(List<String> newTags, ZendeskCallback<Void> callback) {
        for (String tag : newTags) {
            if (!tags.contains(tag)) {
                tags.add(tag);
            }
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public VisitorInfo getVisitorInfo() {
        return visitorInfo;
    }

    public List<String> getVisitorTags() {
        return new ArrayList<>(tags);
    }

    void clear() {
        visitorInfo = null;
        tags.clear();
    }
}
