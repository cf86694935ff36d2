// Stand-in for the support chat SDK (zendesk.chat, not served): only what the app calls.
package zendesk.chat;

import zendesk.classic.messaging.Engine;

public class ChatEngine implements Engine {
    public static Engine engine() {
        return new ChatEngine();
    }

    @Override
    public String getId() {
        return "chat";
    }
}
