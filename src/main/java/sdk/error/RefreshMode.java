/*
 * Two choices: refresh or no refresh.
 */
package sdk.error;

public enum RefreshMode {
    NO_REFRESH,
    REFRESH
}
