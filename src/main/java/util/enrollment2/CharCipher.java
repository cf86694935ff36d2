package util.enrollment2;

import app.errors.ResponseException;

import callback.ResultCallback;

import sdk.error.ErrorResult;

/**
 * Owner of a fetched enrolment value that {@link InitRunnable} and {@link FetchRunnable} hand to a callback,
 * written from those callers with the members they call. No file shows what the value is or where it is fetched
 * from: the owner keeps the value it is given ({@link #fetch} hands it on), keeps the last error it is told of,
 * and {@link #beforeResult} has nothing to prepare.
 */
final class CharCipher {
    Object cachedValue;
    ErrorResult error;

    static void beforeResult() {
    }

    static Object getResult(CharCipher owner) {
        return owner.cachedValue;
    }

    static void fetch(CharCipher owner, ResultCallback callback) throws ResponseException {
        callback.onResult(owner.cachedValue);
    }

    static void setCachedValue(CharCipher owner, Object value) {
        owner.cachedValue = value;
    }

    static void reportError(CharCipher owner, ErrorResult error, ResultCallback callback) {
        owner.error = error;
    }
}
