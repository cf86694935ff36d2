// Stand-in for the classic messaging UI SDK (zendesk.classic.messaging, not served).
package zendesk.classic.messaging;

import java.io.Serializable;

public interface Engine extends Serializable {
    String getId();
}
