/*
 * Lists error kinds, each holding its own fixed integer in code.
 */
package de.melratix.ContactsX;

public enum ErrorCode {
    UnsupportedAction(1),
    WrongJsonObject(2),
    PermissionDenied(3),
    UnknownError(10);

    public final int code;

    ErrorCode(int code) {
        this.code = code;
    }
}
