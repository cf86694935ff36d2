// Stand-in for the support chat SDK (zendesk.chat, not served): only what the app calls.
package zendesk.chat;

public class ChatState {
    private final ChatSessionStatus chatSessionStatus;

    ChatState(ChatSessionStatus chatSessionStatus) {
        this.chatSessionStatus = chatSessionStatus;
    }

    public ChatSessionStatus getChatSessionStatus() {
        return chatSessionStatus;
    }
}
