/*
 * Callback that receives a single string result.
 */
package util.auth;

public interface ResultListener {
    public void onResult(String result);
}
