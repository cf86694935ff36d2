// Stand-in for the support chat SDK (zendesk.chat, not served): only what the app calls.
// Groups observers so they can be removed together with cancel().
package zendesk.chat;

import java.util.ArrayList;
import java.util.List;

public class ObservationScope {
    private final List<Runnable> removals = new ArrayList<>();

    <T> void add(final List<Observer<T>> list, final Observer<T> observer) {
        removals.add(() -> list.remove(observer));
    }

    public void cancel() {
        for (Runnable removal : removals) {
            removal.run();
        }
        removals.clear();
    }
}
