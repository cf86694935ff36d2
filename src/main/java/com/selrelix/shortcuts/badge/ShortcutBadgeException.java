/*
 * Checked badge failure carrying a message and, optionally, the underlying exception as cause.
 */
package com.selrelix.shortcuts.badge;

public class ShortcutBadgeException extends Exception {

    public ShortcutBadgeException(String message) {
        super(message);
    }

    public ShortcutBadgeException(String message, Exception e) {
        super(message, e);
    }
}
