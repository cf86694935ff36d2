/*
 * Kind of notification that was tapped; its name travels in the open intent's extras.
 */
package com.selrelix.didm_auth.push_auth;

public enum PushOpenType {
    OPEN_AUTHENTICATION,
    OPEN_ALERT
}
