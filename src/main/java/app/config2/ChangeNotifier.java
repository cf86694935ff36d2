/*
 * Sends each change both to one optional direct listener and to all observers registered through
 * java.util.Observable. Each call to setListener replaces the single listener slot.
 */
package app.config2;

import java.util.Observable;

/**
 * 变更通知器
 *
 */
public class ChangeNotifier extends Observable {
    private static final String TAG = ChangeNotifier.class.getSimpleName();
    private ChangeListener listener;

    public void clearListener() {
        this.listener = null;
    }

    public void setListener(ChangeListener changeListener) {
        this.listener = changeListener;
    }

    public void notifyChanged() {
        // The direct listener runs first, and is skipped when cleared or never set.
        if (listener != null) {
            listener.onChanged(this);
        }

        // setChanged must come first, or notifyObservers skips the observers.
        this.setChanged();
        this.notifyObservers();
    }

    /**
     * 变更监听接口
     *
     */
    public interface ChangeListener {
        void onChanged(ChangeNotifier c);
    }
}
