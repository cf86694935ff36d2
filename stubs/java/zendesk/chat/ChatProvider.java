// Stand-in for the support chat SDK (zendesk.chat, not served): only what the app calls.
// Holds the department and the visitor's messages; sending the first message starts the session,
// endChat ends it, and observers hear each state change.
package zendesk.chat;

import java.util.ArrayList;
import java.util.List;

public class ChatProvider {
    private String department;
    private final List<String> messages = new ArrayList<>();
    private final List<Observer<ChatState>> observers = new ArrayList<>();
    private ChatState state = new ChatState(ChatSessionStatus.INITIALIZING);

    public void setDepartment(String department, ZendeskCallback<Void> callback) {
        this.department = department;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void observeChatState(ObservationScope scope, Observer<ChatState> observer) {
        scope.add(observers, observer);
        observers.add(observer);
    }

    public void sendMessage(String message) {
        messages.add(message);
        if (state.getChatSessionStatus() != ChatSessionStatus.STARTED) {
            setState(ChatSessionStatus.STARTED);
        }
    }

    public void endChat(ZendeskCallback<Boolean> callback) {
        setState(ChatSessionStatus.ENDING);
        setState(ChatSessionStatus.ENDED);
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public String getDepartment() {
        return department;
    }

    public List<String> getMessages() {
        return new ArrayList<>(messages);
    }

    private void setState(ChatSessionStatus status) {
        state = new ChatState(status);
        for (Observer<ChatState> observer : new ArrayList<>(observers)) {
            observer.update(state);
        }
    }
}
