package util.enrollment.data;

import callbacks.CardCallback;

/**
 * A gateway request's callback with the answer it is handed, written from the tasks that deliver it
 * ({@code InitSuccessRunnable}, {@code ConfigSuccessRunnable}: {@code callback.onSuccess(result)}).
 */
final class RequestCallback {
    final CardCallback callback;
    final String result;

    RequestCallback(CardCallback callback, String result) {
        this.callback = callback;
        this.result = result;
    }
}
