/*
 * Delivers an operation's outcome: a T result, or an HttpException.
 */
package util.http;

public interface ResultCallback<T> {

    void onSuccess(T result);

    void onError(HttpException e);
}
