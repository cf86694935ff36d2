/*
 * Defines the base for sources that feed recognition data to listeners, and the listener interface
 * they report through. Subclasses implement start(), stop() and getMode(), and call the protected
 * notify methods as their state changes or data arrives. One HashSet of listeners is shared by all
 * registration and notification methods, and each of them locks on that set. getMode() is read
 * elsewhere to choose which runtime permission a provider needs.
 */
package com.veldenia.smma.session.dataprovider;

import com.veldenia.smma.DataContainer;

import java.util.HashSet;

public abstract class RecognizerDataProvider {
    public enum DataProviderError {
        FAILED, UNAVAILABLE, OTHER;
    }

    public interface RecognitionDataListener {
        public void onDataProviderReady(RecognizerDataProvider provider);

        public void onRecognitionData(int type, DataContainer data);

        public void onDataProviderErrored(RecognizerDataProvider provider, DataProviderError errorCode);

        public void onDataProviderReleased(RecognizerDataProvider provider);
    }

    /**
     * HashSet ignores duplicate registrations, and callbacks reach listeners in no fixed order.
     */
    protected final HashSet<RecognitionDataListener> _listeners = new HashSet<RecognitionDataListener>();

    /**
     * Starts true and is only read here; it is protected, so subclasses can change it.
     */
    protected boolean _available = true;

    public void addDataListener(RecognitionDataListener listener) {
        synchronized (_listeners) {
            _listeners.add(listener);
        }
    }

    protected void notifyErrored(DataProviderError e) {
        synchronized (_listeners) {
            // Iterating over a copy means a listener that adds or removes listeners during its
            // callback does not cause a ConcurrentModificationException. This is possible because
            // the lock is reentrant on the same thread. The lock is still held during the
            // callbacks, so other threads trying to register or notify wait until they finish.
            final HashSet<RecognitionDataListener> listeners = new HashSet<RecognitionDataListener>(_listeners);
            for (RecognitionDataListener listener : listeners) {
                listener.onDataProviderErrored(this, e);
            }
        }
    }

    protected void notifyListeners(int type, DataContainer data) {
        synchronized (_listeners) {
            final HashSet<RecognitionDataListener> listeners = new HashSet<RecognitionDataListener>(_listeners);
            for (RecognitionDataListener listener : listeners) {
                listener.onRecognitionData(type, data);
            }
        }
    }

    protected void notifyReady() {
        synchronized (_listeners) {
            final HashSet<RecognitionDataListener> listeners = new HashSet<RecognitionDataListener>(_listeners);
            for (RecognitionDataListener listener : listeners) {
                listener.onDataProviderReady(this);
            }
        }
    }

    protected void notifyReleased() {
        synchronized (_listeners) {
            final HashSet<RecognitionDataListener> listeners = new HashSet<RecognitionDataListener>(_listeners);
            for (RecognitionDataListener listener : listeners) {
                listener.onDataProviderReleased(this);
            }
        }
    }

    public void removeDataListener(RecognitionDataListener listener) {
        synchronized (_listeners) {
            _listeners.remove(listener);
        }
    }

    public boolean isAvailable() {
        return _available;
    }

    public abstract void start();

    public abstract void stop();

    public abstract int getMode();
}
