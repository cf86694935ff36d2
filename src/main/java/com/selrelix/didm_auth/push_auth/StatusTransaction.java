/*
 * Lists transaction statuses with integer codes from getCode: ALL is 0, and the others run from
 * 1010 to 1014.
 */
package com.selrelix.didm_auth.push_auth;

public enum StatusTransaction {
    ALL(0),
    APPROVED(1010),
    PENDING(1011),
    NOT_APPROVED(1012),
    EXPIRED(1013),
    MAX_WRONG_ATTEMPTS(1014);

    int code;

    StatusTransaction(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
