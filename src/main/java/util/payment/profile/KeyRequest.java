package util.payment.profile;

/**
 * What a code typed into the input view is for: {@link #STORE} keeps it; any other request checks it
 * against the kept one. Its callers name only this constant.
 */
public enum KeyRequest {
    STORE
}
