package com.selrelix.selrelix_sdk.data.utils.aglogs;

/**
 * This enum is used to define the environment where
 * you want to show the log.
 *
 * <ul>
 *     <li>DEBUG: Logs can be only showed in debug environment</li>
 *     <li>BOTH: Logs can be showed in debug and release environment</li>
 * </ul>
 *
 */
public enum AGLogEnvironment {
    /**
     * See the class comment for when each value is printed.
     */
    DEBUG,
    BOTH
}
