// Stand-in for HMS's task (com.huawei.hmf.tasks, not served): a result that is set once and
// handed to the listeners added before or after.
package com.huawei.hmf.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {

    public interface OnSuccessListener<T> {
        void onSuccess(T result);
    }

    public interface OnFailureListener {
        void onFailure(Exception e);
    }

    public interface OnCanceledListener {
        void onCanceled();
    }

    private boolean complete;
    private boolean canceled;
    private T result;
    private Exception exception;
    private final List<OnSuccessListener<T>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private final List<OnCanceledListener> canceledListeners = new ArrayList<>();

    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<T> listener) {
        successListeners.add(listener);
        dispatch();
        return this;
    }

    public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener) {
        failureListeners.add(listener);
        dispatch();
        return this;
    }

    public Task<T> addOnCanceledListener(Activity activity, OnCanceledListener listener) {
        canceledListeners.add(listener);
        dispatch();
        return this;
    }

    public void setResult(T value) {
        result = value;
        complete = true;
        dispatch();
    }

    public void setException(Exception e) {
        exception = e;
        complete = true;
        dispatch();
    }

    public void cancel() {
        canceled = true;
        complete = true;
        dispatch();
    }

    private void dispatch() {
        if (!complete) {
            return;
        }
        if (canceled) {
            for (OnCanceledListener l : canceledListeners) {
                l.onCanceled();
            }
        } else if (exception != null) {
            for (OnFailureListener l : failureListeners) {
                l.onFailure(exception);
            }
        } else {
            for (OnSuccessListener<T> l : successListeners) {
                l.onSuccess(result);
            }
        }
        successListeners.clear();
        failureListeners.clear();
        canceledListeners.clear();
    }
}
